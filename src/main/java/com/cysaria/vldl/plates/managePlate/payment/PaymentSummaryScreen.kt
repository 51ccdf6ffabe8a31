/*
 * Shows the payment summary for renewing a reserved plate number and passes the user's actions on
 * to PaymentSummaryViewModel. PaymentSummaryScreen collects the view model's uiState and wraps the
 * content in CommonScreen, which reads the loading and error flags from that same state.
 * PaymentSummaryScreenContent holds no state of its own: it reads paymentSummaryArgument and draws
 * the selected plate, the fee list and the total. Back pops the navigation back stack, and
 * Continue calls onClickContinue on the view model. A separate info sheet opens from the toolbar's
 * end icon and closes through its own dismiss callback.
 */
package com.cysaria.vldl.plates.managePlate.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.vldl.plates.PlateTypeSection
import com.cysaria.common.dao.platesFeature.PaymentItemDetail
import com.cysaria.common.dao.platesFeature.PaymentSummaryArgument
import com.cysaria.common.dao.platesFeature.fakePlateInfo
import com.cysaria.common.dao.platesFeature.fakePlateInfoClassical
import com.cysaria.common.dao.platesFeature.fakePlateInfoEntertainmentMotorcycle
import com.cysaria.common.dao.platesFeature.fakePlateInfoMotorcycle
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.ThemePreviews
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.CustomBlueRow
import com.cysaria.vldl.plates.transferPlateNumber.payment.summary.FeesCard

@Composable
fun PaymentSummaryScreen(
    navController: NavController,
    viewModel: PaymentSummaryViewModel,
    renewReserveArgument: String
) {

    // collectAsState recomposes the screen on each new emission, and the content, the loader and
    // the error sheet below all read from this single value.
    val uiState by viewModel.uiState.collectAsState()
    // rememberSaveable keeps the info sheet's open flag across configuration changes such as
    // rotation, so an open sheet stays open.
    var showWebViewSheet: Boolean by rememberSaveable { mutableStateOf(false) }

    // The NavController is handed to the view model from inside the composable, because this is
    // the only place in the screen where the view model receives it.
    LaunchedEffectOneTime {
        viewModel.setController(navController)
    }

    // The toolbar back arrow and the content's Back button both pop the back stack, while the
    // toolbar end icon only sets showWebViewSheet, which the sheet below reads.
    CommonScreen(
        onClickBackButton = { navController.popBackStack() },
        onToolbarEndIconClicked = { showWebViewSheet = true },
        screenTitle = stringResource(R.string.manage_plate_renew_reserved_plate_number),
        content = {

            PaymentSummaryScreenContent(
                uiState,
                onClickBackButton = {
                    navController.popBackStack()
                },
                onClickNextButton = { viewModel.onClickContinue() }
            )
        },
        errorEntity = uiState.errorEntity,
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = { viewModel.resetErrorState() },
        showLoader = uiState.isLoading,
        toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background
    )

    // The sheet is composed beside CommonScreen rather than inside it, and its visibility depends
    // on nothing but showWebViewSheet.
    ServiceInfoBottomSheet(
        infoSheetType = InfoSheetType.RenewReservation,
        isSheetVisible = showWebViewSheet
    ) {
        // Resetting the flag on dismiss lets the next tap on the toolbar icon open the sheet
        // again, because setting it to true from true would not change the state.
        showWebViewSheet = false
    }
}

@Composable
private fun PaymentSummaryScreenContent(
    states: PaymentSummaryStates,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {

    // paymentSummaryArgument is read without a null check, whereas platesInfo and items are
    // nullable, and the sections that use them are simply left out when they are null.
    val paymentSummaryArgument = states.paymentSummaryArgument
    val platesInfo = paymentSummaryArgument.platesInfo

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color_white)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(R.string.payment_summary_text),
            style = RtaOneTheme.typography.bodyBold,
            modifier = Modifier
                .fillMaxWidth()
                .background(color_white)
                .padding(16.dp)
        )

        Row(
            Modifier
                .fillMaxWidth()
                .background(color_white)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Selected plate",
                modifier = Modifier.background(color_white),
                style = RtaOneTheme.typography.subheadRegular.copy(color = Color.DarkGray)
            )
            // When platesInfo is null the row shows only the label, which stays at the start
            // because SpaceBetween has a single child to place.
            platesInfo?.let {
                PlateTypeSection(
                    cardDetail = it
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // With null items no fee card is drawn at all, and the spacers around it still apply, so
        // the gap grows to 24 plus 16 dp.
        paymentSummaryArgument.items?.let {
            FeesCard(
                feesList = it,
                title = stringResource(R.string.transfer_reservation_service_fees_title)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The second text is the currency string, a space and totalAmount as it stands, with
            // no formatting; for a totalAmount of 150 it ends in " 150".
            CustomBlueRow(
                text = stringResource(R.string.total_text),
                text2 = stringResource(id = com.cysaria.common.R.string.common_aed) + " " + paymentSummaryArgument.totalAmount,
                shape = RoundedCornerShape(10.dp)
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 0.dp, bottom = 16.dp, start = 0.dp, end = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons are always enabled, and their callbacks are the ones passed into this
            // composable, unchanged.
            BottomActionsHorizontalLayout(
                positiveButtonTitle = stringResource(com.cysaria.common.R.string.common_continue),
                negativeButtonTitle = stringResource(com.cysaria.common.R.string.common_back),
                onClickBackButton = onClickBackButton,
                isNegativeButtonEnabled = true,
                onClickNextButton = onClickNextButton,
                isPositiveButtonEnabled = true,
            )
        }

    }
}

/**
 * The preview uses fake plate data and a default payment item, and it leaves totalAmount at its
 * default value. listPlate is set here but is never read by the content.
 */
@ThemePreviews
@Composable
private fun PaymentSummaryScreenContentPreview() {
    // The callbacks are empty lambdas, so tapping the buttons in the preview does nothing.
    PaymentSummaryScreenContent(
        states = PaymentSummaryStates(
            paymentSummaryArgument = PaymentSummaryArgument(
                platesInfo = fakePlateInfoClassical,
                items = listOf(
                    PaymentItemDetail()
                ),
                listPlate = listOf(
                    fakePlateInfoEntertainmentMotorcycle,
                    fakePlateInfoMotorcycle,
                    fakePlateInfo,
                ),
            ),
        ),
        onClickBackButton = { },
        onClickNextButton = { }
    )
}
