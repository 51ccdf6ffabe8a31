/*
 * Builds the card where the user picks how to recharge another account. When isEPay is true it
 * shows a header, a row of two tabs and a pager holding online amount entry and card e-voucher
 * entry. Otherwise it shows the voucher header and the voucher entry alone. RechargingMethod
 * collects the view model's state and creates one PagerState that both the tabs and the pager use,
 * so tapping a tab moves the pager. Every input reports back through viewModel::handleEvents using
 * event names as string keys, and toCustomTextField turns the current state into the amount
 * field's setup.
 */
package com.cysaria.services.recharge_another_account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.OnlinePaymentContainer
import com.cysaria.common.components.RechargeMethod
import com.cysaria.common.components.RechargeVoucherLayout
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.Padding
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.data.edittextdata.ErrorProperties
import com.cysaria.common.components.data.edittextdata.LabelProperties
import com.cysaria.common.events.RechargeAnotherAccountEvents
import com.cysaria.common.events.ServicesSalikRechargeEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.color_A7A9A9

/**
 * Top-level card; isEPay decides between the tabbed two-page layout and the single voucher form,
 * and both read the same state snapshot.
 */
@Composable
fun RechargingMethod(
    viewModel: RechargeAnotherAccountViewModel,
    openSheet: (bottomSheetContent: CommonBottomSheetScreen) -> Unit,
    closeSheet: () -> Unit,
    isEPay: Boolean = true
) {
    // collectAsState recomposes this tree whenever the view model emits a new state, and
    // uiState.value is read again on each pass.
    val uiState = viewModel.uiState.collectAsState()
    // Tab order must match the pager's page indices: OnlinePayment is index 0 and CardEVoucher is
    // index 1, mirroring the when(page) branches below.
    val tabs: List<MobileVehicleAccountTabItem> =
        if (isEPay) listOf(
            MobileVehicleAccountTabItem.OnlinePayment,
            MobileVehicleAccountTabItem.CardEVoucher
        ) else listOf(MobileVehicleAccountTabItem.CardEVoucher)
    // Remembered so the selected page survives recomposition; the same instance drives both the
    // tabs and the pager.
    val pagerState = rememberPagerState()

    Card(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp),

        shape = RoundedCornerShape(6.dp),
        backgroundColor = RtaOneTheme.colors.pureWhiteColor,
        contentColor = RtaOneTheme.colors.pureWhiteColor
    ) {
        Spacer(Modifier.height(4.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(4.dp))
            // Without isEPay, the header takes the voucher tab's title, since the voucher form is
            // then the only method shown.
            if (isEPay) {
                RechargeMethod()
            } else {
                RechargeMethod(title = R.string.common_online_voucher_tab)
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Draws tabs only in ePay mode; in the other mode this call renders nothing.
            TabsRechargeAnotherAccount(tabs, pagerState, isEPay, uiState.value)
            Spacer(modifier = Modifier.height(24.dp))

            TabsLinkRechargingContent(
                viewModel,
                tabs,
                pagerState,
                uiState.value,
                isEPay,
            )
        }
    }
}

/**
 * Tab row bound to the shared PagerState; tabs cannot be tapped while state.isLoading is true, so
 * the page stays fixed during loading.
 */
@Composable
fun TabsRechargeAnotherAccount(
    tabs: List<MobileVehicleAccountTabItem>,
    pagerState: PagerState,
    isEPay: Boolean,
    state: RechargeAnotherAccountState
) {
    if (isEPay) {
        RtaScrollableTabs(
            tabs = tabs.map { stringResource(id = it.title) },
            pagerState = pagerState,
            isTabEnabled = !state.isLoading,
            backgroundColor = Color.White
        )
    }
}

