/*
 * Immutable UI state for the courier delivery screen: loader, error bottom-sheet flag, error
 * details, profile and transaction ID.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.courierMethod

import com.cysaria.common.dao.UserProfile
import com.cysaria.common.network.ErrorEntity

data class AramexDeliveryState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val profile: UserProfile? = null,
    val transactionID: String? = ""
)
