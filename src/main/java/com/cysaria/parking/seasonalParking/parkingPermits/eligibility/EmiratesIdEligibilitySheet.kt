/*
 * Defines the sheets an Emirates ID eligibility check can show: a failure or error message, or
 * information.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.eligibility

sealed class EmiratesIdEligibilitySheet(){

data class EligibilityFailedSheet(val message: String):EmiratesIdEligibilitySheet()
data class ErrorSheet(val message: String):EmiratesIdEligibilitySheet()
class EmirateInfo:EmiratesIdEligibilitySheet()

}
