/*
 * Shows the contact page. Its back arrow closes the page, and its mail card opens an e-mail draft
 * to the address held in a string resource.
 */
package com.cytanex.duavesureler.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.cytanex.duavesureler.R

/**
 * Contact page of the More menu: how to reach the app's makers, by an e-mail to the app's address.
 */
class IletisimFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_iletisim, container, false)
        // The safe call on activity makes the tap do nothing once the fragment is no longer
        // attached.
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener { activity?.onBackPressed() }
        view.findViewById<CardView>(R.id.cv_mail).setOnClickListener { sendMail() }
        return view
    }

    private fun sendMail() {
        // ACTION_SENDTO with a mailto: URI offers only apps that handle mail. The address comes
        // from contact_email and the subject from app_name.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no app can take the draft, startActivity throws, and a short toast is shown
            // instead of a crash.
            Toast.makeText(requireContext(), R.string.contact_no_mail_app, Toast.LENGTH_SHORT).show()
        }
    }
}
