/*
 * Opens the Friday sunnah screen once per language and checks three things: the list holds a
 * header row plus one row per sunnah, the header image matches the language, and the first entry's
 * title is in that language.
 */
package com.cytanex.duavesureler.activities.friday_sunnah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.language.LanguageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Friday sunnahs as the home screen opens them: the asset's entries in the app's language, under its header. */
@RunWith(RobolectricTestRunner.class)
public class FridaySunnahDetailActivityTest {

    private static String firstTitle(String language) {
        LanguageUtils.setLanguage(language);
        FridaySunnahDetailActivity screen = Robolectric.buildActivity(FridaySunnahDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rv_data);
        // Row 0 is the header, so the adapter's count is one more than the size of getSunnah().
        assertEquals(1 + screen.getSunnah().size(), list.getAdapter().getItemCount());
        ImageView header = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cuma_sunnetleri);
        // Only "tr" expects the Turkish header image; any other language expects the English one.
        int expected = language.equals("tr") ? R.drawable.cuma_sunnetleri_tr : R.drawable.cuma_sunnetleri_en;
        assertEquals(expected, shadowOf(header.getDrawable()).getCreatedFromResId());
        // Row 1 is the first sunnah entry, so its title shows which language's asset was loaded.
        return ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The language cache is one per process: leave it unset for the next tests. */
    @After
    public void unsetLanguage() {
        LanguageUtils.setLanguage("");
    }

    @Test
    public void showsTheSunnahsInTheAppLanguage() {
        assertEquals("Friday sunnah 1", firstTitle("en"));
        assertEquals("Cuma sünneti 1", firstTitle("tr"));
    }
}
