/*
 * Immutable snapshot of what the review summary screen renders: title, journey type, loading and
 * terms flags, and optional vehicle, plate and place details. Only screenTitle, journeyType and
 * acceptTermsConditions must be given.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary

import com.cysaria.common.components.vldl.plates.FrontBackPlateData
import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.radioButtons.ReviewPlateVehicleDetailDataImp

data class ReviewSummaryContentState(
    val screenTitle: String,
    val journeyType: PlateManagementJourneyType,
    val isLoading: Boolean = false,
    val acceptTermsConditions: Boolean,
    val reviewDetails: ReviewPlateVehicleDetailDataImp? = null,
    val plateInfo: PlateInfo = PlateInfo(),
    val commonPlaceModel: CommonPlaceModel? = null
) {
    /**
     * Both plates default to null, so an empty PlateInfo is valid.
     */
    data class PlateInfo(
        val oldPlate: FrontBackPlateData? = null,
        val newPlate: FrontBackPlateData? = null
    )
}
