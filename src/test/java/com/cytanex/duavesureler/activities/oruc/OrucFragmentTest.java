/*
 * Tests the fasting guide two ways. The first test hosts OrucFragment in a bare activity and taps
 * topic rows through open(), which builds OrucDetailActivity from each started intent. It then
 * checks which page fragment is shown and that the size buttons move the text by 2 pixels per
 * click. The second test builds OrucMainActivity and checks its pager.
 */
package com.cytanex.duavesureler.activities.oruc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.language.LanguageUtils;
import com.cytanex.duavesureler.orucrehberi.Fragment1;
import com.cytanex.duavesureler.orucrehberi.Fragment6;
import com.cytanex.duavesureler.orucrehberi.OrucMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The fasting guide from the More grid: a topic opens its page, whose buttons change the text size. */
@RunWith(RobolectricTestRunner.class)
public class OrucFragmentTest {

    /**
     * Set by the first test before open() is called; open() reads its topic list and its started
     * intents.
     */
    private AppCompatActivity host;

    private OrucDetailActivity open(int position) {
        // Taps less than a second apart are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView topics = host.findViewById(R.id.listView);
        topics.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cv_click).performClick();
        // The click only starts an intent; the detail screen is built from it here, so it gets
        // whatever the click put in the intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(OrucDetailActivity.class, intent).setup().get();
    }

    /**
     * getTextSize returns pixels, so the size checks compare pixel values.
     */
    private static float size(View page, int id) {
        return ((TextView) page.findViewById(id)).getTextSize();
    }

    /** The language cache is one per process: leave it unset for the next tests. */
    @After
    public void unsetLanguage() {
        LanguageUtils.setLanguage("");
    }

    @Test
    public void topicsOpenTheirPagesWithTextSizeButtons() {
        // English is set before the fragment is created because the pages depend on it (the hadith
        // block is hidden); the @After method clears it.
        LanguageUtils.setLanguage("en");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow and the idle that follows lay out the list before its rows are counted and
        // clicked.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrucFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, ((RecyclerView) host.findViewById(R.id.listView)).getAdapter().getItemCount());

        // The last topic, hadiths and verses, is page 1; in English its hadith block is hidden.
        OrucDetailActivity detail = open(5);
        assertEquals(detail.getString(R.string.hadis_ayetler), ((TextView) detail.findViewById(R.id.tv_toolbar)).getText());
        View page = detail.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals(Fragment1.class, detail.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        assertEquals(detail.getString(R.string.oruc1_txt_1), ((TextView) page.findViewById(R.id.txt_1)).getText());
        assertEquals(View.GONE, page.findViewById(R.id.ll_hadiths).getVisibility());
        float before = size(page, R.id.txt_1);
        page.findViewById(R.id.ib_grow).performClick();
        assertEquals(before + 2, size(page, R.id.txt_1), 0.01);
        // One grow then two shrinks: before + 2 - 2 - 2 leaves the text 2 pixels below where it
        // started, so shrinking goes below the starting size.
        page.findViewById(R.id.ib_shrink).performClick();
        page.findViewById(R.id.ib_shrink).performClick();
        assertEquals(before - 2, size(page, R.id.txt_1), 0.01);

        // The first topic, kinds of fasting, is page 6 with five sections.
        detail = open(0);
        page = detail.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals(Fragment6.class, detail.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        // On page 6 the grow button is btn_artir, and txt_5, one of its five sections, is
        // measured.
        before = size(page, R.id.txt_5);
        page.findViewById(R.id.btn_artir).performClick();
        assertEquals(before + 2, size(page, R.id.txt_5), 0.01);
    }

    @Test
    public void theGuidePagerShowsTheSixPagesFromTheFirst() {
        // The pager must hold six pages and show page 1's first text at start.
        OrucMainActivity guide = Robolectric.buildActivity(OrucMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, ((ViewPager) guide.findViewById(R.id.vpPager)).getAdapter().getCount());
        assertEquals(guide.getString(R.string.oruc1_txt_1), ((TextView) guide.findViewById(R.id.txt_1)).getText());
    }
}
