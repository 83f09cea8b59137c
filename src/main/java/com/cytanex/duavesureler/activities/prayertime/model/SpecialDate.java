/*
 * Stores one religious day as a greenDAO row: its title and its date in both the Gregorian and the
 * Hijri calendar, each kept as a string.
 */
package com.cytanex.duavesureler.activities.prayertime.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A religious day: its title, its Gregorian date and its Hijri date, both "yyyy-MM-dd".
 */
@Entity
public class SpecialDate {

    @Id
    private Long id;
    private String title;
    private String date;
    /**
     * The field is hDate, so the accessors are getHDate and setHDate.
     */
    private String hDate;

    /**
     * Takes the values in column order: id, title, Gregorian date, Hijri date.
     */
    public SpecialDate(Long id, String title, String date, String hDate) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.hDate = hDate;
    }

    /**
     * Empty constructor for code that fills the fields through the setters or directly, as Gson
     * does for SpecialDatesResponse.
     */
    public SpecialDate() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHDate() {
        return this.hDate;
    }

    public void setHDate(String hDate) {
        this.hDate = hDate;
    }
}
