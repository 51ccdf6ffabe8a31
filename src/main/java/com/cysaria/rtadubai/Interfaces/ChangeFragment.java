/*
 * Callback contract with three Replace overloads, told apart by argument count and by whether the
 * first argument is an int or a boolean.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.mStore.mStoreItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;

public interface ChangeFragment {

    void Replace(int ID, boolean isListItemClicked, UserVehicleItem item);

    void Replace(int ID, boolean isListItemClicked);

    /**
     * The only overload with no id; it is chosen whenever the first argument is a boolean.
     */
    void Replace(boolean isListItemClicked, mStoreItem mStoreItem);

}
