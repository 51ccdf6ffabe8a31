/*
 * Holds one day of the timetable in two forms. Seven prayer times are kept as text and have only
 * setters here. Three Calendar values, for the day, Emsak and Maghreb, can be read back. The text
 * and the calendars are set independently, so nothing here keeps emsak in step with
 * emsak_calendar.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.util.Calendar;

/**
 * One day of the Ramadan timetable: the prayer times as the server gives them (text), the day and
 * the Emsak and Maghreb moments as calendars, and whether the day is today or tomorrow.
 */
public class ramadan_time {
    private String emsak;
    private String fajer;
    private String shrooq;
    private String zoher;
    private String aser;
    private String maghreb;
    private String ishaa;
    /**
     * Each Calendar is stored as the caller's own object and returned as that same object, so
     * changing it later changes this day too.
     */
    private Calendar day_callendar;
    private Calendar emsak_calendar;
    private Calendar maghreb_calendar;
    /**
     * today and tomorow are separate primitive flags that start as false; nothing here stops both
     * being set at once.
     */
    private boolean today;
    private boolean tomorow;

    public void setEmsak(String emsak) {
        this.emsak = emsak;
    }

    public void setFajer(String fajer) {
        this.fajer = fajer;
    }

    public void setShrooq(String shrooq) {
        this.shrooq = shrooq;
    }

    public void setZoher(String zoher) {
        this.zoher = zoher;
    }

    public void setAser(String aser) {
        this.aser = aser;
    }

    public void setMaghreb(String maghreb) {
        this.maghreb = maghreb;
    }

    public void setIshaa(String ishaa) {
        this.ishaa = ishaa;
    }

    public Calendar getDay_callendar() {
        return day_callendar;
    }

    public void setDay_callendar(Calendar day_callendar) {
        this.day_callendar = day_callendar;
    }

    public Calendar getEmsak_calendar() {
        return emsak_calendar;
    }

    public void setEmsak_calendar(Calendar emsak_calendar) {
        this.emsak_calendar = emsak_calendar;
    }

    public Calendar getMaghreb_calendar() {
        return maghreb_calendar;
    }

    public void setMaghreb_calendar(Calendar maghreb_calendar) {
        this.maghreb_calendar = maghreb_calendar;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public void setTomorow(boolean tomorow) {
        this.tomorow = tomorow;
    }
}
