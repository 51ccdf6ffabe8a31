/*
 * Single callback that receives a list of Ticket entities as an ArrayList.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Ticket;

import java.util.ArrayList;

public interface RefreshFragment {
    void Refresh(ArrayList<Ticket> arrayList);
}
