/*
 * Opens the content screens under Robolectric: the dua and sura, namaz, ablution and ezan grids,
 * plus the list screens for the names, the hadiths and the condition pages. Each grid screen is
 * shown in a bare AppCompatActivity, a card is tapped, and the started intent is replayed into a
 * real activity whose views, media player and text size are checked. Three pieces of state are
 * shared across tests. A static tap time is reset by reflection before each test. The language is
 * set to Turkish and restored afterwards by KeepLanguage. A local stream-list server runs for the
 * whole class.
 */
package com.cytanex.duavesureler.activities;

import static com.cytanex.duavesureler.activities.quran.QuranScreensTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cytanex.duavesureler.KeepLanguage;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.abdest.AbdestFragment;
import com.cytanex.duavesureler.activities.base.BaseActivityVideo;
import com.cytanex.duavesureler.activities.esmaulhusna.EsmaulHusnaFragmentNew;
import com.cytanex.duavesureler.activities.ezan.EzanFragment;
import com.cytanex.duavesureler.activities.language.LanguageUtils;

import com.squareup.picasso.PicassoProvider;
import com.cytanex.stubserver.StreamListServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {

    /**
     * The application is read once per test instance; it is the context for string lookups and the
     * source of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The grids ignore a tap within a second of the last one (kept in a static across tests). */
    public static void resetTapDebounce() throws Exception {
        // Each name is a class under the activities package holding a static mLastClickTime for
        // its grid.
        for (String facade : new String[]{"DuaAndSureFragmentKt", "NamazFragmentKt", "abdest.AbdestFragmentKt", "quran.KuranFragmentKt", "ezan.EzanFragmentKt"}) {
            Field last = Class.forName("com.cytanex.duavesureler.activities." + facade).getDeclaredField("mLastClickTime");
            // setAccessible lets the field be written whatever its declared visibility.
            last.setAccessible(true);
            // The target is null because the field is static; with 0 stored, the first tap of a
            // test lies well past the one-second window.
            last.setLong(null, 0);
        }
    }

    /** The banner screens fetch the live-stream list (YoutubeVideoManager) from this server. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class and stopped after its last test, so every banner screen shown
        // here reads the same list.
        StreamListServer.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        StreamListServer.stop();
    }

    @Rule
    public final KeepLanguage keepLanguage = new KeepLanguage();

    @Before
    public void setUp() throws Exception {
        // Without the reset, a tap from an earlier test could still fall inside the debounce
        // window and the first tap here would be ignored.
        resetTapDebounce();
        // The app's process creates its manifest providers at start; Robolectric does it on demand.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Turkish makes literal texts such as "Subhaneke" and "Hadis metni 1." match; the rule
        // puts the previous language back after each test.
        LanguageUtils.setLanguage("tr");
        // Every media source is reported as 60000 ms long with no preparation delay, so playback
        // can begin as soon as a play button is pressed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private static <F extends Fragment> F show(F fragment) {
        // Same hosting as the settings test: commitNow makes requireView usable as soon as this
        // returns.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    /** Taps a grid card (past the screens' one-second tap debounce) and opens what it starts. */
    private <A extends Activity> A tap(RecyclerView grid, int position, Class<A> expected) {
        // Moving the main looper's clock on two seconds puts this tap past the one-second
        // debounce, even when another tap came just before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        row(grid, position).findViewById(R.id.cv_click).performClick();
        // getNextStartedActivity consumes the intent, and the page is then built from that same
        // intent, so it gets the extras the card set.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /** ButterKnife's click debounce lets the next click through once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the posted work that lets ButterKnife accept the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void duaGridItemOpensItsPageWithSoundVideoAndTheArabicToggle() {
        DuaAndSureFragment fragment = show(DuaAndSureFragment.newInstance());
        // The dua grid has 9 cards and the sura grid 28, so positions 25 to 27 used below are the
        // last three suras.
        assertEquals(9, list(fragment, R.id.listView).getAdapter().getItemCount());
        assertEquals(28, list(fragment, R.id.listView_sure).getAdapter().getItemCount());

        DuaVeSurelerActivity page = tap(list(fragment, R.id.listView), 0, DuaVeSurelerActivity.class);
        assertEquals("Subhaneke", text(page, R.id.tv_toolbar));
        assertEquals(app.getString(R.string.page_subhaneke_text), text(page, R.id.tv_content));
        assertEquals(View.VISIBLE, page.tv_contentAr.getVisibility());
        assertEquals(View.GONE, page.iv_image.getVisibility());
        // Choosing the image option swaps the visibility of the Arabic text and the image.
        page.toggleButtonArabicTextImage.check(R.id.rb_arabicImage);
        assertEquals(View.VISIBLE, page.iv_image.getVisibility());
        assertEquals(View.GONE, page.tv_contentAr.getVisibility());

        click(page.btn_playPuseSound);
        assertTrue(page.myMediaPlayer.isPlaying());
        // Starting the video also stops the sound, and it opens BaseActivityVideo with the page's
        // video id in the "vid" extra.
        click(page.btn_PlayVideo);
        assertTrue(!page.myMediaPlayer.isPlaying());
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseActivityVideo.class.getName(), video.getComponent().getClassName());
        assertEquals(BaseActivityVideo.SUBHANEKE_VIDEO_ID, video.getStringExtra("vid"));

        RecyclerView suras = list(fragment, R.id.listView_sure);
        // Position 27 opens the generic page, titled "Huvallahullezi", while 25 and 26 open their
        // own Hasr and Yasin activities.
        assertEquals("Huvallahullezi", text(tap(suras, 27, DuaVeSurelerActivity.class), R.id.tv_title));
        tap(suras, 25, Hasr.class);
        tap(suras, 26, Yasin.class);
    }

    @Test
    public void aTextPageHidesSoundAndVideoAndShowsItsImageBelowTheText() {
        NamazFragment fragment = show(NamazFragment.newInstance());
        // Card 3 of the namaz grid is a text-only page: the sound and video buttons are INVISIBLE
        // rather than GONE, the text/image toggle and the Arabic text are GONE, and the table
        // image shows.
        DuaVeSurelerActivity page = tap(list(fragment, R.id.listView), 3, DuaVeSurelerActivity.class);
        assertEquals(app.getString(R.string.page_namaz_rekatlari_title), text(page, R.id.tv_title));
        assertEquals(View.INVISIBLE, page.btn_playPuseSound.getVisibility());
        assertEquals(View.INVISIBLE, page.btn_PlayVideo.getVisibility());
        assertEquals(View.GONE, page.toggleViewTextImage.getVisibility());
        assertEquals(View.GONE, page.tv_contentAr.getVisibility());
        assertEquals(View.VISIBLE, page.iv_rekatTable.getVisibility());
        float size = page.tv_content.getTextSize();
        click(page.findViewById(R.id.btn_buyut));
        // getTextSize is in pixels, so one press of the enlarge button is expected to add exactly
        // 2, within 0.01.
        assertEquals(size + 2, page.tv_content.getTextSize(), 0.01);
    }

    @Test
    public void hasrShowsItsPartsAndItsSoundPlaysAndStops() {
        DuaAndSureFragment fragment = show(DuaAndSureFragment.newInstance());
        Hasr hasr = tap(list(fragment, R.id.listView_sure), 25, Hasr.class);
        // The first part shows verses 1 to 3, each followed by a blank line; the fourth part
        // button shows text ending at verse 24, with the hasr_17_24 translation.
        assertEquals("آية 59:1\n\nآية 59:2\n\nآية 59:3\n\n", hasr.tv_contentAr.getText().toString());
        click(hasr.btn_hasr_4);
        assertTrue(hasr.tv_contentAr.getText().toString().endsWith("آية 59:24\n\n"));
        assertEquals(app.getString(R.string.hasr_17_24), hasr.tv_content.getText().toString());

        // Play switches the icon to pause; a second press pauses. Play followed by stop leaves the
        // player stopped with the play icon back, and the loop button turns looping on.
        click(hasr.btn_playPuseSound);
        assertTrue(hasr.myMediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_pause, shadowOf(hasr.btn_playPuseSound.getDrawable()).getCreatedFromResId());
        click(hasr.btn_playPuseSound);
        assertTrue(!hasr.myMediaPlayer.isPlaying());
        click(hasr.btn_playPuseSound);
        click(hasr.btn_StopSound);
        assertTrue(!hasr.myMediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_play, shadowOf(hasr.btn_playPuseSound.getDrawable()).getCreatedFromResId());
        click(hasr.btn_loopSound);
        assertTrue(hasr.myMediaPlayer.isLooping());

        // Text size: each text grows from its own size.
        float arabic = hasr.tv_contentAr.getTextSize();
        // The Arabic text grows by 2 from its own size, not from the translation's size.
        click(hasr.findViewById(R.id.btn_buyut));
        assertEquals(arabic + 2, hasr.tv_contentAr.getTextSize(), 0.01);

        // Yasin is built without an intent and opens on its first Arabic text; its sixth part
        // button shows the yasin_6 translation.
        Yasin yasin = Robolectric.buildActivity(Yasin.class).setup().get();
        assertEquals(app.getString(R.string.yasin_ar_1), yasin.tv_contentAr.getText().toString());
        click(yasin.btn_yasin_6);
        assertEquals(app.getString(R.string.yasin_6), yasin.tv_content.getText().toString());
        click(yasin.btn_playPuseSound);
        assertTrue(yasin.myMediaPlayer.isPlaying());
    }

    @Test
    public void esmaulHusnaListsTheNinetyNineNames() {
        // The list holds 99 rows; the last, at index 98, takes its title from element 98 of
        // list_esmaulhusna and its text from esmaulhusna_99.
        RecyclerView names = list(show(new EsmaulHusnaFragmentNew()), R.id.rv_data);
        assertEquals(99, names.getAdapter().getItemCount());
        View last = row(names, 98);
        assertEquals(app.getResources().getStringArray(R.array.list_esmaulhusna)[98],
                ((TextView) last.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(app.getString(R.string.esmaulhusna_99), ((TextView) last.findViewById(R.id.tv_data)).getText().toString());
    }

    @Test
    public void hadithsListTheAssetOfTheLanguage() {
        // The Turkish hadith asset gives 5 rows, with the text in tv_data.
        RecyclerView hadiths = list(show(new HadisFragment()), R.id.rv_data);
        assertEquals(5, hadiths.getAdapter().getItemCount());
        assertEquals("Hadis metni 1.", ((TextView) row(hadiths, 0).findViewById(R.id.tv_data)).getText().toString());

        // A new fragment is needed after switching to English; in its rows the text is in the
        // title and the data view is GONE.
        LanguageUtils.setLanguage("en");
        hadiths = list(show(new HadisFragment()), R.id.rv_data);
        View first = row(hadiths, 0);
        assertEquals("Hadith 1: a short text.", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.tv_data).getVisibility());
    }

    @Test
    public void conditionPagesShowTheirParsedSections() {
        // The faith page shows its intro in tv_exp and six rows, each split into a title and a
        // body.
        Fragment faith = show(new ImaninSartlariFragment());
        assertEquals("Faith rests on six articles.", ((TextView) faith.requireView().findViewById(R.id.tv_exp)).getText().toString());
        RecyclerView rows = list(faith, R.id.rv_data);
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("Belief in Allah", ((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("He is one.", ((TextView) row(rows, 0).findViewById(R.id.tv_data)).getText().toString());

        // The Islam page has five rows; the last, index 4, is titled "Hajj".
        Fragment islam = show(new IslaminSartlariFragment());
        rows = list(islam, R.id.rv_data);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("Hajj", ((TextView) row(rows, 4).findViewById(R.id.tv_title)).getText().toString());

        // The hafiz page only fills its explanation text, taken from page_davut_kaya_text.
        Fragment hafiz = show(new HafizFragment());
        assertEquals(app.getString(R.string.page_davut_kaya_text),
                ((TextView) hafiz.requireView().findViewById(R.id.tv_exp)).getText().toString());
    }

    @Test
    public void ablutionPrayerAndEzanMenusOpenTheirPages() {
        AbdestFragment abdest = show(new AbdestFragment());
        // Ablution card 1 opens a page whose video button is visible; card 3 of the second grid
        // opens the page with the teyemmum title.
        DuaVeSurelerActivity howTo = tap(list(abdest, R.id.listView), 1, DuaVeSurelerActivity.class);
        assertEquals(app.getString(R.string.page_abdest_nasil_alinir_title), text(howTo, R.id.tv_title));
        assertEquals(View.VISIBLE, howTo.btn_PlayVideo.getVisibility());
        assertEquals(app.getString(R.string.page_teyemmum_nasil_yapilir_title),
                text(tap(list(abdest, R.id.listView_teyemmum), 3, DuaVeSurelerActivity.class), R.id.tv_title));

        NamazFragment namaz = show(NamazFragment.newInstance());
        // Card 4 of the times grid shows the vitir section, titled as the count, the rakat word
        // and the vitir word joined by spaces; card 0 hides that section and its farz text starts
        // with a newline and "1. ".
        SabahNamaziActivity night = tap(list(namaz, R.id.listView_vakit), 4, SabahNamaziActivity.class);
        assertEquals("3 " + app.getString(R.string.rakat) + " " + app.getString(R.string.vitir), text(night, R.id.tv_vitirTitle));
        assertEquals(View.VISIBLE, night.findViewById(R.id.ll_vitir).getVisibility());
        SabahNamaziActivity morning = tap(list(namaz, R.id.listView_vakit), 0, SabahNamaziActivity.class);
        assertEquals(View.GONE, morning.findViewById(R.id.ll_vitir).getVisibility());
        assertTrue(text(morning, R.id.tv_farz).startsWith("\n1. "));
        // Card 1 of the instructions grid opens the women's page, filled in as far as its ninth
        // step.
        NamazKilinisActivity women = tap(list(namaz, R.id.listView_inst), 1, NamazKilinisActivity.class);
        assertEquals(app.getString(R.string.prayer_woman), text(women, R.id.tv_toolbar));
        assertEquals(app.getString(R.string.namaz_kadin_9), text(women, R.id.tv_9));

        EzanFragment ezan = show(EzanFragment.newInstance());
        // Card 1 of the ezan grid opens a page whose Arabic text is page_ezan_duasi_ar.
        DuaVeSurelerActivity dua = tap(list(ezan, R.id.listView_ezan), 1, DuaVeSurelerActivity.class);
        assertEquals(app.getString(R.string.page_ezan_duasi_ar), text(dua, R.id.tv_contentAr));
    }
}
