/*
 * Stores one day's six prayer times as a greenDAO row, finds today's row by its date string, and
 * works out which time comes next. The next-time logic turns the current time and each stored
 * "HH:mm" into minutes since midnight and picks the first stored time that is later.
 */
package com.cytanex.duavesureler.activities.prayertime.model;

import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One day's prayer times: date as "yyyy-MM-dd", each time as "HH:mm", in imsak..yatsi order.
 */
@Entity
public class PrayerTime {

    @Id
    private Long id;
    private String date;
    private String imsak;
    private String gunes;
    private String ogle;
    private String ikindi;
    private String aksam;
    private String yatsi;

    public PrayerTime(Long id, String date, String imsak, String gunes, String ogle, String ikindi,
            String aksam, String yatsi) {
        this.id = id;
        this.date = date;
        this.imsak = imsak;
        this.gunes = gunes;
        this.ogle = ogle;
        this.ikindi = ikindi;
        this.aksam = aksam;
        this.yatsi = yatsi;
    }

    /**
     * Empty constructor for code that fills the fields afterwards, such as Gson building rows for
     * PrayerTimeResponse.
     */
    public PrayerTime() {
    }

    /**
     * Today's row, or null when none is stored.
     */
    public static PrayerTime GetTodayPrayertime(PrayerTimeDao dao) {
        // Rows match only when their date string equals today's string from DateUtils exactly; if
        // several rows match, the first one listed is returned.
        List<PrayerTime> list = dao.queryBuilder()
                .where(PrayerTimeDao.Properties.Date.eq(DateUtils.GetTodaysDateNVFormate())).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public String[] getTimesAsArray() {
        return new String[]{imsak, gunes, ogle, ikindi, aksam, yatsi};
    }

    /**
     * Index (0..5, imsak..yatsi) of the next prayer from now; 0 before imsak and after yatsi.
     */
    public int getNextTimeIndex() {
        Calendar now = Calendar.getInstance();
        // Minutes since midnight, e.g. 13:05 gives 13*60+5 = 785.
        int minutesNow = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        String[] times = getTimesAsArray();
        for (int i = 0; i < times.length; i++) {
            Date d = parse(times[i]);
            // A null or unreadable time is skipped, so the next readable time can win.
            if (d == null) continue;
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            // The comparison is strict: at 13:05 an ogle of "13:05" (785) is passed over, and an
            // ikindi of "16:30" (990) returns 3.
            if (c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) > minutesNow) return i;
        }
        // When no time is later, as after yatsi, index 0 points at imsak, taken as the next day's.
        return 0;
    }

    /**
     * The next prayer's time of day (its date part is not today's).
     */
    public Date getNextTime() {
        // Null when the chosen time cannot be parsed; otherwise the date part is the one
        // SimpleDateFormat gives a time-only text, 1 January 1970.
        return parse(getTimesAsArray()[getNextTimeIndex()]);
    }

    private static Date parse(String hhmm) {
        try {
            // A fresh SimpleDateFormat on each call avoids sharing one, since the class is not
            // thread-safe; Locale.ENGLISH keeps parsing independent of the device language.
            return new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(hhmm);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImsak() {
        return this.imsak;
    }

    public void setImsak(String imsak) {
        this.imsak = imsak;
    }

    public String getGunes() {
        return this.gunes;
    }

    public void setGunes(String gunes) {
        this.gunes = gunes;
    }

    public String getOgle() {
        return this.ogle;
    }

    public void setOgle(String ogle) {
        this.ogle = ogle;
    }

    public String getIkindi() {
        return this.ikindi;
    }

    public void setIkindi(String ikindi) {
        this.ikindi = ikindi;
    }

    public String getAksam() {
        return this.aksam;
    }

    public void setAksam(String aksam) {
        this.aksam = aksam;
    }

    public String getYatsi() {
        return this.yatsi;
    }

    public void setYatsi(String yatsi) {
        this.yatsi = yatsi;
    }
}
