/*
 * Shows the payment summary step for selected public transport fines and holds back the pay action
 * until the terms are accepted. The entry composable collects the view model's UI state, keeps a
 * saveable flag for the terms bottom sheet, and passes callbacks to ScreenContent, which lays out
 * the fine rows, fee rows and total above a pay button. Pressing pay while the state's checkbox
 * flag is false opens the sheet instead of paying. Confirming in the sheet calls
 * setIsCheckedTAndC(true) and closes it, and a pay press with the flag set goes to the payment
 * route with the transaction number and total from the navigation extra. System back and toolbar
 * back both go to the fines main screen.
 */
package com.cysaria.services.fines.pay_public_fines.payment_summary

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.toCurrencyAnnotatedString
import com.cysaria.services.R
import com.cysaria.services.dao.public_transport_fine.PublicFinesResponse
import com.cysaria.services.navigation.public_transport_fines.PaymentForPublicTransportFinesViewExtra
import com.cysaria.services.navigation.public_transport_fines.PaymentForPublicTransportFinesViewRoute
import com.cysaria.services.navigation.public_transport_fines.PaymentSummaryForPublicTransportFinesViewExtra
import com.cysaria.services.navigation.public_transport_fines.PublicTransportFinesMainScreenViewRoute

@Composable
fun PaymentSummaryForPublicTransportFinesScreen(
    model: PaymentSummaryForPublicTransportFinesViewModel = hiltViewModel(),
    navController: NavController,
    extra: PaymentSummaryForPublicTransportFinesViewExtra,
) {
    // Subscribes to the view model's flow so the screen recomposes on each emission; the pay
    // lambda reads state.value when clicked, so it sees the latest checkbox flag rather than the
    // one from when the lambda was built.
    val state = model.uiState.collectAsState()
    // Saved with rememberSaveable, so an open terms sheet stays open after a configuration change;
    // it starts false, so the sheet is hidden on first entry.
    val isTermAndCondition = rememberSaveable { mutableStateOf(false) }
    // The sheet shows only while the flag is true. Dismissing it by swipe or outside tap only
    // clears the flag and never calls the view model, so the terms stay unaccepted and the next
    // pay press opens the sheet again.
    CommonModalBottomSheet(isSheetVisible = isTermAndCondition.value, onDismissRequest = {
        isTermAndCondition.value = false
    }) {
        // Hides any open soft keyboard while the sheet content is composed, so it does not cover
        // the sheet.
        HideSoftKeyboardKeyboard()
        // Confirming marks the terms accepted in the view model first and then closes the sheet;
        // the user must press pay again to continue.
        TermAndConditionBottomSheetCancel {
            model.setIsCheckedTAndC(true)
            isTermAndCondition.value = false
        }
    }

    // Always enabled, so system back never uses the default pop and instead takes the same route
    // as the toolbar back button.
    BackHandler(true) {
        PublicTransportFinesMainScreenViewRoute.navigateTo(navController)
    }

    // The checkbox callback goes straight to the view model, while the pay action opens the terms
    // sheet until the view model holds the terms as accepted.
    ScreenContent(
        extra,
        state.value,
        onCheckedChange = model::setIsCheckedTAndC,
        onPositiveButtonClick = {
            if (!state.value.isCheckBoxChecked) {
                // Opens the terms sheet in place of navigating; the early return below leaves the
                // click lambda so no payment extra is built.
                isTermAndCondition.value = true
                return@ScreenContent
            }
            val extra = PaymentForPublicTransportFinesViewExtra(
                paymentTransactionId = extra.transactionNumber,
                totalAmount = extra.totalAmount,
            )
            PaymentForPublicTransportFinesViewRoute.navigateTo(navController, extra)
        },
        onBackClick = {
            PublicTransportFinesMainScreenViewRoute.navigateTo(navController)
        },
    )
}

/**
 * Stateless layout that gets all data and callbacks from its caller, which lets the preview below
 * render it without a view model or NavController.
 */
