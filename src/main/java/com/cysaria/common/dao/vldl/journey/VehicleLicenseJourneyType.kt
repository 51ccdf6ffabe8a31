/*
 * Vehicle-license journey kinds; renewal is the only value.
 */
package com.cysaria.common.dao.vldl.journey

enum class VehicleLicenseJourneyType {
    RENEW_VEHICLE
}
