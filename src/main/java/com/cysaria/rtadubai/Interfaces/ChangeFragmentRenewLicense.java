/*
 * Callback contract of four overloads sharing one name. Three take an int ID first and differ in
 * the count and types of the arguments that follow. The fourth takes courier and collection-center
 * lists, then a fee and two id strings.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;

import java.util.ArrayList;

public interface ChangeFragmentRenewLicense {

    void ChangeFragmentRenewLicense(int ID, String LicenseNumber, String EmirateCode);

    /**
     * The flag is a boxed Boolean, so a primitive argument is autoboxed and null is accepted too.
     */
    void ChangeFragmentRenewLicense(int ID, Boolean isListItemClicked, Object item);

    void ChangeFragmentRenewLicense(int ID, String assetId, String offenceId, String formId, String InvoiceNo, String returnNO);

    void ChangeFragmentRenewLicense(ArrayList<CorierItem> list_courier, ArrayList<Collection_center> list_collection,
                                    String fee,
                                    String ASSETID, String FORMID);

}
