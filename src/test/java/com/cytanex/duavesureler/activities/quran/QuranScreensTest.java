/*
 * Exercises the Quran screens in Robolectric: the sura list fragment in a plain host activity, the
 * KuranDetailActivity reader, audio through ShadowMediaPlayer, and the BookedActivity bookmark
 * list. Screens are opened through their companion start methods, and the intent recorded on the
 * application's shadow is used to build them. The KeepLanguage rule and the tap-debounce reset in
 * setUp isolate the language and tap timing that each test changes. RecyclerView rows exist only
 * once laid out, so rows are read only after a forced layout or a scroll that has been idled.
 */
package com.cytanex.duavesureler.activities.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.hfradapter.HFRAdapter;
import com.cytanex.duavesureler.KeepLanguage;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.ContentPagesTest;
import com.cytanex.duavesureler.activities.language.LanguageUtils;
import com.cytanex.duavesureler.activities.quran.model.QuranSuraItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuranScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A blank activity serves as a context for starting screens and as a host for the fragment.
     * The intents it starts are read back from shadowOf(app).
     */
    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Rule
    public final KeepLanguage keepLanguage = new KeepLanguage();

    @Before
    public void setUp() throws Exception {
        // The tap debounce is reset so that a tap in an earlier test cannot swallow the first tap
        // in this one.
        ContentPagesTest.resetTapDebounce();
    }

    /** Lays the list out tall enough for every row and returns the row at an adapter position. */
    public static View row(RecyclerView list, int adapterPosition) {
        // An exact 1080 × 20000 px size lets short lists such as sura 112's five rows lay out
        // every row at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // This returns null for a row that was not laid out, and .itemView then throws.
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    /** Scrolls the reader's list to a row and returns it as the window lays it out. */
    private static View shown(RecyclerView list, int adapterPosition) {
        // scrollToPosition only requests a layout; idling the main looper runs it so the view
        // holder exists.
        list.scrollToPosition(adapterPosition);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    private KuranDetailActivity openReader(int suraId, int verseId) {
        KuranDetailActivity.Companion.start(host(), suraId, verseId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(KuranDetailActivity.class, intent).setup().get();
    }

    @Test
    public void suraListShowsAllSurasSearchNarrowsItAndATapOpensTheReader() {
        LanguageUtils.setLanguage("tr");
        AppCompatActivity host = host();
        KuranFragment fragment = KuranFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // All 114 suras are listed before any search.
        assertEquals(114, fragment.adapter.getItems().size());

        ((EditText) fragment.requireView().findViewById(R.id.et_search)).setText("NAS");
        // "NAS" matches two suras, listed in sura-number order: Nasr (110) before Nas (114).
        List<QuranSuraItem> found = fragment.adapter.getItems();
        assertEquals(2, found.size());
        assertEquals("Nasr", found.get(0).getSure());
        assertEquals("Nas", found.get(1).getSure());

        // Row 1 is Nas, which is why its hint reads "114.Surah".
        View card = row(fragment.requireView().findViewById(R.id.listView), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the tap debounce
        assertEquals("114.Surah", ((TextView) card.findViewById(R.id.textHint)).getText().toString());
        card.findViewById(R.id.cv_item).performClick();
        assertEquals(KuranDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The tap leaves the chosen sura id in the reader's companion.
        assertEquals(114, KuranDetailActivity.Companion.getSuraId());

        // This waits out the debounce again before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fragment.requireView().findViewById(R.id.iv_booked).performClick();
        assertEquals(BookedActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readerShowsTheVersesFromTheLanguagesTables() {
        LanguageUtils.setLanguage("tr");
        KuranDetailActivity reader = openReader(112, -1);
        assertEquals("İhlas", ((TextView) reader.findViewById(R.id.tv_toolbar)).getText().toString());
        RecyclerView list = reader.findViewById(R.id.listView);
        assertEquals(5, list.getAdapter().getItemCount()); // the basmala header and 4 verses
        // Row 0 is the basmala header, so verse 1 is at position 1.
        View verse = row(list, 1);
        assertEquals("1. Ayet 112:1 (okunuşu)", ((TextView) verse.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("1. Ayet 112:1 (meali)", ((TextView) verse.findViewById(R.id.textHint)).getText().toString());
        assertEquals("آية 112:1", ((TextView) verse.findViewById(R.id.textArabic)).getText().toString());
        verse.findViewById(R.id.iv_share).performClick();
        // Sharing goes through a chooser, so the shared text is in the inner intent. It has
        // Arabic, transliteration and meaning lines, without the "1. " prefix shown on screen.
        Intent shared = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("آية 112:1\nAyet 112:1 (okunuşu)\nAyet 112:1 (meali)\n"));

        // After the language switch the same sura reads from the German tables, and its title
        // changes too.
        LanguageUtils.setLanguage("de");
        reader = openReader(112, -1);
        assertEquals("Al-Ikhlas", ((TextView) reader.findViewById(R.id.tv_toolbar)).getText().toString());
        verse = row(reader.findViewById(R.id.listView), 4);
        assertEquals("4. Vers 112:4 (Umschrift)", ((TextView) verse.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("4. Vers 112:4 (Bedeutung)", ((TextView) verse.findViewById(R.id.textHint)).getText().toString());

        // Sura 2 opens with the header and its 286 verses, sura 9 with its 129 verses and no header;
        // a sura id of -1 closes the reader at once.
        assertEquals(287, ((RecyclerView) openReader(2, -1).findViewById(R.id.listView)).getAdapter().getItemCount());
        assertEquals(129, ((RecyclerView) openReader(9, -1).findViewById(R.id.listView)).getAdapter().getItemCount());
        // A sura id of -1 makes the reader finish as soon as it is set up.
        assertTrue(openReader(-1, -1).isFinishing());
    }

    @Test
    public void aVerseStreamsByItsNumberInTheWholeQuranAndResetsWhenDone() {
        List<DataSource> played = new ArrayList<>();
        // Each stream's source is recorded and given a 1000 ms length, so it completes within the
        // later 2 s idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        LanguageUtils.setLanguage("en");
        KuranDetailActivity reader = openReader(2, -1);
        RecyclerView list = reader.findViewById(R.id.listView);
        // Row 255 is verse 255 because the header takes row 0. Its number in the whole Quran is 7
        // verses of sura 1 + 255 = 262, which matches the URL below.
        shown(list, 255).findViewById(R.id.iv_playPause).performClick(); // 2:255, the Quran's 262nd verse
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource("https://cdn.islamic.network/quran/audio/64/ar.alafasy/262.mp3"), played.get(0));
        ImageView icon = shown(list, 255).findViewById(R.id.iv_playPause);
        // While the verse plays, its row shows the pause drawable.
        assertEquals(R.drawable.btn_pause, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // 2 s is longer than the 1000 ms length, so playback completes and the icon resets to
        // play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        icon = shown(list, 255).findViewById(R.id.iv_playPause);
        assertEquals(R.drawable.btn_play, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Offline a tap only tells the user so.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network, the tap shows a dialog and starts no stream, so played still
        // holds one entry.
        icon.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, played.size());
    }

    @Test
    public void aBookmarkToggledInTheReaderIsListedUntilToggledOff() {
        LanguageUtils.setLanguage("en");
        KuranDetailActivity reader = openReader(2, -1);
        // This bookmarks verse 255 of sura 2, which the bookmark list should then hold as its only
        // entry.
        shown(reader.findViewById(R.id.listView), 255).findViewById(R.id.iv_book).performClick(); // verse 255

        BookedActivity.Companion.start(host());
        BookedActivity booked = Robolectric.buildActivity(BookedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView bookedList = booked.findViewById(R.id.listView);
        assertEquals(1, bookedList.getAdapter().getItemCount());
        TextView entry = row(bookedList, 0).findViewById(R.id.tv_booked);
        // The entry shows the sura's English name and the verse number.
        assertEquals("Al-Baqarah 255", entry.getText().toString());
        entry.performClick();

        // Opened at verse 255: the list starts at that verse's row, which follows the header.
        reader = Robolectric.buildActivity(KuranDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling lets the reader scroll to the verse it was opened at.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = reader.findViewById(R.id.listView);
        // Verse 255 sits at row 255 because the header takes row 0.
        assertEquals(255, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        ImageView book = list.findViewHolderForAdapterPosition(255).itemView.findViewById(R.id.iv_book);
        assertEquals(R.drawable.fav_filled, shadowOf(book.getDrawable()).getCreatedFromResId());
        book.performClick();
        // Toggling off flips the icon to empty. With no bookmarks left, the list screen finishes
        // at once.
        assertEquals(R.drawable.fav_empty, shadowOf(book.getDrawable()).getCreatedFromResId());
        BookedActivity.Companion.start(host());
        assertTrue(Robolectric.buildActivity(BookedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().isFinishing());
    }

    @Test
    public void aVerseStoppedByLeavingTheReaderShowsPlayOnReturn() {
        // A 60 s length keeps the verse playing through pause/resume, so the play icon shows that
        // leaving the reader stopped playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        LanguageUtils.setLanguage("en");
        KuranDetailActivity.Companion.start(host(), 112, -1);
        ActivityController<KuranDetailActivity> reader =
                Robolectric.buildActivity(KuranDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView list = reader.get().findViewById(R.id.listView);
        shown(list, 1).findViewById(R.id.iv_playPause).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        reader.pause().resume();
        ImageView icon = shown(list, 1).findViewById(R.id.iv_playPause);
        assertEquals(R.drawable.btn_play, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
