/*
 * Immutable screen state for picking a purpose of issuance: loaded options, the current choice,
 * loading and info box flags, and an error sheet with its error and optional retry action.
 */
package com.cysaria.vldl.driverExperience.purposeOfIssuance

import com.cysaria.common.dao.vldl.driverinfo.CertificationPurposesOfIssuance
import com.cysaria.common.dao.vldl.driverinfo.DomainValue
import com.cysaria.common.network.ErrorEntity

data class DriverExperiencePurposeOfIssuanceUiState(
    val data: CertificationPurposesOfIssuance? = null,
    val selectedPurposeOfIssuance: DomainValue? = null,
    val isShowInfoMessagebox: Boolean = false,
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val onRetry: (() -> Unit)? = null
)
