/*
 * Renders the payment summary step of the vehicle information update. The top-level screen gets a
 * Hilt view model, starts it once with the navigation extra, and collects its state flow. Each new
 * state recomposes the error sheet, the terms sheet, the loader and the main content.
 * PaymentSummaryMainScreen lays out the vehicle details, the summary cards and the pay button, and
 * SummaryDetailsCards shows the fee boxes, the total and the terms checkbox. User actions travel
 * up as lambdas to the view model, which changes the shared state that flows back down.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.payment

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.components.vldl.VehicleBoxInfo
import com.cysaria.common.dao.vldl.MetalPlateDetails
import com.cysaria.common.dao.vldl.PlateNumberDetails
import com.cysaria.common.dao.vldl.renewVehicle.VehicleInfoDetails
import com.cysaria.common.dao.vldl.vehicleregistration.PlateInfo
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.blue_color_10
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.toCurrencyAnnotatedString
import com.cysaria.common.utils.toFormattedString
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.common.paymentsummary.PaymentSummaryDetailsBox

@Composable
fun UpdateVehicleInfoPaymentSummaryScreen(
    navController: NavController,
    updateVehicleExtra: UpdateVehicleInformationExtra
) {
    val viewModel = hiltViewModel<UpdateVehicleInfoPaymentSummaryVM>()

    // Delegated with by, so each emission of uiPaymentSummaryState re-reads paymentState and
    // recomposes every block below that uses it.
    val paymentState by viewModel.uiPaymentSummaryState.collectAsState()

    // init runs inside an effect rather than in the composable body, because the body reruns on
    // every state emission and would otherwise call init again each time.
    LaunchedEffectOneTime {
       viewModel.init(updateVehicleExtra)
    }

    // The sheet shows only while isShowErrorBottomSheet is true, and its message can be null when
    // errorEntity is absent. Dismissing calls updateErrorState(null, false), which hides the sheet
    // and clears the error.
    GeneralErrorBottomSheet(
        title = stringResource(id = com.cysaria.vldl.R.string.update_information_title),
        showGeneralErrorSheet = paymentState.isShowErrorBottomSheet,
        message = paymentState.errorEntity?.errorMessage
    ) {
        viewModel.updateErrorState(null, false)
    }

    // Accept both closes the sheet and marks the terms as checked, so reading the terms text can
    // tick the checkbox. Plain dismissal only closes the sheet and leaves the checkbox as it was.
    // The five term strings are shown in the order given.
    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = paymentState.showTermsAndConditions, dismissBottomSheet = {
            viewModel.showTermsAndConditions(show = false)
        }, onAccept = {
            viewModel.showTermsAndConditions(show = false)
            viewModel.onTermsAndConditionChecked(true)
        }, stringList = listOf(
            stringResource(id = com.cysaria.vldl.R.string.term1),
            stringResource(id = com.cysaria.vldl.R.string.term2),
            stringResource(id = com.cysaria.vldl.R.string.term3),
            stringResource(id = com.cysaria.vldl.R.string.term4),
            stringResource(id = com.cysaria.vldl.R.string.term5)
        )
    )

    // The whole payment content sits inside the loader, which is shown while
    // paymentState.isLoading is true.
    CustomLoaderComponent(showLoader = paymentState.isLoading) {

        // Pay passes the extra held in state when the view model has set one, and falls back to
        // the navigation argument otherwise. The vehicle box below always reads the navigation
        // argument.
        PaymentSummaryMainScreen(uiState = paymentState,
            extra = updateVehicleExtra,
            onPayButtonClicked = {
                viewModel.navigateToPaymentMethodScreen(
                    navController = navController,
                    updateVehicleInformationExtra = paymentState.updateVehicleInformationExtra ?: updateVehicleExtra
                )
            },
            onTermsAndConditionChecked = { isAccepted ->
                viewModel.onTermsAndConditionChecked(isAccepted)
            },
            onShowTermsAndConditions = { showTermsAndConditions ->
                viewModel.showTermsAndConditions(show = showTermsAndConditions)
            })
    }
}

@Composable
private fun PaymentSummaryMainScreen(
    uiState: UpdateVehicleInfoPaymentSummaryState,
    extra: UpdateVehicleInformationExtra,
    onPayButtonClicked: () -> Unit,
    onTermsAndConditionChecked: (Boolean) -> Unit,
    onShowTermsAndConditions: (Boolean) -> Unit
) {
    // The weights split the height 0.9 to 0.1, so the details area takes nine tenths and the pay
    // button area keeps the bottom tenth.
    Column {
        Column(modifier = Modifier.weight(0.9f)) {
            Column(
               modifier = Modifier
                    .padding(horizontal = 16.dp),
            ) {
                // Each field is read through safe calls on updateVehicleInfoResponse, so a missing
                // response or criteria gives null fields rather than a crash. The plate number and
                // the metal plate sizes come from plateInfoDTO, while plateCategory comes from
                // vehicleInfo.plateInfo.
                VehicleBoxInfo(
                    VehicleInfoDetails(
                        extra.updateVehicleInfoResponse?.applicationCriteria?.vehicleInfo?.chassisNumber,
                        extra.updateVehicleInfoResponse?.applicationCriteria?.vehicleInfo?.color,
                        plateInfoDTO = PlateInfo(
                            plateNumberDetails = PlateNumberDetails(
                                extra.updateVehicleInfoResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber,
                                plateCategory = extra.updateVehicleInfoResponse?.applicationCriteria?.vehicleInfo?.plateInfo
                            ),
                            metalPlateDetails = MetalPlateDetails(
                                plateLogoType = extra.updateVehicleInfoResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.metalPlateDetails?.plateLogoType,
                                frontPlateSize = extra.updateVehicleInfoResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.metalPlateDetails?.frontPlateSize,
                                backPlateSize = extra.updateVehicleInfoResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.metalPlateDetails?.backPlateSize
                            )
                        ),
                        manufacturer = extra.updateVehicleInfoResponse?.applicationCriteria?.vehicleInfo?.manufacturer,
                        model = extra.updateVehicleInfoResponse?.applicationCriteria?.vehicleInfo?.model
                    ),
                    0,
                    false,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Gets the space left in the weighted column after the vehicle box and the spacer, and
            // scrolls inside it.
            SummaryDetailsCards(
                state = uiState,
                extra = extra,
                onShowTermsAndConditions = onShowTermsAndConditions,
                onTermsAndConditionChecked = onTermsAndConditionChecked,
            )
        }
        Column(
            modifier = Modifier
                .weight(0.1f)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        ) {
            RtaOneTextButton {
                // The button stays disabled until uiState.payButtonState is true, and a click goes
                // up unchanged through onPayButtonClicked.
                PrimaryButton(
                    onClick = {
                        onPayButtonClicked()
                    },
                    text = stringResource(id = com.cysaria.common.R.string.common_button_pay),
                    enabled = uiState.payButtonState
                )
            }
        }
    }
}

@Composable
private fun SummaryDetailsCards(
    state: UpdateVehicleInfoPaymentSummaryState,
    extra: UpdateVehicleInformationExtra,
    onShowTermsAndConditions: (Boolean) -> Unit,
    onTermsAndConditionChecked: (Boolean) -> Unit
) {
    // Only this column scrolls, so the vehicle box above and the pay button below stay in place
    // while the fees and terms move.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 18.dp)
            .verticalScroll(rememberScrollState())
    ) {

        // A null list draws no boxes. Null entries and entries whose paymentSummaryItems is empty
        // are skipped, so only groups with at least one line item appear.
        state.paymentSummaryData?.forEach { paymentData ->
            paymentData?.let { data ->
                if (data.paymentSummaryItems.isNotEmpty()) {
                    PaymentSummaryDetailsBox(
                        paymentSummaryData = data, titleModifier = Modifier.weight(2f), valueModifier = Modifier.weight(1f)
                    )
                }
            }
        }


        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            // The total row is a rounded, tinted band with the label at the start and the amount
            // at the end, both vertically centred.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = blue_color_10,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.common_total),
                    style = RtaOneTheme.typography.bodyBold
                )
                // totalAmount is first turned into a string by toFormattedString and then into an
                // annotated currency string with a 16 sp label and -0.08 letter spacing.
                androidx.compose.material.Text(
                    text = state.totalAmount?.toFormattedString().toString()
                        .toCurrencyAnnotatedString(
                            labelFontSize = 16.sp,
                            letterSpacing = -0.08f
                        ),
                    style = RtaOneTheme.typography.bodyBold
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The checkbox reflects acceptTermsConditions from state and reports each toggle upward.
        // Tapping its text instead opens the terms sheet with onShowTermsAndConditions(true).
        TermsAndConditionsCheckBoxComponent(
            isChecked = state.acceptTermsConditions,
            onTermsAndConditionsChecked = { isChecked ->
                onTermsAndConditionChecked(isChecked)
            },
            onClickTermsAndConditionsText = {
                onShowTermsAndConditions(true)
            },
        )
    }
}

@Preview
@Composable
private fun PaymentSummaryMainScreen_Preview() {
    // The preview calls the layout directly with a default state, a default extra and empty
    // callbacks, so no view model or navigation is needed. All vehicle fields render as null and
    // the pay button follows the default payButtonState.
    PaymentSummaryMainScreen(
        uiState = UpdateVehicleInfoPaymentSummaryState(),
        extra = UpdateVehicleInformationExtra(),
        onPayButtonClicked = {

        },
        onTermsAndConditionChecked = {

        },
        onShowTermsAndConditions = {

        }
    )
}
