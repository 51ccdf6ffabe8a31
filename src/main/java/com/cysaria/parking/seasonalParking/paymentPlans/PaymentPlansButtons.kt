package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingPaymentPlansKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R

/**
 * Pay button showing the amount; clicks are only forwarded while it is enabled.
 * @param events Callback receiving the pay-now click event
 * @param enable The state of button if its enable or not
 * @param amount The amount value as an integer
 */
@Composable
internal fun continueButton(events:(CommonEvent) -> Unit = {}
                           ,enable:Boolean = false,amount:Int = 0): ButtonData {
    // Title is built as pay label, amount, then currency label, e.g. amount 150 gives "<pay> 150
    // <AED>"; both labels come from string resources, so they follow the current locale.
    val continueBtn = ButtonData(
        buttonText = stringResource(com.cysaria.common.R.string.common_button_pay) + " ${amount} " + stringResource(R.string.aed),
        textStyle = RtaOneTheme.typography.bodyRegular.copy(color = pure_white_color),
        backgroundColor = pure_blue_color,
        enabled = enable,
        action = {
            if (enable){
                // The enable check repeats isEnabled so the pay-now event is never sent while the
                // button is disabled; the event key is the enum name, so listeners must match it.
                events(CommonEvent.ComponentClickedEvent(
                    SeasonalParkingPaymentPlansKeys.PayNowOnClick.name))  }
            }
    )
    return continueBtn
}

/**
 * Reusable button design.
 * @param enable The state of button if its enable or not
 * @param onClick Lambda callback for button click
 */
@Composable
internal fun addVehicleBottomSheetBtn(enable:Boolean = false, onClick: () -> Unit): ButtonData {
   // Unlike the pay button, the click is forwarded without checking enable, so the gating rests on
   // isEnabled alone.
   val comBtn = ButtonData(
        enabled = enable,
        action = { onClick() },
        buttonText = stringResource(id = R.string.parking_add_veh),
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            color = pure_white_color
        ),
        backgroundColor = pure_blue_color,
    )
    return comBtn
}
