/*
 * Hosts two DuaaFeedsFragment pages in a CustomViewPager switched by two text tabs, plus a box for
 * writing a new dua. A submitted dua is trimmed and refused when empty or when BadWordsChecker
 * flags it. Otherwise it is posted on the default EventBus and the view jumps to the user's own
 * page. showPage is the one place that moves the pager and bolds the matching tab.
 */
package com.cytanex.duavesureler.activities.dua_istekleri;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds;
import com.cytanex.duavesureler.util.BadWordsChecker;

import org.greenrobot.eventbus.EventBus;

/**
 * Dua requests: page 0 is everyone's list, page 1 the user's own (DuaaFeedsFragment); both pages
 * stay started, so the own list receives a new request posted from the box below.
 */
public class DuaaFeedsActivity extends BaseActivityBannerAds {

    private CustomViewPager viewPager;
    private TextView tabAll, tabMine;
    private BadWordsChecker badWordsChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duaa_feeds);
        // the city and country a new dua carries (DuaaFeedsFragment)
        IPLocationHelper.getInstance().syncAndSaveIfNeeded();

        viewPager = findViewById(R.id.vp_duaaFeeds);
        // With two pages, a limit of 1 keeps the unseen page's fragment alive while the other is
        // shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 1 builds the user's own list; position 0 builds everyone's list.
                return DuaaFeedsFragment.newInstance(position == 1);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        tabAll = findViewById(R.id.tv_tab_all);
        tabMine = findViewById(R.id.tv_tab_mine);
        tabAll.setOnClickListener(v -> showPage(0));
        tabMine.setOnClickListener(v -> showPage(1));
        showPage(0);

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.iv_addDuaa).setOnClickListener(v -> addDuaa());
    }

    private void showPage(int page) {
        // false jumps without the scroll animation, so tab taps switch pages at once.
        viewPager.setCurrentItem(page, false);
        tabAll.setTypeface(null, page == 0 ? Typeface.BOLD : Typeface.NORMAL);
        tabMine.setTypeface(null, page == 1 ? Typeface.BOLD : Typeface.NORMAL);
    }

    private void addDuaa() {
        EditText etDuaa = findViewById(R.id.et_duaa);
        // Trimmed first, so input of only spaces counts as empty and gets the error.
        String text = etDuaa.getText().toString().trim();
        if (text.isEmpty()) {
            etDuaa.setError(getString(R.string.txt_icerik_bos_olamaz));
            return;
        }
        // The checker is created on the first submission that passes the empty check, then reused.
        if (badWordsChecker == null) badWordsChecker = new BadWordsChecker();
        if (badWordsChecker.containsBadWords(text)) {
            etDuaa.setError(getString(R.string.txt_yazinizi_duzeltiniz));
            return;
        }
        EventBus.getDefault().post(new DuaaFeedsFragment.DuaaFeedsFragmentMessage(text));
        // The box is cleared only after posting, so refused text stays in place for editing.
        etDuaa.setText("");
        showPage(1);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DuaaFeedsActivity.class));
    }
}
