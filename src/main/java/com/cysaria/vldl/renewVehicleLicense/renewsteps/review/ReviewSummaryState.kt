/*
 * Immutable snapshot of the review-summary screen: loading flag, error sheet with its error, and
 * the user's profile.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.review

import com.cysaria.common.dao.UserProfile
import com.cysaria.common.network.ErrorEntity

data class ReviewSummaryState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val profile: UserProfile? = null
)
