/*
 * Lists the six categories that group the services into tiles.
 */
package com.cysaria.rtadubai.serviceDashboard.favorite;

public enum TilesTypes {
    SALIK,
    PARKING,
    PUBLIC_TRANSPORT,
    TAXI,
    VEHICLES_AND_FINES,
    DRIVER_AND_LICENSING,

}
