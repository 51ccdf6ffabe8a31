/*
 * Holds a zone name and two from/to pairs as strings, all set at once by the five-argument
 * constructor and changeable afterwards through setters; nothing parses the values or compares a
 * from with its to.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class TimeTableItem {

    /**
     * Field names use underscores, and the getters and setters copy them, as in getZone_name.
     */
    private String zone_name;
    private String first_from;
    private String first_to;
    private String second_from;
    private String second_to;

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    public String getFirst_from() {
        return first_from;
    }

    public void setFirst_from(String first_from) {
        this.first_from = first_from;
    }

    public String getFirst_to() {
        return first_to;
    }

    public void setFirst_to(String first_to) {
        this.first_to = first_to;
    }

    public String getSecond_from() {
        return second_from;
    }

    public void setSecond_from(String second_from) {
        this.second_from = second_from;
    }

    public String getSecond_to() {
        return second_to;
    }

    public void setSecond_to(String second_to) {
        this.second_to = second_to;
    }

    /**
     * The only constructor, so Java adds no no-argument one and every instance needs all five
     * values. Arguments are assigned by position, so swapping first_to and second_from at a call
     * site silently swaps the ranges; nulls are stored as given.
     */
    public TimeTableItem(String zone_name, String first_from, String first_to, String second_from, String second_to) {
        this.zone_name = zone_name;
        this.first_from = first_from;
        this.first_to = first_to;
        this.second_from = second_from;
        this.second_to = second_to;
    }
}
