/*
 * What the removed Kotlin Android Extensions plugin generated for layout5.xml, imported as
 * kotlinx.android.synthetic.main.layout5.view.*: the views Fragment5 reads from the inflated page.
 */
package kotlinx.android.synthetic.main.layout5.view

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.cytanex.duavesureler.R

val View.ib_grow: ImageButton get() = findViewById(R.id.ib_grow)
val View.ib_shrink: ImageButton get() = findViewById(R.id.ib_shrink)
val View.ttl_1: TextView get() = findViewById(R.id.ttl_1)
val View.txt_1: TextView get() = findViewById(R.id.txt_1)
