/*
 * Static helpers store and read the app's settings in one private SharedPreferences file named by
 * PREF_NAME, each setter/getter pair bound to one string key constant. Every method reaches the
 * store through getMySharedPrefs, so all pairs share that file and see each other's writes at
 * once. Almost all writes use apply(), which updates memory immediately and writes to disk in the
 * background; SetDefLanguage alone uses commit(). A getter returns a fixed default when its key
 * was never written, so no call order is required, but defaults differ per key. Arrays and the
 * notification list are kept as Gson JSON strings, and Country and City as their own JSON.
 */
package com.cytanex.duavesureler.checkinapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.activities.prayertime.model.City;
import com.cytanex.duavesureler.activities.prayertime.model.Country;

import java.util.LinkedList;

/**
 * The key strings are the stored names on the device, so renaming one leaves existing values
 * unreachable and its getter falls back to its default.
 */
public class EasySharedPreferences {
    private static final String KEY_REGION_CHANGED = "regionChanged";
    private static final String KEY_REGION_CHANGED_ACTIVITY = "regionChangedActivity";
    private static final String KEY_PRAYER_TIMES_LAST_UPDATED = "prayerTimesLastUpdated";
    private static final String KEY_PRAYER_TIMES_ACTIVITY_LAST_UPDATED = "prayerTimesActivityLastUpdated";
    /**
     * Holds a Gson JSON array of ints, not a plain int; see setMinutesForAlarmTimes.
     */
    public static final String MINUTES_FOR_NAMAZ_ALARM = "alarmMinutes";
    /**
     * Holds a Gson JSON array of booleans written by setActiveAlarmTimes.
     */
    public static final String ACTIVE_ALARM_TIMES = "activeAlarmTimes";
    private static final String KEY_PREV_NOTIF_COUNT = "previousNotificationCount";
    private static final String KEY_INDEX_ALARM_UNIQUE_KEY = "alarmUniqueKey";
    public static final String KEY_BADGE = "badgeCount";
    /**
     * Stores the day number described above setLastHabitReset, with -1 as the unset value.
     */
    private static final String KEY_HABIT_RESET_CURRENT = "crnt_hbt";
    public static final String KEY_IS_DARK_THEME = "isDarkTheme";
    /**
     * Public so other code can open the same file; changing it starts every setting over from its
     * default.
     */
    public static final String PREF_NAME = "my_prefs_name";
    private static final String KEY_SOUND_NOTIFICATIONS = "isWithSound";
    private static final String KEY_VIBRATION_NOTIFICATIONS = "isVibrate";
    private static final String KEY_ALL_NOTIFICATIONS = "isAllNotifActiv";
    private static final String KEY_COUNTRY = "COUNTRY";
    private static final String KEY_CITY = "CITY";
    public static final String KEY_VIP = "vip";
    /**
     * Only ever set to true here, by realVipChecked.
     */
    public static final String KEY_VIP_CHECK = "vipc2";
    public static final String KEY_HATIRLATMA_BILD = "hbild1";
    /**
     * Read back with a default of 20 when unset.
     */
    public static final String KEY_HATIRLATMA_BILD_SAAT = "hbild_saat1";
    /**
     * Read back with a default of 15 when unset.
     */
    public static final String KEY_HATIRLATMA_BILD_DAKIKA = "hbild_dakika1";
    public static final String KEY_ARRAY_COUNTER_GUNLUK = "arrayCounterGunluk";

