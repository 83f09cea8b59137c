// What the removed Kotlin Android Extensions plugin generated for layout activity_duaa_feed_comments
// (only the views the code uses).
package kotlinx.android.synthetic.main.activity_duaa_feed_comments

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytanex.duavesureler.R

/**
 * Each read runs a fresh findViewById with no caching, so keep the result in a local when it is
 * used repeatedly.
 */
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
/**
 * findViewById takes its type from the declared property type, so a view of another class under
 * this id makes the read throw ClassCastException.
 */
val Activity.et_comment: EditText get() = findViewById(R.id.et_comment)
val Activity.tv_charCount: TextView get() = findViewById(R.id.tv_charCount)
val Activity.iv_sendComment: ImageView get() = findViewById(R.id.iv_sendComment)
/**
 * The property type is non-null, so an id absent from the current content view makes the read
 * throw rather than yield null.
 */
val Activity.rvComments: RecyclerView get() = findViewById(R.id.rvComments)
val Activity.pb_loading: ProgressBar get() = findViewById(R.id.pb_loading)
val Activity.tv_commentTitle: TextView get() = findViewById(R.id.tv_commentTitle)
