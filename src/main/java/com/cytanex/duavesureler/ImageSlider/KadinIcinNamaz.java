/*
 * Shows nine swipeable pages, each a page number above a full-size image, while the current page's
 * description appears in a text view outside the pager. onCreate inflates the layout, finds the
 * pager and that text view, and attaches a private PagerAdapter. The adapter builds page views on
 * demand and removes them when they are discarded. It rewrites the shared text view both while
 * building a page and when the pager changes its primary page.
 */
package com.cytanex.duavesureler.ImageSlider;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytanex.duavesureler.Admob.BaseActivity;
import com.cytanex.duavesureler.R;

public class KadinIcinNamaz extends BaseActivity {
    ViewPager viewPager;
    TextView myText;
    MyPagerAdapter myPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.namaz_cinsiyete_gore_erkek);

        viewPager = (ViewPager)findViewById(R.id.myviewpager);
        myText = (TextView)findViewById(R.id.tv_content);

        myPagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(myPagerAdapter);
    }

    private class MyPagerAdapter extends PagerAdapter {
        int NumberOfPages = 9;

        /**
         * Drawables by position: position 0 shows kadin_1. Both arrays need at least NumberOfPages
         * entries, or indexing throws.
         */
        int[] res = {R.drawable.kadin_1,
                R.drawable.kadin_2,
                R.drawable.kadin_3,
                R.drawable.kadin_4,
                R.drawable.kadin_5,
                R.drawable.kadin_6,
                R.drawable.kadin_7,
                R.drawable.kadin_8,
                R.drawable.kadin_9
        };

        /**
         * These go into the shared text view outside the pager, not onto the page, and stay in the
         * same order as res.
         */
        int[] textResource = {R.string.namaz_kadin_1,
                R.string.namaz_kadin_2,
                R.string.namaz_kadin_3,
                R.string.namaz_kadin_4,
                R.string.namaz_kadin_5,
                R.string.namaz_kadin_6,
                R.string.namaz_kadin_7,
                R.string.namaz_kadin_8,
                R.string.namaz_kadin_9
        };

        @Override
        public int getCount() {
            return NumberOfPages;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int page) {

            ImageView image = new ImageView(KadinIcinNamaz.this);
            image.setImageResource(res[page]);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Together with MATCH_PARENT, this lets the image scale to the page while keeping its
            // aspect ratio.
            image.setAdjustViewBounds(true);
            image.setLayoutParams(lp);


            LinearLayout layout = new LinearLayout(KadinIcinNamaz.this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView text = new TextView(KadinIcinNamaz.this);
            text.setTextColor(Color.WHITE);
            text.setTextSize(30);
            text.setTypeface(Typeface.DEFAULT_BOLD);

            // The label is one-based, so position 0 shows "1", while the toast below reports the
            // zero-based position.
            text.setText(String.valueOf(page+1));
            layout.addView(text);
            layout.addView(image);

            // The pager also builds pages beside the current one, so this can leave a neighbour's
            // description showing.
            myText.setText(textResource[page]);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(KadinIcinNamaz.this,
                            "Page " + page + " clicked",
                            Toast.LENGTH_LONG).show();
                }
            });
            container.addView(layout);

            return layout;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager passes its current position here, which overwrites any text left by
            // building a neighbouring page. For example, settling on position 2 shows
            // namaz_kadin_3.
            myText.setText(textResource[position]);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the layout from instantiateItem, so the cast holds.
            container.removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