    public static final String KEY_WIDGET = "widgetmode";
    public static final String KEY_APP_INTRO = "appIntro";
    public static final String KEY_NOTIFICATION_ON_OFF = "notification_on_off";
    /**
     * Holds a JSON list of strings; see GetLastNotifications.
     */
    public static final String KEY_LAST_NOTIFS = "lst_notifs";
    private static final String KEY_LOGIN_ERROR_COUNT = "loginErrorCount";
    public static final String KEY_NOTIFICATION_VOICE = "notificationVoice";
    private static final String KEY_USER_ID = "USER_ID";
    private static final String KEY_USER_TOKEN = "utoken";
    public static final String KEY_NOTIFICATION_MODE = "notificationMode";
    public static final String KEY_VIBRATE_MODE = "vibrationMode";
    public static final String KEY_VIBRATE_MODE_ZIKIR_ONLINE = "vibrationModeZikirOnline";
    private static final String PREF_KEY_SOCIAL_LOGIN_TYPE = "loginSocialType";
    private static final String KEY_APP_OPENED_COUNTER = "appOpenedCounter";
    private static final String KEY_APP_OPENED_COUNTER_OPEN_AD = "appOpenedCounterOpenAd";
    private static final String KEY_APP_OPENED_FIRST = "appOpenedFirst";
    public static final String KEY_LANGUAGE = "lang";
    private static final String KEY_COMPASS_CALIBRATION = "compassCalibration";
    public static final String KEY_HABITS_ON_MAIN = "habits_on_main_activity";
    public static final String KEY_WIDGET_BACKGROUND_COLOR = "widgetBackgroundColor";
    public static final String KEY_WIDGET_TEXT_COLOR = "widgetTextColor";

    private static final String KEY_BACKUP_24_HOUR_TIMER_RESTORE = "restore24hourTimer";
    private static final String KEY_BACKUP_24_HOUR_TIMER_BACKUP = "backup24hourTimer";
    public static final String KEY_LAST_NOTIFICATION = "lastNotification";
    public static final String KEY_BATTERY_OPT = "batopt";
    public static final String KEY_MUST_ASK_BATTERY_OPT = "mustbatopt";
    public static final String KEY_EMAIL_ADDRESS = "email";
    private static final String KEY_CHANNELS_DELETED_ONCE = "channelsDeletedOnce";


