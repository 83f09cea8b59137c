/*
 * Theme picker screen that shows five colour swatches and a background preview. On create it loads
 * the shared settings, marks the swatch for the stored themeCode and shows the matching
 * background. Each tap reloads the settings, checks the tapped swatch and unchecks the other four,
 * commits the new themeCode, then reads it back to update the preview. The layout language comes
 * from the stored app language through attachBaseContext.
 */
package com.cytanex.duavesureler.activities.kible_pusulasi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.LocaleContext;
import com.cytanex.duavesureler.activities.language.LanguageUtils;

public class setting extends Activity implements View.OnClickListener {
    /**
     * imgViewAppbg is the background preview; the other five are swatch indicators whose
     * background switches between the check and uncheck drawables.
     */
    ImageView imgViewAppbg, imgViewBlue, imgViewGreen, imgViewBrown, imgViewOrange, imgViewSilver;
    ImageView imgViewLocation, imgViewWarning, imgViewAngle;
    static ImageView imgViewLock;
    RelativeLayout rlBlue, rlGreen, rlBrown, rlOrange, rlSilver, rlLock;
    String base64EncodedPublicKey = "111111";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide-in animation when the screen opens; onPause plays the reverse pair.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        setContentView(R.layout.setting_kible_pusulasi);

        imgViewAppbg = findViewById(R.id.imgviewappbg);
        imgViewGreen = findViewById(R.id.imgviewgreen);
        imgViewBrown = findViewById(R.id.imgviewbrown);
        imgViewOrange = findViewById(R.id.imgvieworange);
        imgViewSilver = findViewById(R.id.imgviewsilver);
        imgViewBlue = findViewById(R.id.imgviewblue);
        rlGreen = findViewById(R.id.rlgreen);
        rlBrown = findViewById(R.id.rlbrown);
        rlOrange = findViewById(R.id.rlorange);
        rlSilver = findViewById(R.id.rlsilver);
        rlBlue = findViewById(R.id.rlblue);

        rlGreen.setOnClickListener(this);
        rlBrown.setOnClickListener(this);
        rlOrange.setOnClickListener(this);
        rlSilver.setOnClickListener(this);
        rlBlue.setOnClickListener(this);

