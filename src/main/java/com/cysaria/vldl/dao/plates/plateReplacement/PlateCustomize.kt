/*
 * Carries one plate customization record: the old and new PlateInfo, an action string for each,
 * counts of collected, lost, damaged and changed-design plates, a rejection reason code and two
 * flags.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with a null default, so any key missing from the JSON leaves that
 * field null.
 */
@JsonClass(generateAdapter = true)
data class PlateCustomize(
    @Json(name = "plateCustomized")
    val plateCustomized: Boolean? = null,
    @Json(name = "oldPlateInfo")
    val oldPlateInfo: PlateInfo? = null,
    @Json(name = "newPlateInfo")
    val newPlateInfo: PlateInfo? = null,
    @Json(name = "oldPlateAction")
    val oldPlateAction: String? = null,
    @Json(name = "newPlateAction")
    val newPlateAction: String? = null,
    @Json(name = "noOfCollectedPlates")
    val noOfCollectedPlates: Int? = null,
    @Json(name = "rejectedReason")
    val rejectedReason: Int? = null,
    @Json(name = "noOfLostPlate")
    val noOfLostPlate: Int? = null,
    @Json(name = "noOfDamagedPlate")
    val noOfDamagedPlate: Int? = null,
    @Json(name = "noOfChangeDesignPlate")
    val noOfChangeDesignPlate: Int? = null,
    @Json(name = "changeNumberPlate")
    val changeNumberPlate: Boolean? = null,
    @Json(name = "newPlateBusinessAction")
    val newPlateBusinessAction: String? = null

)
