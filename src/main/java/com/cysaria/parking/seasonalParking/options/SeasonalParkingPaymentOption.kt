/*
 * Draws the payment screen of a seasonal parking card from the arguments the previous screen
 * passes in: a card with issue and expiry dates, one row per plate and the total fee, above the
 * confirm-and-pay and cancel buttons. It reads SeasonalParkingPaymentOptionViewModel's state for
 * the loader, the enabled state of the pay button and an error sheet. It hands the NavController
 * to the view model once, so the view model can open the ePay screen after initiatePurchase.
 * Cancel and the back arrow only pop the back stack.
 */
package com.cysaria.parking.seasonalParking.options

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.dao.SeasonalParkingPaymentOptionArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color

/**
 * Payment of a seasonal parking card: the card chosen on the payment plans screen (dates, plates,
 * fee) and one way to pay, the ePay gateway (the view model starts the purchase and opens it).
 */
@Composable
fun SeasonalParkingPaymentOption(
    viewModel: SeasonalParkingPaymentOptionViewModel,
    navController: NavController,
    arguments: SeasonalParkingPaymentOptionArguments
) {
    val viewState by viewModel.uiState.collectAsState()
    // isInitialized survives recomposition, so the controller is handed over only on the first
    // composition. Once the flag turns true, the effect restarts with the new key and its check
    // skips the body.
    var isInitialized by remember { mutableStateOf(false) }

    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // The sheet keeps its own visibility, so a dismiss can hide it without calling the view model.
    // It follows the view model's flag only when that flag changes, reading null as false.
    // initiatePurchase resets the flag to null before each request, so a second failure moves it
    // from null to true and reopens the sheet.
    var isErrorSheetVisible by remember { mutableStateOf(false) }
    LaunchedEffect(viewState.isErrorSheetVisible) {
        isErrorSheetVisible = viewState.isErrorSheetVisible ?: false
    }
    // onDismiss writes the visibility that the sheet reports back into the local flag.
    ModalSheet(
        isVisible = isErrorSheetVisible,
        onDismiss = { isErrorSheetVisible = it },
        sheetBackgroundColor = pure_white_color
    ) {
        AlertErrorMessage(
            isError = viewState.isError,
            titleAlert = stringResource(R.string.common_something_wrong),
            messageAlert = viewState.remoteErrorMessage
        )
    }

    // The loader covers the whole scaffold while isLoading is true.
    CustomLoaderComponent(showLoader = viewState.isLoading, content = {
        Scaffold(
            topBar = {
                RTATopAppbarWithLeftIcon(
                    title = stringResource(R.string.parking_payments),
                    leftIcon = R.drawable.ic_back,
                    onNavigationUp = { navController.popBackStack() }
                )
            },
            backgroundColor = color_F6F6F6
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp)
            ) {
                // The card column is aligned to the top of the box and the button column to its
                // bottom, so the buttons stay pinned to the lower edge.
                Column(modifier = Modifier.align(Alignment.TopCenter)) {
                    Spacer(modifier = Modifier.height(24.dp))
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(6.dp),
                        backgroundColor = pure_white_color,
                        elevation = 0.dp
                    ) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text(
                                text = stringResource(R.string.parking_seasonal_permit),
                                style = RtaOneTheme.typography.semiBoldHeading,
                                color = RtaOneTheme.colors.pureBlackColor
                            )
                            // Dates are shown exactly as the arguments carry them; no formatting
                            // happens here.
                            SeasonalPaymentRow(
                                stringResource(R.string.parking_issue_date_seasonal),
                                arguments.cardStartDate
                            )
                            SeasonalPaymentRow(
                                stringResource(R.string.common_expiry_date),
                                arguments.cardExpiryDate
                            )
                            // One row per plate, in platesDetails order. The code description and
                            // number are joined with a space and trimmed, so an empty description
                            // with number 12345 shows 12345 with no leading space.
                            arguments.platesDetails.forEach {
                                SeasonalPaymentRow(
                                    stringResource(R.string.common_plate_label),
                                    "${it.plateInfo.plateCodeDesc} ${it.plateInfo.plateNumber}".trim()
                                )
                            }
                            // The fee is shown as its toString(), after the currency label and a
                            // space.
                            SeasonalPaymentRow(
                                stringResource(R.string.common_total_payable_amount),
                                stringResource(R.string.common_aed) + " " + arguments.cardFees.toString()
                            )
                        }
                    }
                }
                Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                    // Disabled while loading, so a tap cannot start a second purchase before the
                    // first one answers. On success the view model navigates; on failure it raises
                    // the error sheet.
                    RtaOneTextButton(
                        data = ButtonData(
                            buttonText = stringResource(R.string.parking_confirm_pay_btn),
                            customWidth = -1,
                            customHeight = 48,
                            enabled = !viewState.isLoading,
                            action = { viewModel.initiatePurchase(arguments) }
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Cancel only pops the back stack and sends no request.
                    RtaOneTextButton(
                        data = ButtonData(
                            buttonText = stringResource(R.string.common_cancel),
                            customWidth = -1,
                            customHeight = 48,
                            backgroundColor = pure_white_color,
                            contentColor = RtaOneTheme.colors.pureBlueColor,
                            borderStroke = 1,
                            borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
                            action = { navController.popBackStack() }
                        )
                    )
                    Spacer(modifier = Modifier.height(30.dp))
                }
            }
        }
    })
}

@Composable
private fun SeasonalPaymentRow(label: String, value: String) {
    // SpaceBetween puts the label at the start and the value at the end of a full-width row, 12 dp
    // below the previous row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = label, style = RtaOneTheme.typography.bodyRegular, color = color_75787B)
        Text(text = value, style = RtaOneTheme.typography.bodyRegular, color = RtaOneTheme.colors.pureBlackColor)
    }
}
