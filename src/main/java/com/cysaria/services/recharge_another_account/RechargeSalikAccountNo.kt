/*
 * Builds a Compose screen for recharging another person's Salik account: the user enters the
 * account number and PIN, picks a recharging method, then taps a recharge button. The screen and
 * the form each collect the same `viewModel.uiState` flow. Input fields report focus and text
 * changes to `viewModel.handleEvents` as enum-name strings. Each field's value, border, the
 * button's enabled flag and its label all come back from that state, so the view model owns every
 * input value. The only direct call is `rechargeByCardAccount`, made from the button.
 */
package com.cysaria.services.recharge_another_account

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.PagerState
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.events.RechargeAnotherAccountEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.services.R

/**
 * Top-level screen; `openSheet` and `closeSheet` pass straight through to the recharging-method
 * section, which decides when a bottom sheet opens.
 */
@Composable
fun RechargeSalikAccountNo(viewModel: RechargeAnotherAccountViewModel, pagerState: PagerState, openSheet: (CommonBottomSheetScreen) -> Unit, closeSheet: () -> Unit) {
    // Each new uiState emission recomposes this function, refreshing the button's enabled flag,
    // text colour and label below.
    val state by viewModel.uiState.collectAsState()
    // `verticalScroll` with a remembered scroll state keeps the scroll position across
    // recompositions, so the form, method section and button stay reachable on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color_F6F6F6)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The form collects uiState itself, so it recomposes on field changes without depending on
        // this function's `state` read.
        SalikAccountNoForm(viewModel = viewModel)
        // isEPay is false here, so this screen offers only the recharge card (voucher) page.
        RechargingMethod(
            viewModel = viewModel,
            openSheet = openSheet,
            closeSheet = closeSheet,
            isEPay = false
        )
        // Fixed 30dp gap separating the recharging-method section from the action button.
        Spacer(modifier = Modifier.height(30.dp))
        // Two gates guard the recharge. The button is disabled unless
        // `isValidRechargeSalikAccount` is true, and even when enabled a tap with an empty
        // `cardNumber` does nothing. Account number, PIN and card number are read from the state
        // at tap time, not captured earlier.
        TextButton(
            onClick = {
                if (state.cardNumber.isNotEmpty())
                    viewModel.rechargeByCardAccount(
                        state.salikAccountNumber,
                        state.salikAccountPin,
                        cardRechargeNumber = state.cardNumber
                    )
            },
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(46.dp),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
            enabled = state.isValidRechargeSalikAccount
        ) {
            // The explicit text colour repeats the enabled check because it takes priority over
            // the button's disabled content colour. `String.format` fills the resource's
            // placeholder with `state.amount` using the default locale. For example, a template of
            // "Pay %s" with an amount of 50 would show "Pay 50". The template must have a
            // placeholder that fits `amount`'s type, or formatting fails at render time.
            Text(
                fontSize = 14.sp, fontWeight = FontWeight.Bold,
                color = if (state.isValidRechargeSalikAccount) Color.White else color_gray_fonc,
                text = String.format(stringResource(id = state.rechargeButtonName), state.amount)
            )
        }
    }
}

/**
 * Draws a white block with a saved-plates heading and a row of three equal-width bordered cards;
 * it reads no state and takes no parameters.
 */
@Composable
fun SavedAccount() {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The heading string comes from the common module's resources, not this module's `R`.
        Text(
            text = stringResource(id = com.cysaria.common.R.string.common_saved_plates),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            color = Color.Black,
            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp)
        )

        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 22.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // `0..2` is inclusive, giving three cards. `weight(1f)` splits the row width equally,
            // and the trailing 8dp end padding sits inside each card's share, including the last
            // one.
            for (i in 0..2) {
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(1.dp, color_A9AAAC)
                ) {

                }
            }
        }
    }
}

/**
 * White rounded card holding a grey header strip and two labelled numeric inputs, the account
 * number and the PIN, both bound to uiState.
 */
@Composable
fun SalikAccountNoForm(
    viewModel: RechargeAnotherAccountViewModel,
) {
    val state by viewModel.uiState.collectAsState()
    // `clip` comes before `background` so the white fill takes the 6dp rounded corners; `heightIn`
    // keeps the card at least 168dp tall even when its content is shorter.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 28.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 168.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header strip is inset 4dp from the card edge and rounds only its top corners,
            // matching the outer card's top.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(id = R.string.recharge_salik_details),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                    modifier = Modifier.padding(start = 12.dp)
                )
            }
        }
        // The field column carries its own 16dp side padding inside the card, separate from the
        // outer card's margins.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(id = R.string.link_salik_account_salik_account_no_lable),
                modifier = Modifier.padding(top = 16.dp),
                color = color_53565A,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
            // Gets its text and border from state and sends `SalikAccountNoFocused` and
            // `SalikAccountNoChanged` by name through `handleEvents`. The view model therefore
            // decides the stored value and the border look. `isEditable` follows `!isLoading`, so
            // input is locked while a request is running. `ImeAction.Next` moves focus on to the
            // PIN field.
            RTAOneTextField(
                modifier = Modifier.padding(top = 4.dp),
                labelText = stringResource(id = R.string.link_salik_account_salik_account_no_lable),
                userInput = state.salikAccountNumber,
                borderPropertiesModel = state.borderSalikAccount,
                focusedAction = RechargeAnotherAccountEvents.SalikAccountNoFocused.name,
                onValueChangedEvent = RechargeAnotherAccountEvents.SalikAccountNoChanged.name,
                dispatchAction = viewModel::handleEvents,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                isEditable = !state.isLoading
            )
            Text(
                text = stringResource(id = R.string.salik_pin),
                modifier = Modifier.padding(top = 16.dp),
                color = color_53565A,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
            // Mirrors the account field with the PIN's own events and border, adds the common info
            // icon and turns the password toggle off. Its 16dp bottom padding closes the card
            // below the last input.
            RTAOneTextField(
                modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
                labelText = stringResource(id = R.string.salik_pin),
                userInput = state.salikAccountPin,
                borderPropertiesModel = state.borderSalikAccountPin,
                focusedAction = RechargeAnotherAccountEvents.SalikAccountNoPinFocused.name,
                onValueChangedEvent = RechargeAnotherAccountEvents.SalikAccountNoPinChanged.name,
                dispatchAction = viewModel::handleEvents,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                infoIcon = com.cysaria.common.R.drawable.ic_info_blue,
                isPasswordToggleEnabled = false,
                isEditable = !state.isLoading
            )
        }
    }
}
