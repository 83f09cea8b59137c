/*
 * Static date helpers that format parts of today's date, shift and compare dates, and make
 * Hijri-calendar checks through UmmalquraCalendar. Each method reads the device clock and default
 * time zone through new Date or Calendar.getInstance, so results follow the current moment.
 */
package com.cytanex.duavesureler.activities.prayertime.utils;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.cytanex.duavesureler.util.Analytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String GetThisDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(new Date());
    }

    public static String GetThisMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(new Date());
    }

    public static String GetThisYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(new Date());
    }

    public static int GetWeekday() {
        Date currentTime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        // Returns the Calendar constant, from 1 for SUNDAY to 7 for SATURDAY.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static String GetTodaysDateFormate() {

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(new Date().getTime());

        return formattedDate;
    }

    public static String GetTodaysDateNVFormate() {

        // Locale.ENGLISH makes the output independent of the device locale: a four-digit year, a
        // two-digit month and a two-digit day joined by hyphens.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String formattedDate = df.format(new Date().getTime());

        return formattedDate;
    }

    public static Date addDaysToDate(Date dt, int daysToAdd) {

        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        c.add(Calendar.DATE, daysToAdd);

        return c.getTime();
    }

    public static long diffBetweenDatesByMilliSec(Date date1, Date date2) {
        // The result is the absolute gap whatever the argument order; for example, date1 one
        // minute after date2 gives 60000, not -60000.
        long diff = date2.getTime() - date1.getTime();
        if (diff < 0)
            return date1.getTime() - date2.getTime();
        return diff;
    }

    public static long diffBetweenNowAnd(Date date2) {
        Date date1 = new Date();
        return diffBetweenDatesByMilliSec(date1, date2);
    }

    /**
     * The date is now plus one day, and only hour and minute come from the argument, so seconds
     * and milliseconds keep those of the current moment; at 22:15:40 with an argument of 05:30,
     * the result is tomorrow at 05:30:40.
     */
    public static Date getTomorrowWithSameHours(Date todayWithHours) {
        Calendar c = Calendar.getInstance();
        Calendar hoursPicker = Calendar.getInstance();
        c.setTime(c.getTime());
        c.add(Calendar.DATE, 1);
        hoursPicker.setTime(todayWithHours);
        c.set(Calendar.HOUR_OF_DAY, hoursPicker.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, hoursPicker.get(Calendar.MINUTE));

        return c.getTime();
    }


    public static boolean isWithinSameHourAndSameDay(Date dateToCheck) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateToCheck);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // True only when hour, day of year and year all match the current moment; minutes are
        // ignored, so 10:05 and 10:55 today both pass.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == cal.get(Calendar.HOUR_OF_DAY) &&
                day == cal.get(Calendar.DAY_OF_YEAR) &&
                Calendar.getInstance().get(Calendar.YEAR) == cal.get(Calendar.YEAR);
    }

    /**
     * Works like getTomorrowWithSameHours but for today, copying hour, minute and second;
     * milliseconds stay those of now.
     */
    public static Date getTodayWithSameTime(Date hoursPicker) {
        Calendar c = Calendar.getInstance();
        c.setTime(c.getTime());

        Calendar timePicker = Calendar.getInstance();
        timePicker.setTime(hoursPicker);

        c.set(Calendar.HOUR_OF_DAY, timePicker.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, timePicker.get(Calendar.MINUTE));
        c.set(Calendar.SECOND, timePicker.get(Calendar.SECOND));

        return c.getTime();
    }

    public static boolean isWithinRange(Date dateToCheck, Date startRange, Date endRange) {
        // Both ends are inclusive: a date equal to startRange or endRange counts as within.
        return !dateToCheck.before(startRange) && !dateToCheck.after(endRange);
    }


    /**
     * Formats today's Hijri date as day, month name in the ar locale and year, separated by
     * hyphens; on any exception it logs, reports to Analytics and returns an empty string.
     */
    public static String todayHijriArabic() {
        try {
            UmmalquraCalendar ummalquraCalendar = new UmmalquraCalendar();

            int year = ummalquraCalendar.get(Calendar.YEAR);
            ummalquraCalendar.get(Calendar.MONTH);
            int day = ummalquraCalendar.get(Calendar.DAY_OF_MONTH);

            Locale localeTR = new Locale("ar");
            return String.format("%s- %s - %s", day, ummalquraCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, localeTR), year);
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.exception(e);

        }
        return "";
    }


    public static boolean isRamadan() {
        try {
            UmmalquraCalendar ummalquraCalendar = new UmmalquraCalendar();

            int month = ummalquraCalendar.get(Calendar.MONTH);
            // Calendar.MONTH counts from zero, so 8 is the ninth Hijri month.
            if (month == 8)
                return true;
            else
                return false;
        } catch (Exception e) {

            // If the Hijri calendar throws, the answer falls back to whether now lies inside a
            // fixed range parsed here; a parse failure yields false.
            SimpleDateFormat parser = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
            try {
                Date startRange = parser.parse("26/05/2017 00:00");
                Date endRange = parser.parse("25/06/2017 00:00");
                return isWithinRange(new Date(), startRange, endRange);
            } catch (ParseException e1) {
                e1.printStackTrace();
                Analytics.exception(e1);
            }
            return false;
        }


    }

    public static boolean isToday(Date dateToCheck) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateToCheck);
        // Compares day of year and year with now and ignores the time of day.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return day == cal.get(Calendar.DAY_OF_YEAR) &&
                Calendar.getInstance().get(Calendar.YEAR) == cal.get(Calendar.YEAR);
    }

    public static String dateTimeFormattedArabic(Date date) {
        // Day, month and year separated by slashes, then hour and minute separated by a colon,
        // formatted with the tr locale.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("tr")).format(date);
    }

}
