/*
 * Five creation callbacks; the first takes a boxed Boolean that may be null, and the other four
 * take a primitive boolean.
 */
package com.cysaria.rtadubai.Interfaces;

public interface OnpagerCreated {

    void created(Boolean isCreated);

    void created_nols(boolean isCreated);

    void created_salik_pager(boolean isCreated);

    void created_vehicle_fines(boolean isCreated);

    void created_blacks(boolean isCreated);
}
