/*
 * Models the sheet state for this flow: either an error sheet carrying its message, or hidden.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForSomeOneElse

sealed class EmiratesIdTermsConditionSheet {
    data class ErrorSheet(val message: String) : EmiratesIdTermsConditionSheet()
    object Hidden : EmiratesIdTermsConditionSheet()
}
