/*
 * Lists nearby mosques with name, address and distance, and lets the user pick a navigation app to
 * route to the tapped mosque. HFRAdapter builds each row from item_nearby_mosque through layoutId
 * and viewHolder. onBindItemViewHolder then hands items[position] to VH.bind, which fills the text
 * views and attaches the card's click listener.
 */
package com.cytanex.duavesureler.activities.nearmosque

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.alnolin.hfradapter.HFRAdapter
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.nearmosque.model.Mosque

import java.math.RoundingMode
import java.text.DecimalFormat

class NearbyMosquesAdapter : HFRAdapter<Mosque, NearbyMosquesAdapter.VH>() {
    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal fun bind(mosque: Mosque) {

            itemView.findViewById<TextView>(R.id.tvName).text = mosque.name
            itemView.findViewById<TextView>(R.id.tvAddress).text = mosque.address
            // Distance is treated as metres, divided by 1000 and floored to one decimal, so 1549
            // shows "1.5 Km" and 2000 shows "2 Km".
            itemView.findViewById<TextView>(R.id.tvDistance).text = roundOffDecimal((mosque.distance.toDouble()) / 1000) + " Km"

            itemView.findViewById<CardView>(R.id.cv_near_mosque_item).setOnClickListener {

                val uri = "yandexnavi://build_route_on_map?lat_to=" + mosque.lat + "&lon_to=" + mosque.lng
                val yandexIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                // Pinning the package lets the intent resolve only in that navigator app, so the
                // query below shows whether that app is installed.
                yandexIntent.setPackage("ru.yandex.yandexnavi")

                val gmmIntentUri: Uri =
                    Uri.parse("google.navigation:q=" + mosque.lat + "," + mosque.lng + "&mode=w")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                mapIntent.setPackage("com.google.android.apps.maps")

                // Chooser offers Yandex Navigator, with Google Maps added as an initial option
                val chooserIntent = Intent.createChooser(yandexIntent, mosque.name)
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    arrayOf(mapIntent)
                );

                val packageManager = itemView.context.packageManager
                // Both explicit intents are queried and the results joined, so the chooser opens
                // if at least one of the two apps is installed; otherwise a toast reports the
                // error.
                val activities = packageManager.queryIntentActivities(yandexIntent, 0) +
                    packageManager.queryIntentActivities(mapIntent, 0)

                if (activities.size > 0) {
                    itemView.context.startActivity(chooserIntent);
                } else {
                    Toast.makeText(itemView.context, R.string.nearyby_mosques_navigation_error, Toast.LENGTH_LONG).show()
                }
            }
        }

        /**
         * FLOOR rounding never overstates the distance (1.59 becomes 1.5), and "#" drops a
         * trailing zero; the decimal separator follows the default locale.
         */
        fun roundOffDecimal(number: Double): String {
            val df = DecimalFormat("#.#")
            df.roundingMode = RoundingMode.FLOOR
            return df.format(number).toString()
        }
    }

    override fun layoutId(type: Int): Int {
        return R.layout.item_nearby_mosque
    }

    override fun onBindItemViewHolder(viewHolder: VH?, position: Int, type: Int) {
        // A null holder binds nothing.
        viewHolder?.bind(items[position])
    }

    override fun viewHolder(view: View, type: Int): VH {
        return VH(view)
    }
}
