// Stands for what the Kotlin Android Extensions plugin generated for layout fragment_sabah_namazi: the views
// the importing activity reads, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_sabah_namazi

import android.app.Activity
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytanex.duavesureler.R

/**
 * The receivers are Activity, so each lookup searches the activity's whole window and finds these
 * views only once the layout holding them is attached there.
 */
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
/**
 * btn_buyut, btn_kucult and tv_toolbar share names and types with the activity_namaz_kilinis
 * package, so wildcard-importing both packages makes these names ambiguous.
 */
val Activity.btn_buyut: ImageButton get() = findViewById(R.id.btn_buyut)
val Activity.btn_kucult: ImageButton get() = findViewById(R.id.btn_kucult)
val Activity.tv_toolbar: TextView get() = findViewById(R.id.tv_toolbar)
/**
 * The four sections each have a title and a body TextView, named as pairs (ilksunnet, farz,
 * ikincisunnet, vitir).
 */
val Activity.tv_ilksunnetTitle: TextView get() = findViewById(R.id.tv_ilksunnetTitle)
val Activity.tv_farzTitle: TextView get() = findViewById(R.id.tv_farzTitle)
val Activity.tv_ikincisunnetTitle: TextView get() = findViewById(R.id.tv_ikincisunnetTitle)
val Activity.tv_vitirTitle: TextView get() = findViewById(R.id.tv_vitirTitle)
val Activity.tv_ilksunnet: TextView get() = findViewById(R.id.tv_ilksunnet)
val Activity.tv_farz: TextView get() = findViewById(R.id.tv_farz)
val Activity.tv_ikincisunnet: TextView get() = findViewById(R.id.tv_ikincisunnet)
val Activity.tv_vitir: TextView get() = findViewById(R.id.tv_vitir)
/**
 * Only the ikincisunnet and vitir sections expose a LinearLayout container here, so those are the
 * only sections whose whole block can be reached as one view.
 */
val Activity.ll_ikincisunnet: LinearLayout get() = findViewById(R.id.ll_ikincisunnet)
val Activity.ll_vitir: LinearLayout get() = findViewById(R.id.ll_vitir)
