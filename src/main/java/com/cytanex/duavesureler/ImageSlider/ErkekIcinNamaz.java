/*
 * Shows a swipeable series of nine pages, each with a bold white caption above an image. onCreate
 * inflates the layout, finds the ViewPager and attaches a private PagerAdapter. The adapter builds
 * each page only when the pager asks for a position. It takes the drawable and the caption string
 * from two parallel arrays at that position, and removes the page when the pager discards it.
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

public class ErkekIcinNamaz extends BaseActivity {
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
        /**
         * Positions 0 to NumberOfPages-1 index both arrays directly, so each array must hold at
         * least this many entries or instantiateItem throws ArrayIndexOutOfBoundsException.
         */
        int NumberOfPages = 9;

        /**
         * Drawables by position: position 0 shows erkek_1 and position 8 shows erkek_9.
         */
        int[] res = {R.drawable.erkek_1,
                R.drawable.erkek_2,
                R.drawable.erkek_3,
                R.drawable.erkek_4,
                R.drawable.erkek_5,
                R.drawable.erkek_6,
                R.drawable.erkek_7,
                R.drawable.erkek_8,
                R.drawable.erkek_9
        };

        /**
         * Kept in the same order as res, so one position picks the matching caption and image.
         */
        int[] textResource = {R.string.namaz_erkek_1,
                R.string.namaz_erkek_2,
                R.string.namaz_erkek_3,
                R.string.namaz_erkek_4,
                R.string.namaz_erkek_5,
                R.string.namaz_erkek_6,
                R.string.namaz_erkek_7,
                R.string.namaz_erkek_8,
                R.string.namaz_erkek_9
        };

        @Override
        public int getCount() {
            return NumberOfPages;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int page) {

            ImageView image = new ImageView(ErkekIcinNamaz.this);
            image.setImageResource(res[page]);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            LinearLayout layout = new LinearLayout(ErkekIcinNamaz.this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView text = new TextView(ErkekIcinNamaz.this);
            text.setTextColor(Color.WHITE);
            text.setPadding(5, 5, 5, 5);
            text.setGravity(6);
            text.setTypeface(Typeface.DEFAULT_BOLD);
            text.setText(textResource[page]);
            // The text is added first, so the vertical layout places the caption above the image.
            layout.addView(text);
            layout.addView(image);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // page is zero-based, so tapping the first page shows "Page 0 clicked".
                    Toast.makeText(ErkekIcinNamaz.this,
                            "Page " + page + " clicked",
                            Toast.LENGTH_LONG).show();
                }
            });
            container.addView(layout);

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the layout returned by instantiateItem, so the cast holds and the
            // whole page is detached.
            container.removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
