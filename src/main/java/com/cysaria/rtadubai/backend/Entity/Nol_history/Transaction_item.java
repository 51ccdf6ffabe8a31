/*
 * Holds one card history transaction as five strings: amount, description, formatted date and
 * time, type and xsi value. Values are stored as given, with no parsing or checks.
 * GetCardGeneralHistory_Entity fills all five, while the shorter constructors leave type and xsi,
 * or every field, null.
 */
package com.cysaria.rtadubai.backend.Entity.Nol_history;

public class Transaction_item {
    String Tra_amount;
    String Tra_detail;
    /**
     * When built by GetCardGeneralHistory_Entity, this holds already formatted dd/MM/yyyy hh:mm a
     * text, not a date object.
     */
    String Tra_DateTime;
    String Tra_Type;
    String Tra_Xsi;

    //constructor with all the fields
    public Transaction_item(String tra_amount, String tra_detail, String tra_DateTime, String tra_Type, String tra_Xsi) {
        Tra_amount = tra_amount;
        Tra_detail = tra_detail;
        Tra_DateTime = tra_DateTime;
        Tra_Type = tra_Type;
        Tra_Xsi = tra_Xsi;
    }

    // some fields might empty
    public Transaction_item(String tra_amount, String tra_detail, String tra_DateTime) {
        Tra_amount = tra_amount;
        Tra_detail = tra_detail;
        Tra_DateTime = tra_DateTime;
    }

    /**
     * Leaves all five fields null until the setters are called.
     */
    public Transaction_item() {
    }

    /**
     * Prints all five fields in declaration order, with any null field shown as the text null.
     */
    @Override
    public String toString() {
        return "Transaction_item{" +
                "Tra_amount='" + Tra_amount + '\'' +
                ", Tra_detail='" + Tra_detail + '\'' +
                ", Tra_DateTime='" + Tra_DateTime + '\'' +
                ", Tra_Type='" + Tra_Type + '\'' +
                ", Tra_Xsi='" + Tra_Xsi + '\'' +
                '}';
    }

    public String getTra_amount() {
        return Tra_amount;
    }

    public void setTra_amount(String tra_amount) {
        Tra_amount = tra_amount;
    }

    public String getTra_detail() {
        return Tra_detail;
    }

    public void setTra_detail(String tra_detail) {
        Tra_detail = tra_detail;
    }

    public String getTra_DateTime() {
        return Tra_DateTime;
    }

    public void setTra_DateTime(String tra_DateTime) {
        Tra_DateTime = tra_DateTime;
    }

    public String getTra_Type() {
        return Tra_Type;
    }

    public void setTra_Type(String tra_Type) {
        Tra_Type = tra_Type;
    }

    public String getTra_Xsi() {
        return Tra_Xsi;
    }

    public void setTra_Xsi(String tra_Xsi) {
        Tra_Xsi = tra_Xsi;
    }
}
