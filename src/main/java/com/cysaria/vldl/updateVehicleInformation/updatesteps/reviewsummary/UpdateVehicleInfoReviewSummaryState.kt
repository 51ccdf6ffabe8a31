/*
 * Holds the review-summary screen's UI state: loader, last error and error-sheet visibility.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.reviewsummary

import com.cysaria.common.network.ErrorEntity

data class UpdateVehicleInfoReviewSummaryState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val showErrorBottomSheet: Boolean = false
)