@Composable
private fun ScreenContent(
    extra: PaymentSummaryForPublicTransportFinesViewExtra,
    state: PaymentSummaryForPublicTransportFinesViewState,
    onCheckedChange: (Boolean) -> Unit,
    onPositiveButtonClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    CommonScreen(
        modifier = Modifier.fillMaxSize(),
        screenTitle = stringResource(R.string.public_transport_fines_title),
        stepTitle = stringResource(com.cysaria.common.R.string.payment_summary),
        onClickBackButton = onBackClick,
        containerColor = pure_white_color
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // weight(1f) lets the list take all height left over after the button, so the pay
            // button stays pinned at the bottom and the list scrolls when many fines are selected.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
            ) {
                item {
                    PaymentDetailView(extra)
                }
                item {
                    TotalAmountView(extra)
                }
            }
            // The only pay trigger on the screen; whether it pays or opens the terms sheet is
            // decided in onPositiveButtonClick.
            RtaPrimaryButtonLayout(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 6.dp, bottom = 24.dp),
                onClicked = onPositiveButtonClick,
                text = stringResource(com.cysaria.common.R.string.common_button_pay),
            )
        }
    }
}

/**
 * Builds one card that lists every selected fine and then two rows with the knowledge fee and
 * innovation fee totals for those fines.
 */
@Composable
internal fun PaymentDetailView(extra: PaymentSummaryForPublicTransportFinesViewExtra) {
    Column {
        RtaCardWithTitle(
            Modifier.padding(16.dp),
            stringResource(R.string.spr_total_amount),
        ) {
            // Remembered with no keys, so the list taken on first composition is kept while this
            // composable stays in the tree; a null list becomes empty and draws no fine rows,
            // while the fee rows still show 0.
            val fineList = remember { extra.selectedFineList ?: emptyList() }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Used only to emit one FineListItemView per fine in list order; the index and the
                // returned list are ignored.
                fineList.mapIndexed { _, fine ->
                    FineListItemView(fine)
                }
            }
            // Fees are summed over all selected fines, skipping missing values
            val knowledgeFee = extra.selectedFineList?.mapNotNull { it.knowledgeFee }?.sum() ?: 0
            // Worked case: knowledge fees 1 and 1 give 2, innovation fees 0 and null give 0, and
            // both totals fall back to 0 when selectedFineList itself is null.
            val innovationFee = extra.selectedFineList?.mapNotNull { it.innovationFee }?.sum() ?: 0
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(pure_white_color)
            ) {
                // The plain value is empty and the amount goes through annotatedValue, so the
                // total is turned to a string and styled by toCurrencyAnnotatedString with a 14.5
                // sp label.
                RowText(
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 5.dp)
                        .fillMaxWidth(),
                    value = "",
                    annotatedValue = buildAnnotatedString {
                        append(
                            knowledgeFee.toString().toCurrencyAnnotatedString(
                                labelFontSize = 14.5.sp,
                                letterSpacing = -0.09f
                            )
                        )
                    },
                    valueStyle = RtaOneTypography().subTitleBold.copy(fontSize = 14.sp, lineHeight = 16.sp),
                    title = stringResource(R.string.spr_knowledge_fee),
                    titleStyle = RtaOneTypography().semiBoldHeading.copy(fontSize = 14.sp, lineHeight = 16.sp),
                    rowArrangement = Arrangement.SpaceBetween,
                )
                // Same layout as the knowledge fee row but with 10 dp bottom padding and a letter
                // spacing of -0.08 instead of -0.09.
                RowText(
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 10.dp)
                        .fillMaxWidth(),
                    value = "",
                    annotatedValue = buildAnnotatedString {
                        append(
                            innovationFee.toString().toCurrencyAnnotatedString(
                                labelFontSize = 14.5.sp,
                                letterSpacing = -0.08f
                            )
                        )
                    },
                    valueStyle = RtaOneTypography().subTitleBold.copy(fontSize = 14.sp, lineHeight = 16.sp),
                    title = stringResource(R.string.innovation_fees),
                    titleStyle = RtaOneTypography().semiBoldHeading.copy(fontSize = 14.sp, lineHeight = 16.sp),
                    rowArrangement = Arrangement.SpaceBetween,
                )
            }
        }
    }
}

/**
 * Draws one fine as its type heading, a row with location on the left and amount on the right, the
 * fine number below, and a divider. Each field goes through toString(); for a nullable value
 * Kotlin's Any?.toString() gives the text "null".
 */
