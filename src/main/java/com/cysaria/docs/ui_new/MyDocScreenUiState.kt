/*
 * Immutable docs screen state whose defaults describe a logged-out screen with no error sheet.
 */
package com.cysaria.docs.ui_new

import com.cysaria.common.network.ErrorEntity

data class MyDocScreenUiState(
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isEmpty: Boolean = false,
    val isUserLoggedIn: Boolean = false,
    val trafficFileNumber: String? = null,
    val isSupportingSamsungWallet: Boolean = false
)
