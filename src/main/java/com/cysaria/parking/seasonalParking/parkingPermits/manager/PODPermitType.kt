/*
 * Maps each permit type to its string code, read through the code property.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.manager

enum class PODPermitType(val code:String){
    SPECIAL_MEDICAL_CASE("3102"),
    REHABILIATION_CENTRE("3541"),
    PERMENANT_PARKING("2104"),
    TEMPOROTY_PARKING_PERMIT("2561"),
    TOURIST_PARKING("3100")
    }