@Composable
private fun FineListItemView(fine: PublicFinesResponse) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(pure_white_color)
    ) {
        Text(
            text = fine.fineType.toString(),
            modifier = Modifier,
            style = RtaOneTheme.typography.bodyBold.copy(color = pure_black_color, fontSize = 14.sp)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = fine.location.toString(),
                modifier = Modifier.padding(top = 4.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(color = gray_color_100, fontSize = 14.sp)
            )
            // The fine amount is turned to a string and then styled as currency with the same
            // label size and spacing as the knowledge fee row.
            Text(
                text = fine.fineAmount.toString().toCurrencyAnnotatedString(
                    labelFontSize = 14.5.sp,
                    letterSpacing = -0.09f
                ),
                modifier = Modifier.padding(top = 4.dp),
                style = RtaOneTheme.typography.bodyBold.copy(color = pure_black_color, fontSize = 14.sp)
            )
        }
        Text(
            text = fine.fineNo.toString(),
            modifier = Modifier.padding(top = 4.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(color = gray_color_100, fontSize = 14.sp)
        )
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = color_EDEEEE
        )
    }
}

@Composable
internal fun TotalAmountView(extra: PaymentSummaryForPublicTransportFinesViewExtra) {
    FeesTotalAmountCardView(
        Modifier.padding(horizontal = 16.dp),
        extra.totalAmount?.toDoubleOrNull()
    )
}

/**
 * Content of the terms sheet: a drag handle, a shaded title box, an intro line, two bulleted terms
 * and a confirm button that runs onConfirm.
 */
@Composable
private fun TermAndConditionBottomSheetCancel(onConfirm: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // Drag handle of the bottom sheet
            HorizontalDivider(
                modifier = Modifier.width(32.dp),
                thickness = 3.dp,
                color = RtaOneTheme.colors.grayColor70
            )
        }
        // Gap between the drag handle and the title box.
        Spacer(modifier = Modifier.height(24.dp))
        Box(
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .height(48.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(com.cysaria.common.R.string.terms_conditions_label),
                modifier = Modifier.padding(start = 12.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
        }
        // Intro line of the terms, indented 5 dp so it lines up with the title text inside the
        // shaded box.
        Text(
            text = stringResource(R.string.public_transport_fines_terms_and_conditions_text1),
            modifier = Modifier.padding(start = 5.dp, top = 15.dp),
            style = RtaOneTheme.typography.bodyBold.copy(fontSize = 14.sp)
        )
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 13.dp, end = 16.dp)
        ) {
            // PlatformTextStyle(false) turns off extra font padding, so the bullet sits on the
            // same line height as the 12 sp term text beside it.
            Text(
                text = "\u2022",
                modifier = Modifier.padding(end = 8.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(false)
                )
            )
            // First term, drawn without font padding at 12 sp with a 15 sp line height so wrapped
            // lines stay tight next to the bullet.
            Text(
                text = stringResource(R.string.public_transport_fines_terms_and_conditions_text2),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(false)
                )
            )
        }
        // Second bulleted term; its 2 dp top padding keeps it close to the first bullet row.
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 2.dp, end = 16.dp)
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier.padding(end = 8.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(false)
                )
            )
            Text(
                text = stringResource(R.string.public_transport_fines_terms_and_conditions_text3),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(false)
                )
            )
        }
        Box(modifier = Modifier.padding(16.dp)) {
            // The confirm button always calls onConfirm; closing the sheet and marking the terms
            // accepted are done by the caller's lambda.
            RtaOneTextButton(
                PrimaryButton(
                    onConfirm,
                    true,
                    stringResource(com.cysaria.common.R.string.confirm_and_continue)
                )
            )
        }
    }
}

/**
 * Preview with two sample fines that differ only in the fine type suffix, 0 and 1, so both rows
 * can be told apart, plus a total of "100".
 */
@Preview
@Composable
private fun ScreenTest_Preview() {
    val fineList = ArrayList<PublicFinesResponse>(2).apply {
        (0 until 2).forEach {
            add(
                PublicFinesResponse(
                    "violatorName",
                    "documentNumber",
                    "driverName",
                    "driverPermit",
                    "vesselNumber",
                    "23100900503212100",
                    "Bus Passenger Fines $it",
                    "fineDate",
                    "Union Metro Station",
                    1,
                    0,
                    1,
                    0,
                    null,
                    null,
                    true,
                    true,
                )
            )
        }
    }
    // Calls ScreenContent directly with an unchecked state and empty callbacks, so no Hilt view
    // model or NavController is needed to render it.
    ScreenContent(
        PaymentSummaryForPublicTransportFinesViewExtra(
            selectedFineList = fineList,
            transactionNumber = "",
            totalAmount = "100",
        ),
        PaymentSummaryForPublicTransportFinesViewState(false),
        onCheckedChange = {},
        onPositiveButtonClick = {},
        onBackClick = {},
    )
}
