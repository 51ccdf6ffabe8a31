/*
 * Renders the account-number step of linking an account: a labelled numeric field, an info card
 * that animates in and out, and a submit button. The field, card and button all read the view
 * model's uiState flow collected as Compose state, so each emission recomposes the form. Edits,
 * focus and info-icon taps go back to the view model through handleEvents, and the button calls
 * linkSalikByAccountNumber with the phone code, phone number and account number held in that
 * state. pagerState and openSheet are accepted but not read here.
 */
package com.cysaria.services.linkaccount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.events.LinkSalikAccountEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.services.R

@OptIn(ExperimentalAnimationApi::class, ExperimentalPagerApi::class)
@Composable
fun SalikAccountNo(
    viewModel: LinkSalikViewModel,
    pagerState: PagerState,
    openSheet: (CommonBottomSheetScreen) -> Unit,
) {
    // The lambdas below capture this State object and read value when they run, so a click uses
    // the latest emitted state rather than the values from the last composition.
    val state = viewModel.uiState.collectAsState()
    Column {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.link_salik_account_n_label),
                modifier = Modifier.padding(top = 16.dp),
                color = color_53565A,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
            )
            // Focus, change and info-tap events are identified by LinkSalikAccountEvents names,
            // and whatever the field passes to its callbacks is forwarded unchanged to
            // handleEvents, so the view model must recognise those names. Validity is shown only
            // through borderAccountNumber, because isError is fixed to false. Input is disabled
            // while isLoading is true, so the number cannot change during a request.
            RTAOneTextField(
                modifier = Modifier.padding(top = 4.dp),
                label = stringResource(id = R.string.link_salik_account_n_placeholder),
                value = state.value.salikAccountNumber,
                borderColor = state.value.borderAccountNumber,
                isError = false,
                onValueChange = { viewModel.handleEvents(it) },
                onFocus = LinkSalikAccountEvents.SalikAccountNoFocused.name,
                changeEvent = LinkSalikAccountEvents.SalikAccountNoChanged.name,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done),
                showInfoIcon = true,
                infoIcon = com.cysaria.common.R.drawable.ic_info_blue,
                onInfoClick = { viewModel.handleEvents(it) },
                infoEvent = LinkSalikAccountEvents.SalikAccountInfo.name,
                enabled = !state.value.isLoading
            )
        }

        // The card is added with the default enter animation whenever showInfo becomes true and
        // removed with the exit animation when it becomes false.
        AnimatedVisibility(visible = state.value.showInfo, content = {
            InfoCard(
                infoHeading = R.string.link_salik_account_info_heading,
                infoMessage = R.string.link_salik_account_info_msg)
        })

        // Both conditions must hold. For example, a valid form with isLoading true still leaves
        // the button disabled, which blocks a second submission while a request is running.
        val buttonEnabled = state.value.isValidLinkAccountForm && !state.value.isLoading
        TextButton(
            onClick = {
                viewModel.linkSalikByAccountNumber(
                    state.value.phoneCode,
                    state.value.phoneNumber,
                    state.value.salikAccountNumber,
                    "",
                )
            },
            modifier = Modifier
                .padding(start = 12.dp, top = 15.dp, end = 12.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = buttonEnabled,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            // The label colour depends only on isValidLinkAccountForm. While a valid form is
            // loading, the button is disabled but its text stays white instead of the disabled
            // grey.
            Text(
                text = stringResource(R.string.link_salik_account_title),
                color = if (state.value.isValidLinkAccountForm) Color.White else color_gray_fonc,
                fontSize = 14.sp,
                fontWeight = FontWeight(700)
            )
        }
    }

}
