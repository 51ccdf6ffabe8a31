/*
 * Immutable snapshot of the certificate PDF screen: loading flag, error sheet visibility and error
 * details.
 */
package com.cysaria.docs.ui_new.certification.pdf

import com.cysaria.common.network.ErrorEntity

data class CertificateDocScreenUiState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val trafficFileNumber: String? = null
)
