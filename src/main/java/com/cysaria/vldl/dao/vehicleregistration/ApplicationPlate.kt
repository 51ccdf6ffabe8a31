/*
 * Describes a plate linked to an application by reference number: its number, code, category,
 * design and sizes.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter; plateSource defaults to "OWNED" and withExtraPlate to false.
 */
@JsonClass(generateAdapter = true)
data class ApplicationPlate(
    val plateId: Int? = null,
    val applicationRefNo: String? = null,
    val plateSource: String? = "OWNED",
    val plateNumber: String? = null,
    val plateCode: String? = null,
    val plateCategory: String? = null,
    val metalPlateDesign: String? = null,
    val frontPlateSize: String? = null,
    val backPlateSize: String? = null,
    val withExtraPlate: Boolean? = false,
)
