/*
 * Lets the seasonal-parking step pages drive their host. Each call passes the data the next page
 * needs, such as plate details, delivery options, payment tokens or a page name. The calls differ
 * only in what they carry, and the order of the steps is left to the implementer. Every value
 * except the dates and positions is passed as a String.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;

import java.util.ArrayList;
import java.util.Date;

/**
 * The seasonal-parking screen as its step pages see it: each call opens the next step (categories, delivery,
 * payment) or a help page over the current one.
 */
public interface ChangeSeasonalParkingView {

    void ChangeViewTo(int pos, boolean front, String page);

    /**
     * This overload takes an Object where the other takes a String. A call with a literal null
     * therefore picks the String version, since Java chooses the more specific parameter type.
     */
    void ChangeViewTo(int screenPosition, boolean someValue, Object params);

    void ChangeToHelpScreen(int pos, boolean front, String page);

    void ChangeViewToDeleveryScreen(ArrayList<CorierItem> courier, ArrayList<Collection_center> collection, String xml, String transid, String TFN);

    void ChangeViewToPayScreen(int screenNumber, String xml, String Token, String SPTRN, String TransactionId, String TFN);

    /**
     * The parameters are not grouped in vehicle order: V1's expiry date comes first, then V2's and
     * V3's plate fields, and V1's plate fields only after those. Because nearly all the arguments
     * are Strings, two swapped values still compile.
     */
    void ChangeToCategory(int screenNumber, Date V1_expiryDate, String V2_plateNUMBER, String V2_plateCODE, String V2_plateCAT, String V2_plateTYPE, String V2_plateCodeId, String V2_plateCategoryId, String V2_emirate, String V3_plateNUMBER, String V3_plateCODE, String V3_plateCAT, String V3_plateTYPE, String V3_plateCodeId, String V3_plateCategoryId, String V3_emirate, String V1_plateNUMBER, String V1_plateCODE, String V1_plateCAT, String V1_plateTYPE, String V1_plateCodeId, String V1_plateCategoryId, String V1_emirate, String trafficFileId, String trafficFilesNumber, String trafficFileOwner, String applicantName);
}
