/*
 * Receives the daily broadcast that GunlukDuaHatirlatma schedules and, when the reminder
 * preference is on, posts a habit-reminder notification through NotificationHandler. The
 * preference is read on every delivery. Switching it off stops the notifications, but the alarm
 * itself keeps firing until it is cancelled.
 */
package com.cytanex.duavesureler.gunlukhatirlatici;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

public class SabahMasaReciever extends BroadcastReceiver {
    /**
     * Twenty-two Turkish question prompts, rebuilt with each receiver instance.
     */
    String[] array_gunluk_bildirimler = {
            "Bu gün ALLAH rızası için ne yaptın?",
            "Bu gün ALLAH rızası için fakir doyurdun mu?",
            "Bu gün ALLAH rızası için küsleri barıştırdın mı?",
            "Bu gün ALLAH rızası için kaç kişi ile selamlaştın?",
            "Bu gün ALLAH rızası için düşküne sadaka verdin mi?",
            "Bu gün ALLAH rızası için kaç yardıma muhtaca el uzattın?",
            "Bu gün ALLAH rızası için sofrana, evine misafir davet ettin mi?",
            "Bu gün ALLAH rızası için akraba ziyaretlerinde bulundun mu?",
            "Bu gün ALLAH rızası için sana yapılan haksızlıkları affettin mi?",
            "Bu gün ALLAH rızası için tartıda, terazi de kul hakkını gözettin mi?",
            "Bu gün ALLAH rızası için tanıdık, tanımadık cenaze takip ettin mi?",
            "Bu gün ALLAH rızası için küçükte olsa birilerine hediyeler verdin mi?",
            "Bu gün ALLAH rızası için yerdeki taşı, poşeti çalı, çırpıyı topladın mı?",
            "Bu gün ALLAH rızası için tanıdık, tanımadık hasta ziyaretinde bulundun mu?",
            "Bu gün ALLAH rızası için elinden geldiğince ağaç dikip, yeşillikleri suladın mı ?",
            "Bu gün ALLAH rızası için ilim öğrenmeye veya bildiklerini öğretmeye çalıştın mı?",
            "Bu gün ALLAH rızası için başıboş hayvanları elinden geldiğince besleyebildin mi?",
            "Bu gün ALLAH rızası için çocuk yuvalarına uğrayıp sevgiye susamışları sevindirdin mi?",
            "Bu gün ALLAH rızası için otobüste, trende, vapurda yaşlıya, hastaya, yorguna yer verdin mi?",
            "Bu gün ALLAH rızası için insanların senden istediklerini yerine getirip onların gönüllerini aldın mı?",
            "Bu gün ALLAH rızası için huzur evlerini ziyaret edip yaşlıların ellerini öperek hayır dualarını aldın mı?",
            "Bu gün ALLAH rızası için hiç bir şey yapamadın ise gıybet veya dedikodu yapmayıp sükut etmeyi denedin mi?",
    };
    /**
     * Five English prompts. Only the first lines up with the Turkish array, so index i in one is
     * not the counterpart of index i in the other.
     */
    String[] array_gunluk_bildirimler_en = {
            "What did you do for ALLAH today?",
            "Did you make your Salahs(Prayers) today?",
            "Did you help someone poor today?",
            "Did you visited some relatives today?",
            "Did you Pray your Qaza Prayers?"

            };

    /**
     * Runs on the main thread for each alarm delivery, and the work stays short: one preference
     * read, two string lookups and one notification post.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {

        // Check shared preferences to ensure they have not cancelled alarms
        if (EasySharedPreferences.getHatirlatmaBildirim(context)) {


            // The title and text are resolved from string resources at delivery time. Build uses
            // autoCancel and a new time-based id, so each day's reminder is added beside any
            // unread earlier one rather than replacing it.
            String title = context.getString(R.string.btn_txt_habit_tracker);
            String gunluk_mesaj = context.getString(R.string.txt_habit_reminder_notification);

            NotificationHandler.Build(context, title, gunluk_mesaj);

        }


    }

}
