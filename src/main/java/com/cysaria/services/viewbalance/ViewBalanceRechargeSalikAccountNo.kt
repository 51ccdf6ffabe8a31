/*
 * Renders a balance-check screen where the user types a Salik account number and PIN, then asks
 * the view model to check the balance. The screen and the form composables each collect
 * viewModel.uiState separately, so both recompose whenever the state flow emits. The form shows
 * the number, PIN and border styles read from that state and routes field events to
 * viewModel::handleEvents. The button then reads the number and PIN from the same state, so the
 * check uses whatever the view model holds at the moment of the click.
 */
package com.cysaria.services.viewbalance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.events.ViewBalanceEvents
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.services.R as ServicesR

/**
 * Lays out the form card, a 30 dp gap and a full-width button inside one vertically scrolling
 * column on a grey background; padding is applied before verticalScroll, so the 16 dp side and 24
 * dp top insets stay outside the scrolled content.
 */
@Composable
fun ViewBalanceRechargeSalikAccountNo(viewModel : ViewBalanceViewModel) {
    // Reading through the delegate gives the latest emitted state at each access, including inside
    // the click lambda.
    val State by viewModel.uiState.collectAsState()

    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = Modifier
        .fillMaxSize()
        .background(color_F6F6F6)
        .padding(start = 16.dp, top = 24.dp, end = 16.dp)
        .verticalScroll(rememberScrollState())
    ) {
        ViewBalanceSalikAccountNoForm(viewModel)

        Spacer(modifier = Modifier.height(30.dp))

       val enableContinue = State.toEnableContinue()
        // On click the soft keyboard is hidden first, then the current account number and PIN are
        // passed to checkBalanceByAccountId. When disabled, the button uses the grey background
        // and content colours given here.
        TextButton(
            colors =
            ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
            shape = RoundedCornerShape(6.dp),
            onClick = {
                keyboardController?.hide()
                viewModel.checkBalanceByAccountId(
                    State.salikAccountNumber,
                    State.salikAccountPin
                )
            }, modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = enableContinue
        ) {


            Text(
                text = stringResource(id = ServicesR.string.check_balance_btn),
                color =  if(State.checkBalanceAccountEnable)Color.White else color_gray_fonc,
                fontSize = 14.sp,
                fontWeight= FontWeight.W700,
            )
        }
    }
}

/**
 * Builds the white card with a grey title strip and two labelled numeric fields, one for the
 * account number and one for the PIN.
 */
@Composable
fun ViewBalanceSalikAccountNoForm(viewModel: ViewBalanceViewModel) {
    val State by viewModel.uiState.collectAsState()

    // Clip comes before background, so the white fill follows the 6 dp rounded corners. The card
    // is at least 168 dp tall and leaves a 28 dp bottom gap above the screen's spacer.
    Column(
        modifier = Modifier
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 28.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 168.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White),
    ) {
        Column {
            // The title strip is inset 4 dp from the card edges and rounds only its top corners,
            // matching the card's rounded top.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = 6.dp,
                            topEnd = 6.dp
                        )
                    )
                    .background(color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(id = ServicesR.string.check_balance_account_title,),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = (14.sp))
                )
            }
        }
        Column(
            Modifier
                .padding(
                    start = 16.dp, end = 16.dp
                )
                .fillMaxHeight()
        ) {


                Text(
                    text = stringResource(id = ServicesR.string.link_salik_account_salik_account_no_lable),
                    modifier = Modifier.padding(top = 16.dp),
                    color = color_53565A,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = (12.sp))
                )

            // The focus and trailing-icon ids are built from ViewBalanceEvents constant names, so
            // renaming a constant changes the string passed along with events to handleEvents. The
            // field is disabled while loading is true, which blocks edits during a request. The
            // Next action on the keyboard leads toward the PIN field.
            RTAOneTextField(
                Modifier.padding(top = 4.dp),
                stringResource(id = ServicesR.string.link_salik_account_salik_account_no_lable),
                State.salikAccountNumber,
                State.borderSalikAccount,
                onEvent = viewModel::handleEvents,
                mFocussedId = ViewBalanceEvents.SalikAccountNumberFocused.name,
                mTrailingIconEventName = ViewBalanceEvents.SalikAccountNumber.name,
                mKeyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                mEnabled = !State.loading
            )


                Text(
                    text = stringResource(id = ServicesR.string.salik_pin),
                    modifier = Modifier.padding(top = 16.dp),
                    color = color_53565A,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = (12.sp))
                )

            // The PIN field mirrors the number field but uses its own border and event names, the
            // Done IME action and an info icon taken from the common module's drawables rather
            // than the services module.
            RTAOneTextField(
                Modifier.padding(top = 4.dp, bottom = 16.dp),
                stringResource(id = ServicesR.string.salik_pin),
                State.salikAccountPin,
                State.borderSalikAccountPin,
                onEvent = viewModel::handleEvents,
                mFocussedId = ViewBalanceEvents.SalikPinCodeFocused.name,
                mTrailingIconEventName = ViewBalanceEvents.SalikPinCode.name,
                mKeyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                mTrailingIcon = R.drawable.ic_info_blue,
                mEnabled = !State.loading
            )


        }
    }
}
