/*
 * Pairs one smart yard parking manoeuvre with its assessment status.
 */
package com.cysaria.vldl.drivingTestScheduling.main

data class SmartYardParkingAssessmentResults(
    val parkingType: SmartYardParkingTypes,
    val status: SmartYardParkingResultStatus
)
