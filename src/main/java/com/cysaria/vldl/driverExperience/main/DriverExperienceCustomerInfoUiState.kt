/*
 * Immutable snapshot of the customer info screen; the view model replaces it through copy, and the
 * defaults describe the cleared state.
 */
package com.cysaria.vldl.driverExperience.main

import com.cysaria.common.dao.vldl.driverinfo.DriverCustomerInfoResponse
import com.cysaria.common.network.ErrorEntity

data class DriverExperienceCustomerInfoUiState(
    val data: DriverCustomerInfoResponse? = null,
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
)