    /**
     * Stores one flag under KEY_REGION_CHANGED; it is independent of the activity flag, so
     * clearing one leaves the other as it was.
     */
    public static void setRegionChanged(Context context, boolean value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_REGION_CHANGED, value).apply();
    }

    public static boolean getRegionChanged(Context context) {
        // Defaults to true, so before any write the region reads as changed.
        return getMySharedPrefs(context).getBoolean(KEY_REGION_CHANGED, true);
    }

    /**
     * Separate flag under its own key, so two readers can each consume a region change without
     * clearing the other's.
     */
    public static void setRegionChangedActivity(Context context, boolean value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_REGION_CHANGED_ACTIVITY, value).apply();
    }

    public static boolean getRegionChangedActivity(Context context) {
        return getMySharedPrefs(context).getBoolean(KEY_REGION_CHANGED_ACTIVITY, true);
    }

    /**
     * Stores a long under its own key; the activity variant below is a separate value and is not
     * updated by this call.
     */
    public static void setPrayerTimesLastUpdated(Context context, long value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putLong(KEY_PRAYER_TIMES_LAST_UPDATED, value).apply();
    }

    public static long getPrayerTimesLastUpdated(Context context) {
        // Returns 0 until a value has been stored.
        return getMySharedPrefs(context).getLong(KEY_PRAYER_TIMES_LAST_UPDATED, 0);
    }

    public static void setPrayerTimesActivityLastUpdated(Context context, long value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putLong(KEY_PRAYER_TIMES_ACTIVITY_LAST_UPDATED, value).apply();
    }

    public static long getPrayerTimesActivityLastUpdated(Context context) {
        return getMySharedPrefs(context).getLong(KEY_PRAYER_TIMES_ACTIVITY_LAST_UPDATED, 0);
    }

    /**
     * Stores the int under "alarmUniqueKey"; the value is kept as given, with no increment or
     * range check here.
     */
    public static void setUniqueAlarmCount(Context context, int index) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putInt(KEY_INDEX_ALARM_UNIQUE_KEY, index).apply();
    }

    /**
     * Returns 0 when no value has been stored yet.
     */
    public static int getUniqueAlarmCount(Context context) {
        return getMySharedPrefs(context).getInt(KEY_INDEX_ALARM_UNIQUE_KEY, 0);
    }

    public static void setNotifCount(Context context, int value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putInt(KEY_PREV_NOTIF_COUNT, value).apply();
    }

    public static int getNotifCount(Context context) {
        // Defaults to 0 when no count was stored.
        return getMySharedPrefs(context).getInt(KEY_PREV_NOTIF_COUNT, 0);
    }

    //-1 -> it has never been reset
    //otherwise -> day of the year habit has last been reset
    public static void setLastHabitReset(Context context, int value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putInt(KEY_HABIT_RESET_CURRENT, value).apply();
    }

    public static int getLastHabitReset(Context context) {
        // The -1 default lets a fresh install read as never reset.
        return getMySharedPrefs(context).getInt(KEY_HABIT_RESET_CURRENT, -1);
    }

    /**
     * The boxed Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
     */
    public static void setIsDarkTheme(Context context, Boolean value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_IS_DARK_THEME, value).apply();
    }

    public static Boolean getIsDarkTheme(Context context) {
        // Always non-null: the primitive result is boxed, and false is returned when unset.
        return getMySharedPrefs(context).getBoolean(KEY_IS_DARK_THEME, false);
    }

    /**
     * Country must be non-null because toJson is called on it; the JSON string replaces any
     * earlier value.
     */
    public static void PutCountry(Context context, Country country) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putString(KEY_COUNTRY, country.toJson()).apply();
    }

    public static Country GetCountry(Context context) {
        SharedPreferences preferences = getMySharedPrefs(context);
        // An empty string is the marker for "never stored".
        String countryJson = preferences.getString(KEY_COUNTRY,"");

        // Example: on a fresh install countryJson is "", so null is returned and callers must
        // handle that before any PutCountry.
        if (countryJson.equals("")){
            return null;
        }
        return Country.fromJson(countryJson);
    }

    public static void PutCity(Context context, City city) {
        SharedPreferences preferences = getMySharedPrefs(context);
        // The city is stored independently of the country, so a city can be replaced without
        // touching the country.
        preferences.edit().putString(KEY_CITY, city.toJson()).apply();
    }

    public static City GetCity(Context context) {
        SharedPreferences preferences = getMySharedPrefs(context);
        String cityJson = preferences.getString(KEY_CITY,"");

        // Same empty-string check as GetCountry: returns null until a city has been stored.
        if (cityJson.equals("")){
            return null;
        }
        return City.fromJson(cityJson);
    }

    public static void PutCountryCity(Context context, Country country, City city) {
        SharedPreferences preferences = getMySharedPrefs(context);
        // Both strings go through one editor and one apply(), so readers see the new country and
        // city together, never one without the other.
        preferences.edit().putString(KEY_COUNTRY, country.toJson()).putString(KEY_CITY, city.toJson()).apply();
    }

    public static void setVipUser(Context context, boolean status) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_VIP, status).apply();
    }

    public static boolean isVipUser(Context context) {
        // Defaults to false when no status was stored.
        return getMySharedPrefs(context).getBoolean(KEY_VIP, false);
    }

    /**
     * Only ever writes true; no method in this class sets the flag back to false.
     */
    public static void realVipChecked(Context context) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_VIP_CHECK, true).apply();
    }

    public static boolean isRealVipChecked(Context context) {
        return getMySharedPrefs(context).getBoolean(KEY_VIP_CHECK, false);
    }

    public static void setHatirlatmaBildirim(Context context, boolean value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_HATIRLATMA_BILD, value).apply();
    }

    public static boolean getHatirlatmaBildirim(Context context) {
        // Defaults to true, so this reads as enabled until false is stored.
        return getMySharedPrefs(context).getBoolean(KEY_HATIRLATMA_BILD, true);
    }

    public static void setHatirlatmaBildirimSaati(Context context, int value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putInt(KEY_HATIRLATMA_BILD_SAAT, value).apply();
    }

    public static int getHatirlatmaBildirimSaati(Context context) {
        // Defaults to 20 when unset; the paired minute getter defaults to 15.
        return getMySharedPrefs(context).getInt(KEY_HATIRLATMA_BILD_SAAT, 20);
    }

    public static void setHatirlatmaBildirimDakika(Context context, int value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putInt(KEY_HATIRLATMA_BILD_DAKIKA, value).apply();
    }

    public static int getHatirlatmaBildirimDakika(Context context) {
        // Defaults to 15 when unset.
        return getMySharedPrefs(context).getInt(KEY_HATIRLATMA_BILD_DAKIKA, 15);
    }

    public static void setCounterBildirim(Context context, int value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putInt(KEY_ARRAY_COUNTER_GUNLUK, value).apply();
    }

    public static int getCounterBildirim(Context context) {
        // Defaults to 0 when unset.
        return getMySharedPrefs(context).getInt(KEY_ARRAY_COUNTER_GUNLUK, 0);
    }

    /**
     * Every accessor in this class goes through this method; MODE_PRIVATE keeps the file readable
     * only by this app, and Android returns the same cached instance for the same name.
     */
    public static SharedPreferences getMySharedPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setNotificationMode(Context context, boolean value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_NOTIFICATION_MODE, value).apply();
    }

    public static boolean getNotificationMode(Context context) {
        // Defaults to true when unset.
        return getMySharedPrefs(context).getBoolean(KEY_NOTIFICATION_MODE, true);
    }

    public static void setBadgeCount(Context context, int value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putInt(KEY_BADGE, value).apply();
    }

    public static int getBadgeCount(Context context) {
        // Defaults to 0 when unset.
        return getMySharedPrefs(context).getInt(KEY_BADGE, 0);
    }

    public static void setMinutesForAlarmTimes(Context context, int[] minutesArray) {
        Gson gson = new Gson();
        // Gson turns the array into a JSON array string, e.g. {5, 10} becomes "[5,10]".
        String json = gson.toJson(minutesArray);
        SharedPreferences prefs = getMySharedPrefs(context);
        prefs.edit().putString(MINUTES_FOR_NAMAZ_ALARM, json).apply();
    }

    /**
     * Reverses setMinutesForAlarmTimes with Gson.
     */
    public static int[] getMinutesForAlarmTiems(Context context) {
        SharedPreferences prefs = getMySharedPrefs(context);
        Gson gson = new Gson();
        // The "" fallback makes Gson return null, so this method returns null until the array has
        // been stored; malformed JSON throws, because nothing here catches it.
        String json = prefs.getString(MINUTES_FOR_NAMAZ_ALARM, "");
        int[] array = gson.fromJson(json, int[].class);
        return array;
    }

    public static void setActiveAlarmTimes(Context context, boolean[] minutesArray) {
        Gson gson = new Gson();
        // Serialized the same way as the minutes array, e.g. {true,false} becomes "[true,false]".
        String json = gson.toJson(minutesArray);
        SharedPreferences prefs = getMySharedPrefs(context);
        prefs.edit().putString(ACTIVE_ALARM_TIMES, json).apply();
    }
    public static boolean[] getActiveAlarmTiems(Context context) {
        SharedPreferences prefs = getMySharedPrefs(context);
        Gson gson = new Gson();
        String json = prefs.getString(ACTIVE_ALARM_TIMES, "");
        // Returns null when nothing was stored, since Gson yields null for an empty string.
        return gson.fromJson(json, boolean[].class);
    }

    public static void PutIsAllNotifActive(Context context, boolean isAllNotifActiv) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_ALL_NOTIFICATIONS, isAllNotifActiv).apply();
    }

    public static boolean GetIsAllNotifActive(Context context) {
        SharedPreferences prefs = getMySharedPrefs(context);
        // Defaults to true, so notifications read as active on a fresh install.
        return prefs.getBoolean(KEY_ALL_NOTIFICATIONS, true);
    }

    public static void PutIsVibrate(Context context, boolean isVibrate) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_VIBRATION_NOTIFICATIONS, isVibrate).apply();
    }

    public static boolean GetIsVibrate(Context context) {
        SharedPreferences prefs = getMySharedPrefs(context);
        // Defaults to true when unset.
        return prefs.getBoolean(KEY_VIBRATION_NOTIFICATIONS, true);
    }

    public static void PutIsWithSound(Context context, boolean isSoundActive) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_SOUND_NOTIFICATIONS, isSoundActive).apply();
    }

    public static boolean GetIsWithSound(Context context) {
        SharedPreferences prefs = getMySharedPrefs(context);
        // Defaults to true when unset.
        return prefs.getBoolean(KEY_SOUND_NOTIFICATIONS, true);
    }

    public static void setVibrationMode(Context context, boolean value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_VIBRATE_MODE, value).apply();
    }

    public static boolean getVibrationMode(Context context) {
        // Defaults to true; this key is separate from KEY_VIBRATION_NOTIFICATIONS used by
        // PutIsVibrate.
        return getMySharedPrefs(context).getBoolean(KEY_VIBRATE_MODE, true);
    }

    public static void setVibrationModeZikirOnline(Context context, boolean value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_VIBRATE_MODE_ZIKIR_ONLINE, value).apply();
    }

    public static boolean getVibrationModeZikirOnline(Context context) {
        // Defaults to true when unset.
        return getMySharedPrefs(context).getBoolean(KEY_VIBRATE_MODE_ZIKIR_ONLINE, true);
    }

    public static void setWidgetMode(Context context, boolean isAllNotifActiv) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_WIDGET, isAllNotifActiv).apply();
    }

    public static boolean getWidgetMode(Context context) {
        SharedPreferences prefs = getMySharedPrefs(context);
        // Defaults to true when unset.
        return prefs.getBoolean(KEY_WIDGET, true);
    }

    public static void setAppIntro(Context context, boolean introShown) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_APP_INTRO, introShown).apply();
    }

    public static boolean getAppIntro(Context context) {
        // Defaults to false, so the intro reads as not shown until true is stored.
        return getMySharedPrefs(context).getBoolean(KEY_APP_INTRO, false);
    }

    public static void setLastNotificationId(Context context, String lastNotification) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putString(KEY_LAST_NOTIFICATION, lastNotification).apply();
    }

    public static String getLastNotificationId(Context context) {
        // Returns "" when no id has been stored.
        return getMySharedPrefs(context).getString(KEY_LAST_NOTIFICATION, "");
    }

    public static LinkedList<String> GetLastNotifications(Context context){
        SharedPreferences prefs = getMySharedPrefs(context);
        String json = prefs.getString(KEY_LAST_NOTIFS, "");
        // Skips Gson when nothing was stored, so this path goes straight to a new empty list.
        if(!json.isEmpty()) {
            try {
                // The TypeToken subclass keeps the generic element type, so Gson builds a
                // LinkedList of String rather than a raw list.
                LinkedList<String> lst = new Gson().fromJson(json, new TypeToken<LinkedList<String>>() {}.getType());
                return lst;
            } catch(Exception e) {  }
        }
        // A fresh list each call, so callers may change it without affecting stored data until
        // SetLastNotifications is called.
        return new LinkedList<>();
    }

    public static void SetLastNotifications(Context context, LinkedList<String> lst) {
        SharedPreferences preferences = getMySharedPrefs(context);
        // Serializes the whole list and overwrites the stored value; nothing is merged with what
        // was there before.
        String json = new Gson().toJson(lst);
        preferences.edit().putString(KEY_LAST_NOTIFS, json).apply();
    }

    /**
     * Stored under the "loginErrorCount" key.
     */
    public static void SetHalakaErrorCounter(Context context, int value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putInt(KEY_LOGIN_ERROR_COUNT, value).apply();
    }

    public static int GetHalakaErrorCounter(Context context) {
        // Defaults to 0 when no count was stored.
        return getMySharedPrefs(context).getInt(KEY_LOGIN_ERROR_COUNT, 0);
    }

    public static void setNotificationVoice(Context context, int setNotificationVoice) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putInt(KEY_NOTIFICATION_VOICE, setNotificationVoice).apply();
    }

    public static int getNotificationVoice(Context context) {
        // Defaults to 0 when unset.
        return getMySharedPrefs(context).getInt(KEY_NOTIFICATION_VOICE, 0);
    }

    public static void setNotificationOnOff(Context context, boolean value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_NOTIFICATION_ON_OFF, value).apply();
    }

    public static boolean getNotificationOnOff(Context context) {
        // Defaults to true when unset.
        return getMySharedPrefs(context).getBoolean(KEY_NOTIFICATION_ON_OFF, true);
    }

    public static String GetUserID(Context context) {
        // Returns "" when no id has been stored.
        return getMySharedPrefs(context).getString(KEY_USER_ID, "");
    }

    public static void PutUserID(Context context, String UserID) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putString(KEY_USER_ID, UserID).apply();
    }

    public static String GetUserToken(Context context) {
        // Returns "" when no token has been stored.
        return getMySharedPrefs(context).getString(KEY_USER_TOKEN, "");
    }

    public static void PutUserToken(Context context, String token) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static void PutUserIDAndToken(Context context, String UserID, String token) {
        SharedPreferences preferences = getMySharedPrefs(context);
        // Id and token go through one editor and one apply(), so readers never see a new id paired
        // with an old token.
        preferences.edit().putString(KEY_USER_ID, UserID).putString(KEY_USER_TOKEN, token).apply();
    }

    public static String getSocialLoginType(Context context) {
        // Returns "" when unset.
        return getMySharedPrefs(context).getString(PREF_KEY_SOCIAL_LOGIN_TYPE, "");
    }

    public static void setSocialLoginType(Context context, String value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putString(PREF_KEY_SOCIAL_LOGIN_TYPE, value).apply();
    }

    public static void clearSocialInfo(Context context) {
        SharedPreferences preferences = getMySharedPrefs(context);
        // Writes "" instead of removing the key, so getSocialLoginType returns "" after this just
        // as it does when nothing was stored.
        preferences.edit().putString(PREF_KEY_SOCIAL_LOGIN_TYPE, "").apply();
    }

    public static void setCalibrationCounter(Context context, int value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putInt(KEY_COMPASS_CALIBRATION, value).apply();
    }

    public static int getCalibrationCounter(Context context) {
        // Defaults to 0 when unset.
        return getMySharedPrefs(context).getInt(KEY_COMPASS_CALIBRATION, 0);
    }

    public static void setAppOpenedCounter(Context context, int count) {
        SharedPreferences preferences = getMySharedPrefs(context);
        // Stores the count as given; any increment has to be done by the caller.
        preferences.edit().putInt(KEY_APP_OPENED_COUNTER, count).apply();
    }

    public static int getAppOpenedCounter(Context context) {
        // Defaults to 0 when unset.
        return getMySharedPrefs(context).getInt(KEY_APP_OPENED_COUNTER, 0);
    }

    public static void setAppOpenedCounterOpenAd(Context context, int count) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putInt(KEY_APP_OPENED_COUNTER_OPEN_AD, count).apply();
    }

    public static int getAppOpenedCounterOpenAd(Context context) {
        // Kept under its own key, separate from KEY_APP_OPENED_COUNTER, so the two counts can be
        // reset independently.
        return getMySharedPrefs(context).getInt(KEY_APP_OPENED_COUNTER_OPEN_AD, 0);
    }

    public static String GetDefLanguage(Context context) {
        // Returns "" when no language was stored.
        return getMySharedPrefs(context).getString(KEY_LANGUAGE, "");
    }

    public static void SetDefLanguage(Context context, String lang) {
        SharedPreferences preferences = getMySharedPrefs(context);
        // commit() writes to disk on the calling thread before returning, unlike the apply() calls
        // elsewhere; its boolean result is ignored here.
        preferences.edit().putString(KEY_LANGUAGE, lang).commit();
    }

    public static void setAppOpenedFirst(Context context, boolean value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_APP_OPENED_FIRST, value).apply();
    }

    public static boolean isAppOpenedFirst(Context context) {
        // Defaults to true, so this reads as a first open until false is stored.
        return getMySharedPrefs(context).getBoolean(KEY_APP_OPENED_FIRST, true);
    }

    public static void setHabitsOnMain(Context context, boolean on) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_HABITS_ON_MAIN, on).apply();
    }

    public static boolean getHabitsOnMain(Context context) {
        // Defaults to true when unset.
        return getMySharedPrefs(context).getBoolean(KEY_HABITS_ON_MAIN, true);
    }

    public static void setWidgetBackgroundColor(Context context, int color) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putInt(KEY_WIDGET_BACKGROUND_COLOR, color).apply();
    }

    public static int getWidgetBackgroundColor(Context context) {
        // Defaults to Color.WHITE when no background color was stored.
        return getMySharedPrefs(context).getInt(KEY_WIDGET_BACKGROUND_COLOR, Color.WHITE);
    }

    public static void setWidgetTextColor(Context context, int color) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putInt(KEY_WIDGET_TEXT_COLOR, color).apply();
    }

    public static int getWidgetTextColor(Context context) {
        // Defaults to Color.BLACK, which contrasts with the white default background.
        return getMySharedPrefs(context).getInt(KEY_WIDGET_TEXT_COLOR, Color.BLACK);
    }

    /**
     * Stores the millisecond value passed in under the restore key, separate from the backup key.
     */
    public static void setRestore24HourTimer(Context context, long timeMillis) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putLong(KEY_BACKUP_24_HOUR_TIMER_RESTORE, timeMillis).apply();
    }

    public static Long getRestore24HourTimer(Context context) {
        // The primitive long is boxed into Long, so the result is never null; 0 means unset.
        return getMySharedPrefs(context).getLong(KEY_BACKUP_24_HOUR_TIMER_RESTORE, 0);
    }

    public static void setBackup24HourTimer(Context context, long timeMillis) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putLong(KEY_BACKUP_24_HOUR_TIMER_BACKUP, timeMillis).apply();
    }

    public static Long getBackup24HourTimer(Context context) {
        // Returns 0 until setBackup24HourTimer has been called.
        return getMySharedPrefs(context).getLong(KEY_BACKUP_24_HOUR_TIMER_BACKUP, 0);
    }

    /**
     * Takes no Context and uses the application instance from MyApp instead, so it depends on that
     * instance being available.
     */
    public static boolean hasAskedForBatteryOptimization() {
        return getMySharedPrefs(MyApp.Companion.getInstance()).getBoolean(KEY_BATTERY_OPT, false);
    }

    public static void setAskedForBatteryOptimization() {
        // Only ever writes true; no method here clears the flag.
        getMySharedPrefs(MyApp.Companion.getInstance()).edit().putBoolean(KEY_BATTERY_OPT, true).apply();
    }

    public static boolean isMustAskForBatteryOptimization() {
        // Defaults to false when unset.
        return getMySharedPrefs(MyApp.Companion.getInstance()).getBoolean(KEY_MUST_ASK_BATTERY_OPT, false);
    }

    public static void setMustAskForBatteryOptimization() {
        // Only writes true, under a key separate from KEY_BATTERY_OPT.
        getMySharedPrefs(MyApp.Companion.getInstance()).edit().putBoolean(KEY_MUST_ASK_BATTERY_OPT, true).apply();
    }

    /**
     * Stores the flag under KEY_CHANNELS_DELETED_ONCE.
     */
    public static void setChannelsDeletedOnce(Context context, boolean value) {
        SharedPreferences preferences = getMySharedPrefs(context);
        preferences.edit().putBoolean(KEY_CHANNELS_DELETED_ONCE, value).apply();
    }

    public static boolean getChannelsDeletedOnce(Context context) {
        // Defaults to false, so this reads as not done until true is stored.
        return getMySharedPrefs(context).getBoolean(KEY_CHANNELS_DELETED_ONCE, false);
    }
}
