/*
 * Shows the signature-confirmation step of a plate-number transfer as a Compose screen.
 * SignatureStateConfirmation collects the view model's uiState and hands it the NavController and
 * reference number once. It wraps SignatureContent in CommonScreen, which supplies the toolbar,
 * the loader and the error sheet, and it opens an info sheet from the toolbar icon.
 * SignatureContent has no state of its own and derives the progress step, the agreement card and
 * the info message from isSellerSigned. Both back paths go through navigateBack.
 */
package com.cysaria.vldl.plates.transferPlateNumber.signatureStatus

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.R as CommonR
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.components.vldl.plates.CardPlateInProgress
import com.cysaria.common.dao.platesFeature.fakePlateInfo
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferInProgressRoute
import com.cysaria.vldl.plates.components.SalesPurchaseAgreementCard
import com.cysaria.vldl.plates.components.TransferPlateInfoSheet

@SuppressLint("ComposeViewModelForwarding")
@Composable
fun SignatureStateConfirmation(
    navController: NavController,
    viewModel: SignatureConfirmationViewmodel,
    applicationReferenceNumber: String
) {
    // Recomposes on every uiState emission; the loader, the error sheet and the content all read
    // from this one snapshot.
    val state by viewModel.uiState.collectAsState()
    // rememberSaveable keeps the info sheet's open or closed state across configuration changes,
    // unlike plain remember.
    var showWebViewSheet by rememberSaveable { mutableStateOf(false) }
    // Runs a single time rather than on each recomposition, so setController receives the
    // controller and reference number once for this screen.
    LaunchedEffectOneTime {
        viewModel.setController(navController, applicationReferenceNumber)
    }


    // Intercepts system back so it goes through navigateBack, the same as toolbar back.
    BackHandler { navigateBack(navController) }

    CommonScreen(
        screenTitle = stringResource(CommonR.string.plate_number_transfer),
        toolbarEndIcon = CommonR.drawable.ic_info_with_background,
        onToolbarEndIconClicked = { showWebViewSheet = true },
        onClickBackButton = { navigateBack(navController) },
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = viewModel::resetErrorState,
        errorEntity = state.errorEntity,
        showLoader = state.isLoading
    ) {
        Column(Modifier.fillMaxSize().background(color_F6F6F6)) {
            SignatureContent(state)
        }
    }
    // Placed after CommonScreen, outside its content lambda, and driven only by local saveable
    // state, not by the view model.
    TransferPlateInfoSheet(isVisible = showWebViewSheet,onDismiss = { showWebViewSheet = false })

}

/**
 * Takes only the state, with no view model or NavController, so the preview below can render it
 * directly.
 */
@Composable
fun SignatureContent(state: SignatureConfirmationStates) {
    Column {
        RtaOneStepsProgressBar(
            modifier = Modifier
                .padding(start = 14.dp, top = 22.dp, end = 14.dp)
                .fillMaxWidth(),
            numberOfSteps = 2,
            currentStep = if (state.isSellerSigned) 2 else 1,
            nextStepTitle = stringResource(CommonR.string.payment_text)
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color_white)
        ) {
            Spacer(Modifier.height(12.dp))

            Text(
                text = stringResource(R.string.transfer_plate_signature_confirmation),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color_white)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                style = RtaOneTheme.typography.bodyBold
            )
            Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
                CardPlateInProgress(
                    plateInfo = state.plateDetails,
                    enableBorder = true
                )
            }
            SalesPurchaseAgreementCard(isSellerSigned = state.isSellerSigned)

            Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
                // showSnackbar is fixed at true, so the info box always shows. Only its message
                // changes: the seller text before the seller signs and the buyer text after.
                AlertSnackbarBoxLayout(
                    showSnackbar = true,
                    alertSnackbarType = AlertSnackbarType.INFO,
                    message = if(state.isSellerSigned) stringResource(R.string.transfer_plate_sms_confirmation_buyer) else stringResource(R.string.transfer_plate_sms_confirmation_seller),
                    customAlignment = Alignment.Top
                )
            }
        }
    }
}
/**
 * Both the toolbar back icon and the system back handler lead here, so every exit lands on the
 * in-progress transfer screen, not the previous back-stack entry.
 */
private fun navigateBack(navController: NavController) {
    // Navigates to the in-progress route's own destination and does not pop the back stack to the
    // previous entry.
    PlateTransferInProgressRoute.navigateTo(
        navController,
        PlateTransferInProgressRoute.destination,
        true
    )
}

//Preview
@Composable
@Preview(showBackground = true)
@Preview(showBackground = true, locale = "ar")
private fun SignatureConfirmationPreview() {
    // Previews the seller-signed case, so step 2 and the buyer message appear; the second preview
    // annotation renders the same content in the Arabic locale.
    SignatureContent(
        SignatureConfirmationStates(
            isSellerSigned = true,
            plateDetails = fakePlateInfo
        )
    )
}
