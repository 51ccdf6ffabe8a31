/*
 * Holds a vehicle record parsed by Moshi from JSON and turns it into the plate screen models.
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves that field
 * null. Both conversions read the same nested path, vehicleInfo to plateInfo to the plate number
 * and metal plate details. When any link in that path is null they fall back to an empty string,
 * PlateLogo.NORMAL or PlateSize.LONG. Each call builds new objects and nothing here is mutated.
 */
package com.cysaria.vldl.plates.models.changePlate

import com.cysaria.common.components.vldl.plates.FrontBackPlateData
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.ReviewPlateVehicleDetailDataImp
import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.common.utils.constants.plateFeature.PlateSize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleResponse(
    @Json(name = "vehicleInfo")
    val vehicleInfo: VehicleInfo? = null,

    @Json(name = "mortgaged")
    val mortgaged: Boolean? = null,

    @Json(name = "hasMortgage")
    val hasMortgage: Boolean? = null,

    @Json(name = "finesInfo")
    val finesInfo: FinesInfo? = null,

    @Json(name = "hasOwnedOrPreservedPlate")
    val hasOwnedOrPreservedPlate: Boolean? = null,

    @Json(name = "ownedPlate")
    val ownedPlate: Boolean? = null,

    @Json(name = "viewBuyPlateOption")
    val viewBuyPlateOption: Boolean? = null,

    ) {
    /**
     * Shortcut used by both conversions; it is null whenever vehicleInfo or its plateInfo is null.
     */
    val plateInfo: PlateInfo?
        get() = vehicleInfo?.plateInfo

    /**
     * brandName is manufacturer and model joined by a space, so a manufacturer "X" with no model
     * gives "X ", and both missing gives " ". Only the front plate size is used here. isExpired
     * becomes true when vehicleInfo or its flag is missing.
     */
    fun toReviewPlateVehicleDetailDataImp(plateId: Int): ReviewPlateVehicleDetailDataImp {
        return ReviewPlateVehicleDetailDataImp(
            vehicleDetails = PlateVehicleDetailDataImp(
                brandName = (vehicleInfo?.manufacturer ?: "") + " " + (vehicleInfo?.model ?: ""),
                expiryDate = vehicleInfo?.expiryDate ?: "",
                model = vehicleInfo?.modelYear?.toString() ?: "",
                color = vehicleInfo?.colorEn ?: "",
                chassisNumber = vehicleInfo?.chassisNumber ?: "",
                plateDetails = PlateInfoDataForPMS(
                    plateCategoryCode = plateInfo?.plateNumberDetails?.plateCategory?.code?.enumJsonName
                        ?: "",
                    plateCode = plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code
                        ?: "",
                    plateNumber = plateInfo?.plateNumberDetails?.plateNumber ?: "",
                    plateId = plateId,
                    logo = vehicleInfo?.plateInfo?.metalPlateDetails?.plateLogoType
                        ?: PlateLogo.NORMAL,
                    plateSize = vehicleInfo?.plateInfo?.metalPlateDetails?.frontPlateSize
                        ?: PlateSize.LONG
                )
            ),
            isExpired = vehicleInfo?.isExpired ?: true
        )
    }

    /**
     * The two plates share category, code, number and logo. They differ only in plateId and in
     * which size they read.
     */
    fun getFrontBackPlateDetails(): FrontBackPlateData {
        val plateNumberDetails = plateInfo?.plateNumberDetails
        val plateCategory = plateNumberDetails?.plateCategory

        val category = plateCategory?.code?.enumJsonName ?: ""
        val code = plateCategory?.plateCode?.code ?: ""
        val plateFullNumber = plateNumberDetails?.plateNumber ?: ""

        // Same object as plateInfo?.metalPlateDetails, reached through vehicleInfo directly.
        val plateDetails = vehicleInfo?.plateInfo?.metalPlateDetails

        // update as per front and back plate size.
        val frontPlate = PlateInfoDataForPMS(
            plateCategoryCode = category,
            plateCode = code,
            plateNumber = plateFullNumber,
            plateId = 0,
            logo = plateDetails?.plateLogoType
                ?: PlateLogo.NORMAL,
            plateSize = plateDetails?.frontPlateSize
                ?: PlateSize.LONG
        )

        // plateId 1 marks the back plate and 0 the front. Each falls back to LONG on its own when
        // its size is null.
        val backPlate = PlateInfoDataForPMS(
            plateCategoryCode = category,
            plateCode = code,
            plateNumber = plateFullNumber,
            plateId = 1,
            logo = plateDetails?.plateLogoType
                ?: PlateLogo.NORMAL,
            plateSize = plateDetails?.backPlateSize
                ?: PlateSize.LONG
        )

        return FrontBackPlateData(frontPlateDetails = frontPlate, backPlateDetails = backPlate)
    }
}
