/*
 * Builds the ButtonData for the initiate sheet's proceed button and offers two private helpers for
 * plan state and sheet selection. The click action is wrapped in remember, keyed on events and
 * closeSheet, so recompositions reuse one lambda until either callback changes. Styling and
 * 16-unit paddings are fixed, while enabled defaults to false.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingPaymentPlansKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R

// Proceed button of the initiate sheet: reports the click, then closes the sheet.
@Composable
internal fun proceedInitiateBtn(
    events: (CommonEvent) -> Unit = {},
    text: String,
    enabled: Boolean = false,
    closeSheet: () -> Unit
): ButtonData =
    ButtonData(
        buttonText = stringResource(id = R.string.parking_proceed),
        backgroundColor = pure_blue_color,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            color = pure_white_color
        ),
        action = remember(events, closeSheet) {
            {
                // The click key is dispatched through events before closeSheet is called, so
                // handlers get the event first.
                events(
                    CommonEvent.ComponentClickedEvent(
                        SeasonalParkingPaymentPlansKeys.InitiateSheetProceedBtnOnClick.name,
                    )
                )
                closeSheet()
            }
        },
        enabled = enabled,
        startPaddingModifier = 16,
        endPaddingModifier = 16,
        topPadding = 16,
        bottomPadding = 16,
    )


/**
 * Reading value during composition subscribes the caller to plan-state changes.
 */
private fun planStateValue(state: State<SeasonalPaymentPlanState>): SeasonalPaymentPlanState = state.value

private fun setPaymentPlansSheet(
    activeSheet: MutableState<PaymentPlansBottomSheet>,
    sheet: PaymentPlansBottomSheet
) {
    // Writing the MutableState makes composables reading activeSheet recompose with the new sheet.
    activeSheet.value = sheet
}
