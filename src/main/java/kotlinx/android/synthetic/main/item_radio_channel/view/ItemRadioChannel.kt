package kotlinx.android.synthetic.main.item_radio_channel.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.cytanex.duavesureler.R

// What the removed Kotlin Android Extensions plugin generated for layout item_radio_channel,
// as used on a row's View (RadioChannelsAdapter).

val View.cv_radioItem: CardView get() = findViewById(R.id.cv_radioItem)
val View.iv_radioImage: ImageView get() = findViewById(R.id.iv_radioImage)
val View.iv_playPause: ImageView get() = findViewById(R.id.iv_playPause)
val View.tv_radioName: TextView get() = findViewById(R.id.tv_radioName)
val View.tv_radioSubtitle: TextView get() = findViewById(R.id.tv_radioSubtitle)
