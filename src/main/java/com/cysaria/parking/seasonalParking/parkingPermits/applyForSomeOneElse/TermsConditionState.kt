/*
 * Declares an empty state class that has no fields or behaviour.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForSomeOneElse

class TermsConditionState
