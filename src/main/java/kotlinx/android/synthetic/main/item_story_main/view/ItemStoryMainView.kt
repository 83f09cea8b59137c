// What the removed Kotlin Android Extensions plugin generated for layout item_story_main, on a View
// (only the views the code uses).
package kotlinx.android.synthetic.main.item_story_main.view

import android.view.View
import android.widget.TextView
import com.cytanex.duavesureler.R
import de.hdodenhof.circleimageview.CircleImageView

val View.civImage: CircleImageView get() = findViewById(R.id.civImage)
val View.tvTitle: TextView get() = findViewById(R.id.tvTitle)
