/*
 * Parcelable bundle that navigateTo stores for the review summary destination, holding journey
 * type, application reference, optional place model and the isShowPlateNumber flag.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import android.os.Parcelable
import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReviewSummaryScreenRouteExtra(
    val journeyType: PlateManagementJourneyType,
    val applicationRefNo: String,
    val commonPlaceModel: CommonPlaceModel? = null,
    val isShowPlateNumber: Boolean
) : Parcelable
