/*
 * Immutable state for the wallet screen; every field defaults to false or null until set.
 */
package com.cysaria.common.wallet

import com.cysaria.common.network.ErrorEntity

data class WalletScreenUiState(
    val isLoading : Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val trafficFileNumber: String? = null,
    val isSupportingSamsungWallet: Boolean = false
)
