/*
 * Builds the value object that describes one reading page, through static getters that each return
 * a freshly filled DuaVeSurelerParameters. Every getter goes through make, which copies its six
 * arguments into the new object's fields in order. text is make with the image, Arabic, sound and
 * video slots set to their empty markers. The getters share no state. Only getAbdestNasilAlinir
 * varies at run time: it asks LanguageUtils for the current language to pick its video.
 */
package com.cytanex.duavesureler.activities;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityVideo;
import com.cytanex.duavesureler.activities.language.LanguageUtils;

/**
 * The pages DuaVeSurelerActivity shows, one getter each: title, text, image, Arabic text, sound and
 * YouTube video. drawableId -1 means no image; arabicId and soundId 0 mean none; an empty
 * videoLink hides the video button.
 */
public class DuaVeSurelerParametersHelper {

    /**
     * Every page is built here. The argument order is title, text, image, Arabic, sound, video.
     * The values are stored as given with no checks, so a caller that swaps two int ids still
     * compiles and shows the wrong resource.
     */
    static DuaVeSurelerParameters make(int titleId, int contentTextId, int drawableId, int arabicId, int soundId, String videoLink) {
        // A new instance on every call, so pages never share one object and a change made to one
        // result does not reach another.
        DuaVeSurelerParameters p = new DuaVeSurelerParameters();
        // Fields are assigned directly rather than through setters, so DuaVeSurelerParameters has
        // to keep these six fields reachable from this package.
        p.titleId = titleId;
        p.contentTextId = contentTextId;
        p.drawableId = drawableId;
        p.arabicId = arabicId;
        p.soundId = soundId;
        p.videoLink = videoLink;
        return p;
    }

    /** A page of text only. */
    static DuaVeSurelerParameters text(int titleId, int contentTextId) {
        // Fills the four optional slots with their empty markers. For example, getAbdestNedir ends
        // up with drawableId -1, arabicId 0, soundId 0 and videoLink "", so only its title and
        // text are used.
        return make(titleId, contentTextId, -1, 0, 0, "");
    }

    // Duas (DuaAndSureFragment, first grid); duas and suras have Arabic text with an image of it,
    // a recitation and a video.
    public static DuaVeSurelerParameters getSubhanekeParameters() {
        // Full dua page with all six slots filled. The drawable, Arabic string and raw sound share
        // the title's key (page_subhaneke, subhaneke), and the video id is a BaseActivityVideo
        // constant.
        return make(R.string.page_subhaneke_title, R.string.page_subhaneke_text, R.drawable.page_subhaneke, R.string.page_subhaneke_ar, R.raw.subhaneke, BaseActivityVideo.SUBHANEKE_VIDEO_ID);
    }

