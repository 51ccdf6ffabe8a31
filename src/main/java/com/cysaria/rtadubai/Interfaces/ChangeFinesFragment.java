/*
 * Single-method callback contract that hands the implementer an int id, a click flag and a
 * FineItem.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FineItem;

public interface ChangeFinesFragment {

    void Replace(int id, boolean isListItemClicked, FineItem fineItem);

}
