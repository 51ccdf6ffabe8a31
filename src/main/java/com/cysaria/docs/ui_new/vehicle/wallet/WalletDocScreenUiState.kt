/*
 * Immutable state for the wallet document screen; every field has a default, so an empty
 * constructor gives an idle screen with no error.
 */
package com.cysaria.docs.ui_new.vehicle.wallet

import com.cysaria.common.network.ErrorEntity

data class WalletDocScreenUiState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val trafficFileNumber: String? = null,
    val isSupportingSamsungWallet: Boolean = false
)
