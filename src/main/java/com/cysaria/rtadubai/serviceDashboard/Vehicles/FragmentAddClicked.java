/*
 * Callback a parent implements to receive an added entry, as text or a FineItem.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;

public interface FragmentAddClicked {
    public void onAddClicked(String str);
    public void onAddClicked(FineItem fineItem );

}
