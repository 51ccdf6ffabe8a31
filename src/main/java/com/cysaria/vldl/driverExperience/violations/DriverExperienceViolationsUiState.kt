/*
 * Immutable state for the violations screen: the loaded data, a loading flag, and error-sheet
 * fields with an optional retry.
 */
package com.cysaria.vldl.driverExperience.violations

import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.network.ErrorEntity

data class DriverExperienceViolationsUiState(
    val data: ViolationsInfo? = null,
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val onRetry: (() -> Unit)? = null
)
