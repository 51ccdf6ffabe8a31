/*
 * Serializable holder for three lists of Master_Parking, named PA, MultiStory and DubaiMall, each
 * with a plain getter and setter. The no-argument constructor leaves all three lists null until
 * their setters are called.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Master_Parking;

import java.io.Serializable;
import java.util.ArrayList;

public class ParkingArrays implements Serializable {


    /**
     * Package-private and unset by default, so callers must allow for null.
     */
    ArrayList<Master_Parking> PA;
    ArrayList<Master_Parking> MultiStory;
    ArrayList<Master_Parking> DubaiMall;

    public ParkingArrays() {

    }

    public ArrayList<Master_Parking> getPA() {
        return PA;
    }

    public void setPA(ArrayList<Master_Parking> PA) {
        this.PA = PA;
    }

    public ArrayList<Master_Parking> getMultiStory() {
        return MultiStory;
    }

    public void setMultiStory(ArrayList<Master_Parking> multiStory) {
        MultiStory = multiStory;
    }

    public ArrayList<Master_Parking> getDubaiMall() {
        return DubaiMall;
    }

    public void setDubaiMall(ArrayList<Master_Parking> dubaiMall) {
        DubaiMall = dubaiMall;
    }


}
