/*
 * Sets the JVM class name for these top-level functions and supplies sample availability entries
 * keyed by InfoSheetType values turned into strings.
 */
@file:JvmName("ServiceAvailabilityModelKt")

package com.cysaria.common.dao

import com.cysaria.common.utils.vldl.InfoSheetType

/**
 * Five entries cover available and new, plain available, unavailable with and without an alert
 * message, and unavailable but new; isAvailable and isNewFeature are true only where the flag is
 * true.
 */
fun getServiceAvailabilityModelTestData() = listOf(
    ServiceAvailabilityModel(
        serviceCode = InfoSheetType.TransferringDrivingProfile.value.toString(),
        available = true,
        newFeature = true
    ),
    ServiceAvailabilityModel(
        serviceCode = InfoSheetType.ReplaceDriverLicense.value.toString(),
        available = true
    ),
    ServiceAvailabilityModel(
        serviceCode = InfoSheetType.VehicleTechnicalStatusReport.value.toString(),
        available = false,
        alertMessage = "VehicleTechnicalStatusReport not available"
    ),
    ServiceAvailabilityModel(
        serviceCode = InfoSheetType.CancelVehicleRegistration.value.toString(),
        available = false,
    ),
    ServiceAvailabilityModel(
        serviceCode = InfoSheetType.PayVehicleFines.value.toString(),
        available = false,
        alertMessage = "PayVehicleFines not available",
        newFeature = true
    )
)
