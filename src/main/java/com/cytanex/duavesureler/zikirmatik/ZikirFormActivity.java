/*
 * Shows the activity_zikir_form layout inside the banner-ad base activity; ZikirMatik also uses
 * that layout as the custom view of its add and edit dialogs.
 */
package com.cytanex.duavesureler.zikirmatik;

import android.os.Bundle;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds;

/**
 * Custom layout ile form oluşturulmuştur.
 * Dialog içinde kullanılıyor.
 */
public class ZikirFormActivity extends BaseActivityBannerAds {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zikir_form);
    }

}
