/*
 * Holds the fine summary for one plate: number, colour description, type, two code strings, total
 * fines, latest ticket number and time, and the list of its Ticket objects. Values are set through
 * the no-arg constructor plus setters, or through the five-argument constructor. Fields are
 * package-private, so code in the same package can also read and write them directly.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Ticket;

import java.util.ArrayList;
import java.util.Calendar;

public class Plate_fines
{
    /**
     * Boxed Integer fields start as null; unboxing one in arithmetic throws NullPointerException.
     */
    Integer plateNo;
    String plateColorDescE,PLate_type,Ime_code,plateCodeId;
    Integer plate_total_fines;
    Integer latest_ticket;
    Calendar latest_time_fine;
    ArrayList<Ticket>tickets;

    /**
     * Prints the tickets list through each Ticket's own toString.
     */
    @Override
    public String toString() {
        return "Plate_fines{" +
                "plateNo=" + plateNo +
                ", plateColorDescE='" + plateColorDescE + '\'' +
                ", plate_total_fines=" + plate_total_fines +
                ", latest_ticket=" + latest_ticket +
                ", latest_time_fine=" + latest_time_fine +
                ", tickets=" + tickets +
                ", PLate_type='" + PLate_type + '\'' +
                ", Ime_code='" + Ime_code + '\'' +
                ", plateCodeId='" + plateCodeId + '\'' +
                '}';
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

    public Calendar getLatest_time_fine() {
        return latest_time_fine;
    }

    public void setLatest_time_fine(Calendar latest_time_fine) {
        this.latest_time_fine = latest_time_fine;
    }

    public ArrayList<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(ArrayList<Ticket> tickets) {
        this.tickets = tickets;
    }

    public Plate_fines()
    {

    }


    /**
     * Fills only the five given fields; type, Ime_code, plateCodeId and tickets stay null.
     */
    public Plate_fines(Integer plateNo, String plateColorDescE, Integer plate_total_fines, Integer latest_ticket, Calendar latest_time) {
        this.plateNo = plateNo;
        this.plateColorDescE = plateColorDescE;
        this.plate_total_fines = plate_total_fines;
        this.latest_ticket = latest_ticket;
        this.latest_time_fine = latest_time;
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

    /**
     * Alias of getLatest_time_fine: both read and write the same latest_time_fine field.
     */
    public Calendar getLatest_time() {
        return latest_time_fine;
    }

    public void setLatest_time(Calendar latest_time) {
        this.latest_time_fine = latest_time;
    }
}
