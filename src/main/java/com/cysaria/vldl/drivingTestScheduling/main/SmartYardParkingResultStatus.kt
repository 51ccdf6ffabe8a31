/*
 * Possible states of a smart yard parking result.
 */
package com.cysaria.vldl.drivingTestScheduling.main

enum class SmartYardParkingResultStatus {
    PASSED, PENDING, ACTIVE, FAILED;
    companion object {
        /**
         * Case-sensitive name match that returns null, not an exception, for unknown text.
         */
        fun getSmartYardResultStatus(status: String): SmartYardParkingResultStatus? = SmartYardParkingResultStatus.values().find { it.name == status }
    }
}
