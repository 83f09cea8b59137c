/*
 * Loads radio entries once from a Firebase Realtime Database node chosen by the current language
 * and shows them in a RadioFragment. onCreate shows a loading indicator, picks the node and
 * registers a one-time listener, and that listener hides the indicator whether the read succeeds
 * or fails. On success, each child map becomes a RadioItem appended to radioItems, and that list
 * is handed to the fragment. On failure, the user sees a toast and the activity finishes. Slide
 * animations are set on entry and again on every pause.
 */
package com.cytanex.duavesureler.activities.radio

import android.os.Bundle
import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds
import com.cytanex.duavesureler.activities.language.LanguageUtils
import timber.log.Timber

class RadioMainActivity: BaseActivityBannerAds() {
    /**
     * Filled only inside onDataChange, so it is empty until the database read completes.
     */
    val radioItems = ArrayList<RadioItem>()
    lateinit var radioDB: DatabaseReference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        setContentView(R.layout.activity_radio_main)

        showLoadingHUD()
        // Language codes are compared ignoring case, so "EN" also selects radio_en; any other
        // code, such as "tr", falls back to the plain radio node.
        radioDB = if (LanguageUtils.getLanguage().equals("en", ignoreCase = true))
            FirebaseDatabase.getInstance().reference.child("radio_en")
        else if (LanguageUtils.getLanguage().equals("de", ignoreCase = true))
            FirebaseDatabase.getInstance().reference.child("radio_de")
        else if (LanguageUtils.getLanguage().equals("ar", ignoreCase = true))
            FirebaseDatabase.getInstance().reference.child("radio_ar")
        else
            FirebaseDatabase.getInstance().reference.child("radio")

        // Fires once with the node's current value instead of staying subscribed, so later
        // database changes do not reach the list.
        radioDB.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                hideLoadingHUD()

                // A missing node gives a null value; the list then stays empty, and the fragment
                // is still shown with no items.
                if (snapshot.value != null) {
                    @Suppress("UNCHECKED_CAST")
                    val radioData = (snapshot.value as HashMap<String, HashMap<String, Any>>).entries.iterator()

                    while (radioData.hasNext()) {
                        val item = radioData.next().value

                        // Each field is cast without a check, so a child that lacks one of these
                        // keys or holds another type throws and ends the callback before the
                        // fragment is added.
                        val radioTitle = item["title"] as String
                        val radioSubtitle = item["subtitle"] as String
                        val radioDrawable = item["drawable"] as String
                        val radioUrl = item["url"] as String
                        val isActive = item["isActive"] as Boolean

                        val radioItem = RadioItem()
                        radioItem.title = radioTitle
                        radioItem.subtitle = radioSubtitle
                        radioItem.drawable = radioDrawable
                        radioItem.url = radioUrl
                        radioItem.isActive = isActive
                        radioItem.isPlaying = false

                        radioItems.add(radioItem)
                    }
                }

                // A fragment already restored by the fragment manager after recreation is kept. The callback
                // may also arrive after state is saved, so state loss is allowed.
                if (supportFragmentManager.findFragmentById(R.id.container) == null && !isFinishing) {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.container, RadioFragment.newInstance(radioItems))
                        .commitAllowingStateLoss()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                hideLoadingHUD()

                Toast.makeText(this@RadioMainActivity, getString(R.string.internet_baglanti_hatasi), Toast.LENGTH_SHORT).show()

                Timber.e("cannot establish firebase connection for radio")
                finish()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including when another screen opens on top, not only when this
        // activity is closing.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }
}
