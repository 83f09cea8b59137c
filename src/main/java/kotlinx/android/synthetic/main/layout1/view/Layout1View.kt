/*
 * What the removed Kotlin Android Extensions plugin generated for layout1.xml, imported as
 * kotlinx.android.synthetic.main.layout1.view.*: the views Fragment1 reads from the inflated page.
 */
package kotlinx.android.synthetic.main.layout1.view

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.cytanex.duavesureler.R

val View.ib_grow: ImageButton get() = findViewById(R.id.ib_grow)
val View.ib_shrink: ImageButton get() = findViewById(R.id.ib_shrink)
val View.ttl_1: TextView get() = findViewById(R.id.ttl_1)
val View.txt_1: TextView get() = findViewById(R.id.txt_1)
val View.ttl_2: TextView get() = findViewById(R.id.ttl_2)
val View.txt_2: TextView get() = findViewById(R.id.txt_2)
val View.ll_hadiths: LinearLayout get() = findViewById(R.id.ll_hadiths)
