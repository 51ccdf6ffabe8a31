/*
 * Single callback that hands the implementer one Plate.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;

public interface NewPlateDelegate {
    void onRetrieveNewPlate(Plate plate);
}
