/*
 * Callback contract with three ChangeDubaiView overloads, each taking an int ID first and
 * separated by argument count and parameter types.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;

import java.util.ArrayList;

public interface NewDubaiViewDelegate {

    void ChangeDubaiView(int ID, boolean isListItemClicked, Object item);

    void ChangeDubaiView(int ID, ArrayList<CorierItem> list_courier,
                          ArrayList<Collection_center> list_collectionn,
                          String NewFee, String ASSETID, String FORMIDE);

    /**
     * Has the same arity as the list overload, so a null second argument needs a cast to pick one
     * of them.
     */
    void ChangeDubaiView(int ID, final String LicenseMortgage, final String DUBAIID,
                          final String REGISTRARID, final String MORTGAGERID, final String Amount);

}
