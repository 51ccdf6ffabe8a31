/*
 * Holds seven string keys as implicitly public static final interface constants, each with a
 * distinct value.
 */
package com.cysaria.rtadubai.utility.interfaces;

public interface CacheUtilsKeys {
       String NOL="nol";
       String FINES="fines";
       String NEARBY_STATIONS="nearbyStation";
       String LICENSE="license";
       String VEHICLES="vehicles";
       String SALIK="salik";
       String TAXI_BOOKING="taxi_booking";
}
