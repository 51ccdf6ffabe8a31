/*
 * Builds the payment summary screen for a plate replacement journey. The entry composable gets a
 * Hilt view model and a shared view model through the main route, seeds the view model once with
 * both and the route extra, then maps its uiState into a plain content state and a set of action
 * lambdas. The private content composables only read that state and call those lambdas, which is
 * why the preview can render them without any view model. Two bottom sheets sit beside the
 * content: an error sheet driven entirely by the view model's state, and an info sheet toggled by
 * a local flag that the top bar's right icon sets.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.paymentSummary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.RowTextItem
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.payment.common.component.PayAmountTextView
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.ui.theme.blue_color_10
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.common.utils.toFormattedString
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewPaymentSummaryScreenRouteExtra
import com.cysaria.vldl.plates.utils.getScreenTitleFromJourneyType
import com.cysaria.vldl.plates.vehiclePlateReplacement.getInformationSheetType

@Composable
fun ReplacementPaymentSummaryScreen(
    navController: NavController,
    extra: ReviewPaymentSummaryScreenRouteExtra,
) {
    val viewModel = hiltViewModel<ReplacementPaymentSummaryViewModel>()
    // The shared view model comes from the route helper using the nav controller, and it is only
    // handed to setInitialData here; the screen itself reads nothing from it.
    val sharedViewModel =
        PlateReplacementMainScreenRoute.plateReplacementSharedViewModel(navController)
    val uiState = viewModel.uiState

    // rememberSaveable keeps the info sheet's open flag across configuration changes, so a
    // rotation does not close a sheet the user opened.
    var showWebViewSheet by rememberSaveable { mutableStateOf(false) }

    // setInitialData receives the shared view model and the route extra; after this the screen
    // reads invoice, loading and error data only from uiState.
    LaunchedEffectOneTime(isOneTime = true) { viewModel.setInitialData(sharedViewModel, extra) }

    val currentInformationStrings = extra.journeyType.getInformationSheetType()

    // The total's null chain ends in orEmpty, so a missing invoice or total becomes "", while
    // paymentItemDetails stays null when absent; filterNotNull drops null entries, e.g. [a, null,
    // b] becomes [a, b].
    ReplacementPaymentSummaryScreenContent(
        state = PaymentSummaryContentState(
            screenTitle =stringResource(
                id =getScreenTitleFromJourneyType(
                    journeyType =extra.journeyType
                )
            ),
            isLoading = uiState.isLoading.value,
            totalAmount = uiState.invoiceData.value?.invoiceSummary?.totalAmountDue?.toFormattedString().orEmpty(),
            paymentItemDetails = uiState.invoiceData.value?.paymentItemDetails?.filterNotNull(),
        ),
        actions = PaymentSummaryActions(
            onBack = { navController.navigateUp() },
            onNext = { viewModel.onClickNextButton(navController = navController) },
            onInfoClick = { showWebViewSheet = true },
        ),
    )

    // The message falls back to "" when there is no error entity, but visibility is driven
    // separately by isShowErrorBottomSheet, and dismissing calls resetIsShowErrorBottomSheet on
    // the view model.
    GeneralErrorBottomSheet(
        errorMessage = uiState.errorEntity.value?.errorMessage ?: "",
        onDismissRequest = viewModel::resetIsShowErrorBottomSheet,
        isSheetVisible = uiState.isShowErrorBottomSheet.value,
        code = uiState.errorEntity.value?.errorHttpCode,
    )

    ServiceInfoBottomSheet(
        infoSheetType = currentInformationStrings,
        isSheetVisible = showWebViewSheet
    ) {
        showWebViewSheet = false
    }
}

@Composable
private fun ReplacementPaymentSummaryScreenContent(
    state: PaymentSummaryContentState,
    actions: PaymentSummaryActions,
) {
    // The back icon in the top bar and the Back button below both call the same onBack, so both
    // navigate up.
    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = state.screenTitle,
                leftIcon = R.drawable.ic_back,
                rightIcon = R.drawable.top_bar_info_icon,
                onNavigationUp = actions.onBack,
                rightAction = actions.onInfoClick,
            )
        },
        content = { values -> MainContent(state, actions, values) },
        containerColor = color_F6F6F6,
    )
}

@Composable
private fun MainContent(
    state: PaymentSummaryContentState,
    actions: PaymentSummaryActions,
    values: PaddingValues,
) {
    // The Scaffold's inner padding is applied here so the content starts below the top bar; the
    // two children split the remaining height by weight.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With weights 0.85 and 0.15, a column of 800dp gives about 680dp to this section and
        // 120dp to the button area.
        ContentSection(
            state = state,
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 0.85f)
                .padding(horizontal = 16.dp),
        )

        BottomAction(
            onClickNextButton = actions.onNext,
            onCancel = actions.onBack,
            isActionDoneEnable = state.paymentItemDetails.isNullOrEmpty().not(),
        )
    }

    // The loader is emitted after the column in the same scope, so it is drawn later than the
    // content.
    AppLoaderLayout(isFullScreen = true, isLoading = state.isLoading)
}

@Composable
private fun ContentSection(state: PaymentSummaryContentState, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PaymentSummaryTitle()

        // The card appears only for a non-empty list and reuses the screen title as its heading.
        state.paymentItemDetails?.takeIf { it.isNotEmpty() }?.let { item ->
            RtaCardWithTitle(
                title = state.screenTitle,
            ) {
                item.map { paymentItem ->
                    RowTextItem(
                        title = paymentItem.description.orEmpty(),
                        value = paymentItem.amountDue?.toString().orEmpty()
                    )
                }
            }
        }

        CustomSpacer(heightInDp = 20.dp)

        // A missing invoice total gives an empty totalAmount, and this filter hides the total card.
        state.totalAmount.takeIf { it.isNotEmpty() }?.let { FeesTotalAmountCardView(it) }

        CustomSpacer(heightInDp = 20.dp)
    }
}

@Composable
private fun PaymentSummaryTitle() {
    Text(
        text = stringResource(R.string.payment_summary),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
        style = RtaOneTheme.typography.subheadBold.copy(
            color = pure_black_color,
            fontSize = 16.sp
        )
    )
}

@Composable
private fun FeesTotalAmountCardView(amount: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = blue_color_10, shape = RoundedCornerShape(6.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = stringResource(R.string.common_total), style = RtaOneTheme.typography.bodyBold)
        PayAmountTextView(
            amount = amount ?: "0",
            style = RtaOneTheme.typography.bodyBold
        )
    }
}

@Composable
private fun ColumnScope.BottomAction(
    onClickNextButton: () -> Unit = {},
    onCancel: () -> Unit = {},
    isActionDoneEnable: Boolean,
) {
    Column(
        modifier = Modifier
            .background(pure_white_color)
            .fillMaxWidth()
            .weight(0.15f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            ActionButtonsRow(
                onCancel = onCancel,
                cancelActionLabel = stringResource(R.string.common_back),
                isActionDoneEnable = isActionDoneEnable,
                onActionDone = onClickNextButton,
                actionDoneLabel = stringResource(R.string.common_continue),
            )
        }
    }
}

@Preview
@Composable
private fun PreviewReplacementPaymentSummaryScreenContent() {
    // With an empty item list, the preview shows no item card and a disabled Continue button,
    // while the "200" total still renders its card.
    ReplacementPaymentSummaryScreenContent(
        state = PaymentSummaryContentState(
            screenTitle = generateLoremIpsum(words = 2),
            isLoading = false,
            totalAmount = "200",
            paymentItemDetails = emptyList(),
        ),
        actions = PaymentSummaryActions(
            onBack = {},
            onNext = {},
            onInfoClick = {},
        ),
    )
}
