// Stands for what the Kotlin Android Extensions plugin generated for layout activity_namaz_kilinis: the views
// the importing activity reads, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_namaz_kilinis

import android.app.Activity
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.cytanex.duavesureler.R

/**
 * Activity.findViewById searches the window's view tree, so this lookup only succeeds after
 * setContentView has installed a layout with this id; the same name is also declared in the other
 * synthetic packages here, so a file that wildcard-imports two of them gets an ambiguity error.
 */
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
/**
 * btn_buyut and btn_kucult are typed ImageButton; if the layout's views under these ids are of
 * another class, the read throws ClassCastException.
 */
val Activity.btn_buyut: ImageButton get() = findViewById(R.id.btn_buyut)
val Activity.btn_kucult: ImageButton get() = findViewById(R.id.btn_kucult)
val Activity.tv_toolbar: TextView get() = findViewById(R.id.tv_toolbar)
/**
 * iv_1 to iv_9 are nine separate properties, not an array, so code that walks all of them must
 * name each one, and each name triggers its own lookup.
 */
val Activity.iv_1: ImageView get() = findViewById(R.id.iv_1)
val Activity.iv_2: ImageView get() = findViewById(R.id.iv_2)
val Activity.iv_3: ImageView get() = findViewById(R.id.iv_3)
val Activity.iv_4: ImageView get() = findViewById(R.id.iv_4)
val Activity.iv_5: ImageView get() = findViewById(R.id.iv_5)
val Activity.iv_6: ImageView get() = findViewById(R.id.iv_6)
val Activity.iv_7: ImageView get() = findViewById(R.id.iv_7)
val Activity.iv_8: ImageView get() = findViewById(R.id.iv_8)
val Activity.iv_9: ImageView get() = findViewById(R.id.iv_9)
/**
 * Like the images, tv_1 to tv_9 are individual lookups, each repeated on every access.
 */
val Activity.tv_1: TextView get() = findViewById(R.id.tv_1)
val Activity.tv_2: TextView get() = findViewById(R.id.tv_2)
val Activity.tv_3: TextView get() = findViewById(R.id.tv_3)
val Activity.tv_4: TextView get() = findViewById(R.id.tv_4)
val Activity.tv_5: TextView get() = findViewById(R.id.tv_5)
val Activity.tv_6: TextView get() = findViewById(R.id.tv_6)
val Activity.tv_7: TextView get() = findViewById(R.id.tv_7)
val Activity.tv_8: TextView get() = findViewById(R.id.tv_8)
val Activity.tv_9: TextView get() = findViewById(R.id.tv_9)
