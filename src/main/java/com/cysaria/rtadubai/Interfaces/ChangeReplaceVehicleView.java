/*
 * Callback contract with four methods that pass a selected item, payment identifiers, a
 * transaction result with its vehicle, or delivery option lists to the implementer.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;

import java.util.ArrayList;

public interface ChangeReplaceVehicleView {

    void ChangeViewTo(int ID,boolean isSelected, Object item);

    /**
     * After ID come five Strings whose order alone separates them, so swapping any two still
     * compiles.
     */
    void ChangeViewToPayScreen(int ID, String OFFENCEID, String AMOUNTFEE, String ASSETID,
                                String LOSSREASONID, String TRAFFICFILENO);

    void ChangeViewToResultScsreen(int ID, String transactionCode, String assetCode, UserVehicleItem userVehicleItem);

    /**
     * Takes no int ID; fees and both ids are plain Strings.
     */
    void ChangeViewToDeleveryScreen(ArrayList<CorierItem> list_courier, ArrayList<Collection_center> list_collection,
                                     String fees,String assetId,String formId);

}
