/*
 * Holds fine information for one plate: plate identifiers, a total, a latest_ticket value and
 * time, and a list of Ticket objects, all read and replaced through plain getters and setters with
 * no checks. Fields start null, so the no-arg constructor yields an object whose every getter
 * returns null until it is set.
 */
package com.cysaria.rtadubai.sharedModels.vehicle;

import java.util.ArrayList;
import java.util.Calendar;

public class Plate_fines {
    String plateCodeId;
    Integer plateNo;
    String PLate_type;
    String plateColorDescE;
    Integer plate_total_fines;
    Integer latest_ticket;
    String Ime_code;
    Calendar latest_time_fine;
    public Plate_fines(){

    }

    public String toString(){
        return "";
    }

    /**
     * Sets only five fields; plateCodeId, PLate_type, Ime_code and tickets stay null and must be
     * set separately.
     */
    public Plate_fines(Integer plateNo, String plateColorDescE, Integer plate_total_fines, Integer latest_ticket, Calendar latest_time_fine) {
        this.plateNo = plateNo;
        this.plateColorDescE = plateColorDescE;
        this.plate_total_fines = plate_total_fines;
        this.latest_ticket = latest_ticket;
        this.latest_time_fine = latest_time_fine;
    }

    public String getPlateCodeId() {
        return plateCodeId;
    }

    public void setPlateCodeId(String plateCodeId) {
        this.plateCodeId = plateCodeId;
    }

    public String getPLate_type() {
        return PLate_type;
    }

    public void setPLate_type(String PLate_type) {
        this.PLate_type = PLate_type;
    }

    public String getIme_code() {
        return Ime_code;
    }

    public void setIme_code(String ime_code) {
        Ime_code = ime_code;
    }

    /**
     * Reads the same field as getLatest_time and setLatest_time below; both pairs read and write
     * latest_time_fine, so either pair can be used interchangeably.
     */
    public Calendar getLatest_time_fine() {
        return latest_time_fine;
    }

    public void setLatest_time_fine(Calendar latest_time_fine) {
        this.latest_time_fine = latest_time_fine;
    }

    /**
     * The setter stores the list reference it is given, so later changes the caller makes to that
     * list show through getTickets.
     */
    ArrayList<Ticket> tickets;

    public ArrayList<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(ArrayList<Ticket> tickets) {
        this.tickets = tickets;
    }

    public Integer getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(Integer plateNo) {
        this.plateNo = plateNo;
    }

    public String getPlateColorDescE() {
        return plateColorDescE;
    }

    public void setPlateColorDescE(String plateColorDescE) {
        this.plateColorDescE = plateColorDescE;
    }

    /**
     * Returns a boxed Integer that may be null; unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getPlate_total_fines() {
        return plate_total_fines;
    }

    public void setPlate_total_fines(Integer plate_total_fines) {
        this.plate_total_fines = plate_total_fines;
    }

    public Integer getLatest_ticket() {
        return latest_ticket;
    }

    public void setLatest_ticket(Integer latest_ticket) {
        this.latest_ticket = latest_ticket;
    }

    public Calendar getLatest_time() {
        return latest_time_fine;
    }

    public void setLatest_time(Calendar latest_time) {
        this.latest_time_fine = latest_time;
    }

}
