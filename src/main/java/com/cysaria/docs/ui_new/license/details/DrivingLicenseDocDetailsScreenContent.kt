/*
 * Lays out the driving licence details screen as the main content for the selected document plus
 * an error bottom sheet, both fed from the same wallet UI state. A wallet click asks the view
 * model for the driver wallet with the given context. A full-image click opens the full image list
 * route. Dismissing the sheet resets its flag through the view model.
 */
package com.cysaria.docs.ui_new.license.details

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.cysaria.common.wallet.WalletScreenUiState
import com.cysaria.docs.dao.DocData
import com.cysaria.docs.ui_new.navigation.FullListImageScreenExtra
import com.cysaria.docs.ui_new.navigation.FullListImageScreenRoute
import com.cysaria.docs.ui_new.vehicle.wallet.WalletViewModel

@Composable
fun DrivingLicenseDocDetailsScreenContent(
    innerPadding: PaddingValues,
    selectedDoc: DocData,
    viewModel: WalletViewModel,
    uiState: State<WalletScreenUiState>,
    context: Context,
    navController: NavController,
) {
    // Reading uiState.value during composition makes this screen recompose when the wallet support
    // flag or error fields change.
    MainContentScreen(
        modifier = Modifier.padding(innerPadding),
        selectedLicense = selectedDoc,
        isSupportingSamsungWallet = uiState.value.isSupportingSamsungWallet,
        onWalletClicked = { viewModel.getDriverWallet(context) },
        onFullImageScreenClicked = { _ ->
            selectedDoc.imageList?.let {
                FullListImageScreenRoute.navigateTo(
                    navController = navController,
                    extra = FullListImageScreenExtra(base64ListImage = it)
                )
            }
        }
    )

    ManageErrorBottomSheet(
        isShowErrorBottomSheet = uiState.value.isShowErrorBottomSheet,
        errorEntity = uiState.value.errorEntity,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet
    )
}
