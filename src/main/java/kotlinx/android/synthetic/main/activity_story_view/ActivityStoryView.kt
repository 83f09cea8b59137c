// What the removed Kotlin Android Extensions plugin generated for layout activity_story_view
// (only the views the code uses).
package kotlinx.android.synthetic.main.activity_story_view

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import com.cytanex.duavesureler.R

val Activity.vContainer: FrameLayout get() = findViewById(R.id.vContainer)
val Activity.storyViewPager: ViewPager2 get() = findViewById(R.id.storyViewPager)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
val Activity.vExit: ImageView get() = findViewById(R.id.vExit)
