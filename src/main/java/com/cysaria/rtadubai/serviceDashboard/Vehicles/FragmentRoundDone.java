/*
 * Callback for reporting a finished step, overloaded by how much transaction and amount detail
 * comes with the item text.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CollectionMethod;

import java.util.ArrayList;

public interface  FragmentRoundDone {
    public void onDone( String item);
    /**
     * Adds transaction IDs, collection methods, an emirate ID and the amount spent.
     */
    public void onDone( String item, ArrayList<String> TransactionId, ArrayList<CollectionMethod> cls, String EmirateId, String SpentAmount);
    public void onDone( String item, String debitAmount);
    public void onDone(String item, String debitAmount, String callBack);
    public void onDone( String item, String debitAmount, ArrayList<String> TransactionId, ArrayList<CollectionMethod> cls, String Price, String Quantity, String Amount);
}
