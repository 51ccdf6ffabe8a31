package com.cysaria.rtadubai.serviceDashboard.Vehicles;

/** A registered car as the fines list shows it: plate number, emirate, plate code and its fines' total. */
public class car {
    private final String number;
    private final String emirate;
    private final String type;
    private final String total_money;

    public car(String number, String emirate, String type, String total_money) {
        this.number = number;
        this.emirate = emirate;
        this.type = type;
        this.total_money = total_money;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getTotal_money() {
        return total_money;
    }
}
