/*
 * Holds one vehicle's display strings, its plate details and an optional chassis number.
 */
package com.cysaria.common.radioButtons

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS

/**
 * Without a plate argument, a fixed PRIVATE K 12345 plate is used.
 */
data class PlateVehicleDetailDataImp(
    val brandName: String,
    val expiryDate: String,
    val model: String,
    val color: String,
    val plateDetails: PlateInfoDataForPMS
        = PlateInfoDataForPMS(
    plateCategoryCode = "PRIVATE",
    plateCode = "K",
    plateNumber = "12345"),
    val chassisNumber: String? =null
)
