/*
 * Turns a deserialized plate-replacement journey response into plate display models for the
 * current, old and new plates and for a review card. The short getters walk the nullable
 * applicationCriteria tree and give null as soon as any link is missing. The builder methods read
 * through those getters and fill every gap with an empty string, PlateLogo.NORMAL or
 * PlateSize.LONG, so a partial response still yields complete models. Each front/back builder
 * shares the category, code, number and logo between both sides, varies only the size, and tags
 * front 0 and back 1. No state is kept beyond the immutable constructor values.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.cysaria.common.components.vldl.plates.FrontBackPlateData
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.ReviewPlateVehicleDetailDataImp
import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.common.utils.constants.plateFeature.PlateManagementActivePhaseEnum
import com.cysaria.common.utils.constants.plateFeature.PlateSize
import com.cysaria.common.utils.isDateExpired
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateJourneyPlateReplacementResponse(
    @param:Json(name = "applicationRefNo")
    val applicationRefNo: String?,
    @param:Json(name = "activePhase") val activePhase: PlateManagementActivePhaseEnum?,
    @param:Json(name = "franchise") val franchise: Boolean?,
    @param:Json(name = "applicationCriteria") val applicationCriteria: ApplicationCriteria?,
    @param:Json(name = "eligible") val eligible: Boolean?,
    @param:Json(name = "viewDeliveryTypePhase") val viewDeliveryTypePhase: Boolean?,
) {
    /**
     * Each getter stops at the first null link: a response with no applicationCriteria gives null
     * from all five.
     */
    fun getVehicleInfo() = applicationCriteria?.vehicleInfo

    fun getPlateInfo() = applicationCriteria?.vehicleInfo?.plateInfo

    fun getOldPlateInfo() = applicationCriteria?.plateCustomize?.oldPlateInfo

    fun getNewPlateInfo() = applicationCriteria?.plateCustomize?.newPlateInfo

    fun getChassisNumber() = applicationCriteria?.vehicleInfo?.chassisNumber

    /**
     * Builds the review card for the replacement flow; plateId is passed through unchanged and
     * isExpired follows the vehicle licence expiry date.
     */
    fun toReviewPlateVehicleDetailDataImp(plateId: Int): ReviewPlateVehicleDetailDataImp {
        // brandName joins manufacturer and model with one space even when either is missing. For
        // example, a null manufacturer with model "Patrol" gives " Patrol", and both null give "
        // ". modelYear 2021 becomes "2021", and a null year becomes "". plateId is not read from
        // the response; the caller's value is copied into plateDetails.
        return ReviewPlateVehicleDetailDataImp(
            vehicleDetails = PlateVehicleDetailDataImp(
                brandName = "${this.getVehicleInfo()?.manufacturer.orEmpty()} ${this.getVehicleInfo()?.model.orEmpty()}",
                expiryDate = this.getVehicleInfo()?.expiryDate ?: "",
                model = this.getVehicleInfo()?.modelYear?.toString().orEmpty(),
                color = this.getVehicleInfo()?.colorEn ?: "",
                chassisNumber = this.getVehicleInfo()?.chassisNumber ?: "",
                plateDetails = PlateInfoDataForPMS(
                    plateCategoryCode = this.getPlateInfo()?.plateNumberDetails?.plateCategory?.code?.enumJsonName
                        ?: "",
                    plateCode = this.getPlateInfo()?.plateNumberDetails?.plateCategory?.plateCode?.code
                        ?: "",
                    plateNumber = this.getPlateInfo()?.plateNumberDetails?.plateNumber ?: "",
                    plateId = plateId,
                    logo = this.getVehicleInfo()?.metalPlateDetails?.plateLogoType ?: PlateLogo.NORMAL,
                    plateSize = this.getVehicleInfo()?.metalPlateDetails?.frontPlateSize
                        ?: PlateSize.LONG,
                )
            ),
            isExpired = this.getVehicleInfo()?.expiryDate.isDateExpired()
        )
    }

    /**
     * Takes the plate number and category from vehicleInfo.plateInfo but the logo and sizes from
     * vehicleInfo.metalPlateDetails, so the two parts may come from different branches of the
     * response.
     */
    fun getFrontBackPlateDetails(): FrontBackPlateData {
        val plateInfo = this.getPlateInfo()?.plateNumberDetails?.plateCategory
        val plateCustomize = this.getVehicleInfo()?.metalPlateDetails

        // The category code is stored by its JSON enum name, not its Kotlin name. An absent
        // category gives "" for both this value and sourceCode.
        val formatType = plateInfo?.code?.enumJsonName ?: ""
        val sourceCode = plateInfo?.plateCode?.code ?: ""
        val plateNumber = this.getPlateInfo()?.plateNumberDetails?.plateNumber ?: ""
        val plateLogo = plateCustomize?.plateLogoType ?: PlateLogo.NORMAL

        // plateId here is a fixed side index, 0 for front and 1 for back, unlike the
        // caller-supplied id in toReviewPlateVehicleDetailDataImp.
        return FrontBackPlateData(
            frontPlateDetails = PlateInfoDataForPMS(
                plateCategoryCode = formatType,
                plateCode = sourceCode,
                plateNumber = plateNumber,
                plateId = 0,
                logo = plateLogo,
                plateSize = plateCustomize?.frontPlateSize ?: PlateSize.LONG,
            ),
            backPlateDetails = PlateInfoDataForPMS(
                plateCategoryCode = formatType,
                plateCode = sourceCode,
                plateNumber = plateNumber,
                plateId = 1,
                logo = plateLogo,
                plateSize = plateCustomize?.backPlateSize ?: PlateSize.LONG,
            )
        )

    }

    /**
     * Same shape as getFrontBackPlateDetails, but the number and the metal details both come from
     * plateCustomize.oldPlateInfo rather than from vehicleInfo.
     */
    fun getOldPlateDetails(): FrontBackPlateData {
        val plateInfo = this.getOldPlateInfo()?.plateNumberDetails?.plateCategory
        val plateCustomize = this.getOldPlateInfo()?.metalPlateDetails

        val formatType = plateInfo?.code?.enumJsonName ?: ""
        val sourceCode = plateInfo?.plateCode?.code ?: ""
        val plateNumber = this.getOldPlateInfo()?.plateNumberDetails?.plateNumber ?: ""
        val plateLogo = plateCustomize?.plateLogoType ?: PlateLogo.NORMAL

        return FrontBackPlateData(
            frontPlateDetails = PlateInfoDataForPMS(
                plateCategoryCode = formatType,
                plateCode = sourceCode,
                plateNumber = plateNumber,
                plateId = 0,
                logo = plateLogo,
                plateSize = plateCustomize?.frontPlateSize ?: PlateSize.LONG,
            ),
            backPlateDetails = PlateInfoDataForPMS(
                plateCategoryCode = formatType,
                plateCode = sourceCode,
                plateNumber = plateNumber,
                plateId = 1,
                logo = plateLogo,
                plateSize = plateCustomize?.backPlateSize ?: PlateSize.LONG,
            )
        )
    }

    /**
     * When isMaskedPlateNumber is true, both sides show plate code "XX" and number "XXXXX" in
     * place of the real ones. The category, logo and sizes stay real, so a masked plate still
     * renders with its true format.
     */
    fun getNewPlateDetails(isMaskedPlateNumber: Boolean = false): FrontBackPlateData {
        val plateInfo = this.getNewPlateInfo()?.plateNumberDetails?.plateCategory
        val plateCustomize = this.getNewPlateInfo()?.metalPlateDetails

        val formatType = plateInfo?.code?.enumJsonName ?: ""
        val sourceCode = plateInfo?.plateCode?.code ?: ""
        val plateNumber = this.getNewPlateInfo()?.plateNumberDetails?.plateNumber ?: ""
        val plateLogo = plateCustomize?.plateLogoType ?: PlateLogo.NORMAL

        return FrontBackPlateData(
            frontPlateDetails = PlateInfoDataForPMS(
                plateCategoryCode = formatType,
                plateCode = if (isMaskedPlateNumber) "XX" else sourceCode,
                plateNumber = if (isMaskedPlateNumber) "XXXXX" else plateNumber,
                plateId = 0,
                logo = plateLogo,
                plateSize = plateCustomize?.frontPlateSize ?: PlateSize.LONG,
            ),
            backPlateDetails = PlateInfoDataForPMS(
                plateCategoryCode = formatType,
                plateCode = if (isMaskedPlateNumber) "XX" else sourceCode,
                plateNumber = if (isMaskedPlateNumber) "XXXXX" else plateNumber,
                plateId = 1,
                logo = plateLogo,
                plateSize = plateCustomize?.backPlateSize ?: PlateSize.LONG,
            )
        )
    }
}
