/*
 * Shows the about screen by inflating its layout in onCreate; no views are looked up or set up
 * after that.
 */
package com.cytanex.duavesureler.activities.kible_pusulasi;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.cytanex.duavesureler.R;

public class aboutUs extends Activity {
	WebView webView;
	RelativeLayout rlAppbg;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus_kible_pusulasi);

	}
}