@Composable
fun TabsLinkRechargingContent(
    viewModel: RechargeAnotherAccountViewModel,
    tabs: List<MobileVehicleAccountTabItem>,
    pagerState: PagerState,
    state: RechargeAnotherAccountState,
    isEPay: Boolean = true
) {
    // Rebuilt from the state on every recomposition, using the body style at 13sp.
    val editTextData =
        toCustomTextField(RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp), state)
    if (isEPay) {
        // The view model follows the settled current page, once per page change.
        LaunchedEffect(pagerState.currentPage) {
            // For example, tapping the voucher tab sets currentPage to 1, the effect restarts with
            // that key, and switchTab(1) runs.
            viewModel.switchTab(pagerState.currentPage)
        }
        // Pages are switched through the tabs only, not by swiping.
        HorizontalPager(
            count = tabs.size,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            state = pagerState,
            userScrollEnabled = false,
        ) { page: Int ->
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                // Branches by page index; any index other than 0 or 1 renders an empty box.
                when (page) {
                    0 -> {
                        // Choosing a preset amount sends the SelectedAmountFromList event name,
                        // while typing in the field sends the keys set in toCustomTextField.
                        OnlinePaymentContainer(
                            textField = editTextData,
                            items = state.rechargeList,
                            onEventKey = RechargeAnotherAccountEvents.SelectedAmountFromList.name,
                            events = viewModel::handleEvents
                        )
                    }
                    1 -> {
                        // The voucher field is disabled while loading, and its border color comes
                        // from the state.
                        RechargeVoucherLayout(
                            cardNumber = state.cardNumber,
                            isEnable = !state.isLoading,
                            events = viewModel::handleEvents,
                            eventFocusedName = RechargeAnotherAccountEvents.CardNumberFieldFocused.name,
                            eventChangedName = RechargeAnotherAccountEvents.CardNumberFieldChanged.name,
                            cardNumberBorder = state.cardNumberBorderColor
                        )
                    }
                }
            }
        }
    } else {
        // Same voucher form as page 1 but outside any pager; changes to one call should be
        // repeated in the other.
        RechargeVoucherLayout(
            cardNumber = state.cardNumber,
            isEnable = !state.isLoading,
            events = viewModel::handleEvents,
            eventFocusedName = RechargeAnotherAccountEvents.CardNumberFieldFocused.name,
            eventChangedName = RechargeAnotherAccountEvents.CardNumberFieldChanged.name,
            cardNumberBorder = state.cardNumberBorderColor
        )
    }
}

/**
 * Maps the state to the amount input's configuration. Border color, text and enabled flag come
 * straight from the state, and focus, change and clear are sent under ServicesSalikRechargeEvents
 * keys.
 */
@Composable
fun toCustomTextField(
    editTextStyle: TextStyle,
    state: RechargeAnotherAccountState
): CustomEditTextInputData {
    // Until the amount has been validated (null), it is treated as invalid. The field's clear
    // icon follows the same rule.
    val isAmountValid = state.isValidAmount ?: false
    // The placeholder and the error message use the same string resource; the error is drawn in
    // red at 11sp.
    return CustomEditTextInputData(
        false,
        isAmountValid,
        editText = EditTextData(
            placeholderText = stringResource(id = R.string.common_enter_ammount_above50),
            placeholderColor = color_A7A9A9,
            cancelIconVisible = state.isValidAmount ?: false,
            keyboardType = KeyboardType.Email,
            enable = !state.isLoading,
            textStyle = editTextStyle,
            borderStokeColor = state.amountFieldBorderColor,
            value = state.amountText,
            onEventFocusedKey = ServicesSalikRechargeEvents.OnlineRechargeFieldFocused.name,
            onEventKey = ServicesSalikRechargeEvents.OnlineRechargeFieldAmount.name,
            onClearValue = ServicesSalikRechargeEvents.OnlineRechargeFieldClear.name,
            textPadding = Padding(12, 0, 13, 13),
            iconPadding = Padding(0, 12, 0, 0),
            margin = Margin(0, 0, 0, 0),
            keyboardOption = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        ),
        labelProperties = LabelProperties(
            text = "username_hint"
        ),
        errorProperties = ErrorProperties(
            text = stringResource(id = R.string.common_enter_ammount_above50),
            textColor = color_E71425,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp)
        ),
        containerMargin = Margin(start = 0, end = 0)
    )
}
