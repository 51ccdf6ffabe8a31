/*
 * Draws the fine payment options screen as a composable with three parts: a summary card for the
 * fine, a selectable list of payment options, and a pay button with a cancel button pinned to the
 * bottom. Every recomposition reads viewState, so a new selection or a change in loading state
 * updates the list and the pay button together. Selection changes go through
 * PaymentOptionSelectedHandler to viewModel. The pay button's title, enabled state and action all
 * come from the current selectedOption, and the action also receives sendSmsLauncher. The cancel
 * action receives navController and viewState.
 */
package com.cysaria.services.fines.paymentOptions

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.ServicesFinePaymentArguments
import com.cysaria.common.events.FinePaymentOptionKeys
import com.cysaria.common.ui.theme.Color_E8E8F4
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Holds the screen's dependencies once, so callers can render it by invoking the instance like a
 * composable function.
 */
internal class FinePaymentOptionsContent(
    private val argument: ServicesFinePaymentArguments,
    private val viewState: State<FinePaymentOptionState>,
    private val viewModel: FinePaymentOptionViewModel,
    private val sendSmsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The two columns below are aligned to TopCenter and BottomCenter inside the same
        // full-size box, so the buttons stay at the bottom however long the options list is.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                // Fixed at 69dp high with 6dp rounded corners, and filled by PaymentCardContent
                // from the fine arguments.
                Card(
                    modifier = Modifier
                        .padding(start = 0.dp, end = 0.dp)
                        .fillMaxWidth()
                        .height(69.dp),
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = Color_E8E8F4,
                    contentColor = RtaOneTheme.colors.pureWhiteColor,
                    content = { PaymentCardContent(argument) },
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Passes the current options and selection, and wraps viewModel so that a tapped
                // option goes back into the state that this screen reads.
                ListOfPaymentSelectionGroup(
                    viewState.value.paymentOptionData,
                    viewState.value.selectedOption,
                    PaymentOptionSelectedHandler(viewModel),
                )
            }
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Matches the selectedOption string against enum constant names. For example,
                // "SmsPay" gives the common pay text, then a space, then the parking_sms text. A
                // null value or a name that is not listed falls back to the plain pay text.
                val payButtonTitle = when (viewState.value.selectedOption) {
                    ParkingEnumPaymentOptions.ParkingAccountPay.name -> "${stringResource(R.string.common_button_pay)} ${
                        stringResource(
                            id = R.string.parking_account,
                        )
                    }"
                    ParkingEnumPaymentOptions.SmsPay.name -> "${stringResource(R.string.common_button_pay)} ${
                        stringResource(
                            id = R.string.parking_sms,
                        )
                    }"
                    ParkingEnumPaymentOptions.CreditOrDebitPay.name -> "${stringResource(R.string.common_button_pay)} ${
                        stringResource(
                            id = R.string.parking_cards,
                        )
                    }"
                    ParkingEnumPaymentOptions.ApplePay.name -> "${stringResource(R.string.common_button_pay)} ${
                        stringResource(
                            id = R.string.parking_apple_pay,
                        )
                    }"
                    else -> stringResource(R.string.common_button_pay)
                }
                // Enabled only when an option is selected (not null or empty) and isLoading is
                // false. A null selection is passed on as an empty string, and the label is the
                // PayClicked key name.
                RtaOneTextButton(
                    button = payButton(
                        payClickHandler = PayClickedHandler(viewModel),
                        payButtonLabel = FinePaymentOptionKeys.PayClicked.name,
                        payButtonTitle = payButtonTitle,
                        payButtonIsActive = !viewState.value.selectedOption.isNullOrEmpty() && viewState.value.isLoading.not(),
                        payButtonAction = PayClickAction(sendSmsLauncher, viewModel),
                        selectedOption = viewState.value.selectedOption.orEmpty(),
                    ),
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Built from CancelAction, which is given navController and viewState.
                RtaOneTextButton(
                    button = toCancelButton(
                        CancelAction(
                            navController,
                            viewState,
                        ),
                    ),
                )
                // A 30dp bottom gap keeps the cancel button clear of the screen edge.
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }
}