        // Must run before the switch so that themeCode holds the stored value rather than a stale
        // or zero default.
        KiblePusulasi.loadData(this);
        // A code outside 1 to 5 matches no case, so no swatch is checked and the preview keeps its
        // layout default.
        switch (KiblePusulasi.themeCode) {
            case 1:
                imgViewAppbg.setImageResource(R.drawable.appbg);
                imgViewGreen.setBackgroundResource(R.drawable.circlecheck);
                break;
            case 2:
                imgViewAppbg.setImageResource(R.drawable.theme2bg);
                imgViewBrown.setBackgroundResource(R.drawable.circlecheck);
                break;
            case 3:
                imgViewAppbg.setImageResource(R.drawable.theme3bg);
                imgViewOrange.setBackgroundResource(R.drawable.circlecheck);
                break;
            case 4:
                imgViewAppbg.setImageResource(R.drawable.theme4bg);
                imgViewSilver.setBackgroundResource(R.drawable.circlecheck);
                break;
            case 5:
                // Code 5 maps to theme1bg, while code 1 uses appbg.
                imgViewAppbg.setImageResource(R.drawable.theme1bg);
                imgViewBlue.setBackgroundResource(R.drawable.circlecheck);

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Reloading here makes sure qiblaDirectionEditor is a live editor on the settings file
        // before the put and commit below.
        KiblePusulasi.loadData(this);
        switch (v.getId()) {
            case R.id.rlgreen:
                imgViewGreen.setBackgroundResource(R.drawable.circlecheck);
                imgViewBrown.setBackgroundResource(R.drawable.circleuncheck);
                imgViewOrange.setBackgroundResource(R.drawable.circleuncheck);
                imgViewSilver.setBackgroundResource(R.drawable.circleuncheck);
                imgViewBlue.setBackgroundResource(R.drawable.circleuncheck);
                // commit writes synchronously, so the getInt after the switch already sees the new
                // value.
                KiblePusulasi.qiblaDirectionEditor.putInt("themeCode", 1);
                KiblePusulasi.qiblaDirectionEditor.commit();

                break;
            case R.id.rlbrown:
                imgViewGreen.setBackgroundResource(R.drawable.circleuncheck);
                imgViewBrown.setBackgroundResource(R.drawable.circlecheck);
                imgViewOrange.setBackgroundResource(R.drawable.circleuncheck);
                imgViewSilver.setBackgroundResource(R.drawable.circleuncheck);
                imgViewBlue.setBackgroundResource(R.drawable.circleuncheck);
                KiblePusulasi.qiblaDirectionEditor.putInt("themeCode", 2);
                KiblePusulasi.qiblaDirectionEditor.commit();

                break;
            case R.id.rlorange:
                imgViewGreen.setBackgroundResource(R.drawable.circleuncheck);
                imgViewBrown.setBackgroundResource(R.drawable.circleuncheck);
                imgViewOrange.setBackgroundResource(R.drawable.circlecheck);
                imgViewSilver.setBackgroundResource(R.drawable.circleuncheck);
                imgViewBlue.setBackgroundResource(R.drawable.circleuncheck);
                KiblePusulasi.qiblaDirectionEditor.putInt("themeCode", 3);
                KiblePusulasi.qiblaDirectionEditor.commit();

                break;
            case R.id.rlsilver:
                imgViewGreen.setBackgroundResource(R.drawable.circleuncheck);
                imgViewBrown.setBackgroundResource(R.drawable.circleuncheck);
                imgViewOrange.setBackgroundResource(R.drawable.circleuncheck);
                imgViewSilver.setBackgroundResource(R.drawable.circlecheck);
                imgViewBlue.setBackgroundResource(R.drawable.circleuncheck);
                KiblePusulasi.qiblaDirectionEditor.putInt("themeCode", 4);
                KiblePusulasi.qiblaDirectionEditor.commit();
                break;
            case R.id.rlblue:
                imgViewGreen.setBackgroundResource(R.drawable.circleuncheck);
                imgViewBrown.setBackgroundResource(R.drawable.circleuncheck);
                imgViewOrange.setBackgroundResource(R.drawable.circleuncheck);
                imgViewSilver.setBackgroundResource(R.drawable.circleuncheck);
                imgViewBlue.setBackgroundResource(R.drawable.circlecheck);
                KiblePusulasi.qiblaDirectionEditor.putInt("themeCode", 5);
                KiblePusulasi.qiblaDirectionEditor.commit();
                break;
        }

        // Reads the preferences directly because the static themeCode is not updated until the
        // next loadData. Example: tapping rlorange commits 3, getInt returns 3, and the preview
        // shows theme3bg.
        int value = KiblePusulasi.qiblaDirection.getInt("themeCode", 1);
        if (value == 1) {
            imgViewAppbg.setImageResource(R.drawable.appbg);
        } else if (value == 2) {
            imgViewAppbg.setImageResource(R.drawable.theme2bg);
        } else if (value == 3) {
            imgViewAppbg.setImageResource(R.drawable.theme3bg);
        } else if (value == 4) {
            imgViewAppbg.setImageResource(R.drawable.theme4bg);
        } else if (value == 5) {
            imgViewAppbg.setImageResource(R.drawable.theme1bg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onPause() {
        // Reverse slide animation so that leaving mirrors the opening transition.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        super.onPause();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the stored language so that resources load in the chosen
        // locale; getLanguage may read the preferences on first use.
        super.attachBaseContext(
                LocaleContext.wrap(newBase, LanguageUtils.getLanguage())
        );
    }
}
