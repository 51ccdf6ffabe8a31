/*
 * Callback contract with five methods whose implementer receives an item selection, a number,
 * payment values, a driver lookup entity or courier and collection lists.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;

import java.util.ArrayList;

public interface ChangeReplaceLicenseView {

    void ChangeViewTo(int ID, boolean selected, Object item);

    /**
     * Java picks the overload by static type: ChangeViewTo(1, true, "123") and ChangeViewTo(1,
     * true, null) both select this String version, while a String held in an Object variable
     * selects the Object version.
     */
    void ChangeViewTo(int ID, boolean selected, String Number);

    void ChangeViewToPayScreen(int ID, String loss_reason, String asset_id, String amount, final String INVOICE_ID, final String ASSET_TYPEID);

    /**
     * lossReason is an untyped Object, unlike the String loss_reason taken by
     * ChangeViewToPayScreen.
     */
    void ChangeViewToResultScreen(int ID, String License_number, DriverDetialsByTrafficNoEntity entity,
                                   final boolean isTaxi, Object lossReason);

    void ChangeViewToDeleveryScreen(ArrayList<CorierItem> list_courier, ArrayList<Collection_center> list_collection, final String OFFENCEID, final String AMOUNTFEE, String ASSETID);
}