    /**
     * Same full shape as Subhaneke, with every resource taken from the ettehiyatu key.
     */
    public static DuaVeSurelerParameters getEttehiyatuParameters() {
        return make(R.string.page_ettehiyatu_title, R.string.page_ettehiyatu_text, R.drawable.page_ettehiyatu, R.string.page_ettehiyatu_ar, R.raw.ettehiyatu, BaseActivityVideo.ETTEHIYATU_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getSalliParameters() {
        return make(R.string.page_salli_title, R.string.page_salli_text, R.drawable.page_salli, R.string.page_salli_ar, R.raw.salli, BaseActivityVideo.SALLI_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getBarikParameters() {
        return make(R.string.page_barik_title, R.string.page_barik_text, R.drawable.page_barik, R.string.page_barik_ar, R.raw.barik, BaseActivityVideo.BARIK_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getRabbenaParameters() {
        return make(R.string.page_rabbena_title, R.string.page_rabbena_text, R.drawable.page_rabbena, R.string.page_rabbena_ar, R.raw.rabbena, BaseActivityVideo.RABBENA_VIDEO_ID);
    }

    /**
     * Rabbena and Rabbena firli are distinct pages: the _firli resources and RABBENAFIRLI_VIDEO_ID
     * belong only to this one.
     */
    public static DuaVeSurelerParameters getRabbenaFirliParameters() {
        return make(R.string.page_rabbena_firli_title, R.string.page_rabbena_firli_text, R.drawable.page_rabbena_firli, R.string.page_rabbena_firli_ar, R.raw.rabbena_firli, BaseActivityVideo.RABBENAFIRLI_VIDEO_ID);
    }

    /**
     * The two kunut duas are separate pages, each with its own text, image, recitation and video
     * constant.
     */
    public static DuaVeSurelerParameters getKunut1Parameters() {
        return make(R.string.page_kunut1_title, R.string.page_kunut1_text, R.drawable.page_kunut1, R.string.page_kunut1_ar, R.raw.kunut1, BaseActivityVideo.KUNUT1_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getKunut2Parameters() {
        return make(R.string.page_kunut2_title, R.string.page_kunut2_text, R.drawable.page_kunut2, R.string.page_kunut2_ar, R.raw.kunut2, BaseActivityVideo.KUNUT2_VIDEO_ID);
    }

    /**
     * Last getter of the dua grid; the sura getters below keep the same six-slot shape.
     */
    public static DuaVeSurelerParameters getAmentuParameters() {
        return make(R.string.page_amentu_title, R.string.page_amentu_text, R.drawable.page_amentu, R.string.page_amentu_ar, R.raw.amentu, BaseActivityVideo.AMENTU_VIDEO_ID);
    }

    // Suras (DuaAndSureFragment, second grid)
    public static DuaVeSurelerParameters getFatihaParameters() {
        // Sura pages take the same full six-slot shape as the duas above; only the resource key
        // and video constant change.
        return make(R.string.page_fatiha_title, R.string.page_fatiha_text, R.drawable.page_fatiha, R.string.page_fatiha_ar, R.raw.fatiha, BaseActivityVideo.FATIHA_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getFilParameters() {
        return make(R.string.page_fil_title, R.string.page_fil_text, R.drawable.page_fil, R.string.page_fil_ar, R.raw.fil, BaseActivityVideo.FIL_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getGureysParameters() {
        return make(R.string.page_gureys_title, R.string.page_gureys_text, R.drawable.page_gureys, R.string.page_gureys_ar, R.raw.gureys, BaseActivityVideo.GUREYS_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getMaunParameters() {
        return make(R.string.page_maun_title, R.string.page_maun_text, R.drawable.page_maun, R.string.page_maun_ar, R.raw.maun, BaseActivityVideo.MAUN_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getKevserParameters() {
        return make(R.string.page_kevser_title, R.string.page_kevser_text, R.drawable.page_kevser, R.string.page_kevser_ar, R.raw.kevser, BaseActivityVideo.KEVSER_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getKafirunParameters() {
        return make(R.string.page_kafirun_title, R.string.page_kafirun_text, R.drawable.page_kafirun, R.string.page_kafirun_ar, R.raw.kafirun, BaseActivityVideo.KAFIRUN_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getNasrParameters() {
        return make(R.string.page_nasr_title, R.string.page_nasr_text, R.drawable.page_nasr, R.string.page_nasr_ar, R.raw.nasr, BaseActivityVideo.NASR_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getTebbetParameters() {
        return make(R.string.page_tebbet_title, R.string.page_tebbet_text, R.drawable.page_tebbet, R.string.page_tebbet_ar, R.raw.tebbet, BaseActivityVideo.TEBBET_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getIhlasParameters() {
        return make(R.string.page_ihlas_title, R.string.page_ihlas_text, R.drawable.page_ihlas, R.string.page_ihlas_ar, R.raw.ihlas, BaseActivityVideo.IHLAS_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getFelakParameters() {
        return make(R.string.page_felak_title, R.string.page_felak_text, R.drawable.page_felak, R.string.page_felak_ar, R.raw.felak, BaseActivityVideo.FELAK_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getNasParameters() {
        return make(R.string.page_nas_title, R.string.page_nas_text, R.drawable.page_nas, R.string.page_nas_ar, R.raw.nas, BaseActivityVideo.NAS_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getAyetelKursiParameters() {
        return make(R.string.page_ayetel_kursi_title, R.string.page_ayetel_kursi_text, R.drawable.page_ayetel_kursi, R.string.page_ayetel_kursi_ar, R.raw.ayetel_kursi, BaseActivityVideo.AYETELKURSI_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getKadirParameters() {
        return make(R.string.page_kadir_title, R.string.page_kadir_text, R.drawable.page_kadir, R.string.page_kadir_ar, R.raw.kadir, BaseActivityVideo.KADIR_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getTekasurParameters() {
        return make(R.string.page_tekasur_title, R.string.page_tekasur_text, R.drawable.page_tekasur, R.string.page_tekasur_ar, R.raw.tekasur, BaseActivityVideo.TEKASUR_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getAsrParameters() {
        return make(R.string.page_asr_title, R.string.page_asr_text, R.drawable.page_asr, R.string.page_asr_ar, R.raw.asr, BaseActivityVideo.ASR_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getHumezeParameters() {
        return make(R.string.page_humeze_title, R.string.page_humeze_text, R.drawable.page_humeze, R.string.page_humeze_ar, R.raw.humeze, BaseActivityVideo.HUMEZE_VIDEO_ID);
    }

    /**
     * Amenerrasulu is built like the suras, with text, image, Arabic, recitation and video all
     * set.
     */
    public static DuaVeSurelerParameters getAmenerrasuluParameters() {
        return make(R.string.page_amenerrasulu_title, R.string.page_amenerrasulu_text, R.drawable.page_amenerrasulu, R.string.page_amenerrasulu_ar, R.raw.amenerrasulu, BaseActivityVideo.AMENERRASULU_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getDuhaParameters() {
        return make(R.string.page_duha_title, R.string.page_duha_text, R.drawable.page_duha, R.string.page_duha_ar, R.raw.duha, BaseActivityVideo.DUHA_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getInsirahParameters() {
        return make(R.string.page_insirah_title, R.string.page_insirah_text, R.drawable.page_insirah, R.string.page_insirah_ar, R.raw.insirah, BaseActivityVideo.INSIRAH_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getTinParameters() {
        return make(R.string.page_tin_title, R.string.page_tin_text, R.drawable.page_tin, R.string.page_tin_ar, R.raw.tin, BaseActivityVideo.TIN_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getAlakParameters() {
        return make(R.string.page_alak_title, R.string.page_alak_text, R.drawable.page_alak, R.string.page_alak_ar, R.raw.alak, BaseActivityVideo.ALAK_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getBeyyineParameters() {
        return make(R.string.page_beyyine_title, R.string.page_beyyine_text, R.drawable.page_beyyine, R.string.page_beyyine_ar, R.raw.beyyine, BaseActivityVideo.BEYYINE_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getZilzalParameters() {
        return make(R.string.page_zilzal_title, R.string.page_zilzal_text, R.drawable.page_zilzal, R.string.page_zilzal_ar, R.raw.zilzal, BaseActivityVideo.ZILZAL_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getAdiyatParameters() {
        return make(R.string.page_adiyat_title, R.string.page_adiyat_text, R.drawable.page_adiyat, R.string.page_adiyat_ar, R.raw.adiyat, BaseActivityVideo.ADIYAT_VIDEO_ID);
    }

    public static DuaVeSurelerParameters getKariyaParameters() {
        return make(R.string.page_kariya_title, R.string.page_kariya_text, R.drawable.page_kariya, R.string.page_kariya_ar, R.raw.kariya, BaseActivityVideo.KARIYA_VIDEO_ID);
    }

    /**
     * Built like the sura pages above, with every slot filled from the huvallahullezi resources,
     * though this getter's name has no Parameters suffix.
     */
    public static DuaVeSurelerParameters getHuvallahullezi() {
        return make(R.string.page_huvallahullezi_title, R.string.page_huvallahullezi_text, R.drawable.page_huvallahullezi, R.string.page_huvallahullezi_ar, R.raw.huvallahullezi, BaseActivityVideo.HUVALLAHULLEZI_VIDEO_ID);
    }

    // Topic pages: abdest (AbdestFragment), prayer (NamazFragment), ezan (EzanFragment)
    public static DuaVeSurelerParameters getAbdestNedir() {
        // Most topic pages from here on go through text. The exceptions are the abdest how-to
        // video, the rekat table image and the two ezan pages with Arabic text.
        return text(R.string.page_abdest_nedir_title, R.string.page_abdest_nedir_text);
    }

    /**
     * Picks the video from the language at call time, checking English, then German, then Arabic.
     * Any other language, such as tr, gets the default ABDEST_VIDEO_ID. Because the choice is made
     * on each call, a page object built before a language switch keeps the old link.
     */
    public static DuaVeSurelerParameters getAbdestNasilAlinir() {
        // The how-to video is recorded in four languages.
        String video = LanguageUtils.isEnglish() ? BaseActivityVideo.ABDEST_VIDEO_ID_EN
                : LanguageUtils.isGerman() ? BaseActivityVideo.ABDEST_VIDEO_ID_DE
                : LanguageUtils.isArabic() ? BaseActivityVideo.ABDEST_VIDEO_ID_AR : BaseActivityVideo.ABDEST_VIDEO_ID;
        // No image, Arabic text or recitation; only the chosen video is set, so this page offers
        // text plus the video button.
        return make(R.string.page_abdest_nasil_alinir_title, R.string.page_abdest_nasil_alinir_text, -1, 0, 0, video);
    }

    public static DuaVeSurelerParameters getAbdestinEdepleri() {
        return text(R.string.page_abdestin_edepleri_title, R.string.page_abdestin_edepleri_text);
    }

    public static DuaVeSurelerParameters getAbdestiBozan() {
        return text(R.string.page_abdesti_bozan_title, R.string.page_abdesti_bozan_text);
    }

    public static DuaVeSurelerParameters getAbdestiBozmayan() {
        return text(R.string.page_abdesti_bozmayan_title, R.string.page_abdesti_bozmayan_text);
    }

    public static DuaVeSurelerParameters getGusulNedir() {
        return text(R.string.page_gusul_nedir_title, R.string.page_gusul_nedir_text);
    }

    public static DuaVeSurelerParameters getGusulFarzSunnet() {
        return text(R.string.page_gusul_farz_sunnet_title, R.string.page_gusul_farz_sunnet_text);
    }

    public static DuaVeSurelerParameters getGusulsuzCaizOlan() {
        return text(R.string.page_gusulsuz_caiz_olan_title, R.string.page_gusulsuz_caiz_olan_text);
    }

    public static DuaVeSurelerParameters getGusulNasilAlinir() {
        return text(R.string.page_gusul_nasil_alinir_title, R.string.page_gusul_nasil_alinir_text);
    }

    public static DuaVeSurelerParameters getGusulNeZamanFarz() {
        return text(R.string.page_gusul_ne_zaman_farz_title, R.string.page_gusul_ne_zaman_farz_text);
    }

    public static DuaVeSurelerParameters getTeyemmumNedir() {
        return text(R.string.page_teyemmum_nedir_title, R.string.page_teyemmum_nedir_text);
    }

    public static DuaVeSurelerParameters getTeyemmumGerektirenHaller() {
        return text(R.string.page_teyemmum_gerektiren_haller_title, R.string.page_teyemmum_gerektiren_haller_text);
    }

    public static DuaVeSurelerParameters getTeyemmumFarzSunnet() {
        return text(R.string.page_teyemmum_farz_sunnet_title, R.string.page_teyemmum_farz_sunnet_text);
    }

    public static DuaVeSurelerParameters getTeyemmunNasilYapilir() {
        return text(R.string.page_teyemmum_nasil_yapilir_title, R.string.page_teyemmum_nasil_yapilir_text);
    }

    /**
     * The prayer topic pages, like the abdest ones, pass only a title and a text id through text.
     */
    public static DuaVeSurelerParameters getNamazNedir() {
        return text(R.string.page_namaz_nedir_title, R.string.page_namaz_nedir_text);
    }

    public static DuaVeSurelerParameters getNamazinCesitleri() {
        return text(R.string.page_namazin_cesitleri_title, R.string.page_namazin_cesitleri_text);
    }

    public static DuaVeSurelerParameters getNamazVakitleri() {
        return text(R.string.page_namaz_vakitleri_title, R.string.page_namaz_vakitleri_text);
    }

    public static DuaVeSurelerParameters getNamazRekatlari() {
        // The one topic page with an image: the rekat table drawable is set while the Arabic,
        // sound and video slots stay empty.
        return make(R.string.page_namaz_rekatlari_title, R.string.page_namaz_rekatlari_text, R.drawable.page_namaz_rekatlari, 0, 0, "");
    }

    public static DuaVeSurelerParameters getNamazinFarzlari() {
        return text(R.string.page_namazin_farzlari_title, R.string.page_namazin_farzlari_text);
    }

    public static DuaVeSurelerParameters getNamazinVacibleri() {
        return text(R.string.page_namazin_vacibleri_title, R.string.page_namazin_vacibleri_text);
    }

    public static DuaVeSurelerParameters getNamazinSunnetleri() {
        return text(R.string.page_namazin_sunnetleri_title, R.string.page_namazin_sunnetleri_text);
    }

    public static DuaVeSurelerParameters getNamazinMekruhlari() {
        return text(R.string.page_namazin_mekruhlari_title, R.string.page_namazin_mekruhlari_text);
    }

    public static DuaVeSurelerParameters getBayramNamazi() {
        return text(R.string.page_bayram_namazi_title, R.string.page_bayram_namazi_text);
    }

    public static DuaVeSurelerParameters getCenazeNamazi() {
        return text(R.string.page_cenaze_namazi_title, R.string.page_cenaze_namazi_text);
    }

    public static DuaVeSurelerParameters getTeravihNamazi() {
        return text(R.string.page_teravih_namazi_title, R.string.page_teravih_namazi_text);
    }

    public static DuaVeSurelerParameters getKazaNamazi() {
        return text(R.string.page_kaza_namazi_title, R.string.page_kaza_namazi_text);
    }

    /**
     * The ezan section opens with a plain text page; the next two add Arabic text.
     */
    public static DuaVeSurelerParameters getEzanNedir() {
        return text(R.string.page_ezan_nedir_title, R.string.page_ezan_nedir_text);
    }

    public static DuaVeSurelerParameters getEzanDuasi() {
        // Arabic text without an image or recitation: drawableId -1 and soundId 0 leave those
        // parts out while arabicId is set.
        return make(R.string.page_ezan_duasi_title, R.string.page_ezan_duasi_text, -1, R.string.page_ezan_duasi_ar, 0, "");
    }

    public static DuaVeSurelerParameters getEzanSozleriAnlami() {
        // Same shape as the ezan dua: the meaning text plus the Arabic words, with no image, sound
        // or video.
        return make(R.string.page_ezan_sozleri_anlami_title, R.string.page_ezan_sozleri_anlami_text, -1, R.string.page_ezan_sozleri_anlami_ar, 0, "");
    }

    // Pages read only for their text: HafizFragment, ImaninSartlariFragment, IslaminSartlariFragment
    public static DuaVeSurelerParameters getDavutKaya() {
        // The title reuses the hafiz_intro string rather than a page_ title resource, so editing
        // hafiz_intro also renames this page.
        return text(R.string.hafiz_intro, R.string.page_davut_kaya_text);
    }

    public static DuaVeSurelerParameters getImaninSartlari() {
        // The title comes from btn_imaninSartlari, not a page_ title resource, so an edit to that
        // string also changes this heading.
        return text(R.string.btn_imaninSartlari, R.string.page_imanin_sartlari_text);
    }

    public static DuaVeSurelerParameters getIslaminSartlari() {
        // The heading shares the islamin_sartlari string with any other user of that id; only the
        // body is a page-specific resource.
        return text(R.string.islamin_sartlari, R.string.page_islamin_sartlari_text);
    }
}
