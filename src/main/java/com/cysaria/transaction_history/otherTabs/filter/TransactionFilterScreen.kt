/*
 * Builds the transaction filter bottom sheet, where the user picks a date window, sub-services,
 * statuses and payment types, then applies or resets them. TransactionFilterBottomSheet hosts
 * TransactionFilterScreen. That screen gets a Hilt TransactionsFilterViewModel, seeds it from the
 * passed extra, and passes the collected TransactionsFilterUiState down through
 * TransactionFilterScreenContent, ContentScreen and ScrollableContent. Selections come back up as
 * callbacks into ViewModel methods, so the lower composables keep no filter state of their own.
 * The date window is a nullable flag in the UI state: true for last two weeks, false for last
 * month, null for a custom range. Null also shows a range field and lets a separate date range
 * sheet open.
 */
package com.cysaria.transaction_history.otherTabs.filter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.TextField
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndMultiSelectListSheetComponent
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.dateRange.DateRangePickerScreenExtra
import com.cysaria.common.bottomsheet.dateRange.NewDateRangeBottomSheet
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.checkbox.CommonSectionCheckBoxListComponent
import com.cysaria.common.components.checkbox.SectionHeaderText
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_A2A4D2
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_CBCCCD
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.isNullOrZero
import com.cysaria.common.utils.statusBarsPaddingCompact
import com.cysaria.transaction_history.R
import com.cysaria.transaction_history.dao.PaymentTypeFilterEnum
import com.cysaria.transaction_history.dao.SelectedTransactionsFilterModel
import com.cysaria.transaction_history.dao.TransactionStatusFilterEnum
import com.cysaria.transaction_history.dao.TransactionSubServiceResponse
import com.cysaria.transaction_history.dao.getTestFinesSubServices

/**
 * Shows the filter screen inside the shared modal sheet while isBottomSheetVisble is true. The
 * same dismiss callback goes to both the sheet and the screen, so closing from either path runs
 * through one handler.
 */
@Composable
fun TransactionFilterBottomSheet(
    isBottomSheetVisble: Boolean,
    extra: TransactionFilterScreenExtra,
    onDismissRequest: () -> Unit,
    onApplyFilterSelected:(SelectedTransactionsFilterModel)->Unit,
) {
    CommonModalBottomSheet(
        isVisible = isBottomSheetVisble,
        onDismissRequest = onDismissRequest
    ) {
        TransactionFilterScreen(
            extra = extra,
            onDismissRequest = onDismissRequest,
            onApplyFilterSelected=onApplyFilterSelected
        )
    }
}

/**
 * Owns the ViewModel and the date picker flag, and turns every UI callback into the matching
 * ViewModel call. The caller's extra supplies the sub-service catalogue, the previously applied
 * filter and the tab to initialise for.
 */
@Composable
private fun TransactionFilterScreen(
    extra: TransactionFilterScreenExtra,
    onDismissRequest: () -> Unit,
    onApplyFilterSelected: (SelectedTransactionsFilterModel) -> Unit,
) {
    // Hilt scopes this to the current ViewModel store owner, so recompositions of this screen get
    // the same instance back.
    val viewModel = hiltViewModel<TransactionsFilterViewModel>()
    // Kept as a State instead of being read once, so the lambdas below read uiState.value when
    // they run. They see the latest state, not the one from the composition that created them.
    val uiState = viewModel.uiState.collectAsState()

    // Seeding order matters. The sub-service list is written first, because ContentScreen draws
    // nothing while that list is null. The previously applied filter is restored next, and
    // initData for the tab runs last.
    LaunchedEffectOneTime {
        // Writes straight into the MutableState inside the current ui state object instead of
        // calling a ViewModel method. The screen still updates because ContentScreen reads that
        // MutableState during composition.
        uiState.value.mainTransactionSubServiceItemList.value= extra.mainTransactionSubServiceItemList
        viewModel.updateSelectedFilter(extra.selectedTransactionsFilterModel)
        viewModel.initData(extra.tabItem)
    }

    // Picker visibility is local remembered UI state, not ViewModel state, so it goes back to
    // hidden whenever this composable leaves composition.
    var isShowDatePicker by remember { mutableStateOf(false) }

    // Apply first closes the sheet, then builds the filter model from the current state and passes
    // it out. Only afterwards does it call resetSelectedData, so the reset cannot change the model
    // already handed to the caller. The calendar action only flips the local picker flag; the
    // ViewModel is not involved until a range is chosen or the picker is dismissed.
    TransactionFilterScreenContent(
        uiState = uiState.value,
        resetIsShowErrorBottomSheet = { viewModel.resetIsShowErrorBottomSheet() },
        onDismissRequest = onDismissRequest,
        onStatusSelected = { statusFilterEnum, isSelected ->
            viewModel.updateSelectedStatus(
                status = statusFilterEnum,
                isSelected = isSelected
            )
        },
        onUpdateSelectedPaymentTypeSelected = { paymentTypeFilterEnum, isSelected ->
            viewModel.updateSelectedPaymentType(
                payment = paymentTypeFilterEnum,
                isSelected = isSelected
            )
        },
        onSubServiceSelectionChanged = {
            viewModel.updateSubServiceSelectionList(it)
        },
        onClickResetButton = {
            viewModel.resetSelectedData()
        },
        onClickApplyButton = {
            onDismissRequest()
            onApplyFilterSelected(uiState.value.toSelectedTransactionsFilter())
            viewModel.resetSelectedData()
        },
        onChangedDate = {
            viewModel.onChangedDate(it)
        },
        openDateRangeBottomSheet = {
            isShowDatePicker = true
        }
    )


    // Composed only while the flag is set, so isVisible is true whenever this sheet exists, and
    // hiding the picker removes it from composition. It opens on the currently selected start and
    // end dates. Dismissing calls onDismissDatePicker, while choosing a range passes both dates to
    // onSelectedCustomDate before hiding.
    if(isShowDatePicker){
        NewDateRangeBottomSheet(
            isVisible = isShowDatePicker,
            extra = DateRangePickerScreenExtra(
                endingDate = uiState.value.selectedEndingDate.value,
                startDate = uiState.value.selectedStartingDate.value,
            ),
            onDismissRequest = {
                isShowDatePicker = false
                viewModel.onDismissDatePicker()
            },
            onRangeSelectedDate = { startDate, endingDate ->

                viewModel.onSelectedCustomDate(startDate, endingDate)
                isShowDatePicker = false
            }
        )
    }
}

/**
 * Stateless layer that wraps the filter content in CommonScreen, with the title and a Cancel
 * action. Both header actions dismiss. The error overlay, error layout, retry and loading dialog
 * are all driven by commonUiState. Because it takes only state and callbacks, the preview can
 * render it without a ViewModel.
 */
@Composable
private fun TransactionFilterScreenContent(
    uiState: TransactionsFilterUiState,
    resetIsShowErrorBottomSheet: () -> Unit,
    onDismissRequest: () -> Unit,
    onStatusSelected: (TransactionStatusFilterEnum, Boolean) -> Unit,
    onUpdateSelectedPaymentTypeSelected: (PaymentTypeFilterEnum, Boolean) -> Unit,
    onSubServiceSelectionChanged: (List<TransactionSubServiceResponse>) -> Unit,
    onClickResetButton: () -> Unit,
    onClickApplyButton: () -> Unit,
    onChangedDate:(Boolean?)->Unit,
    openDateRangeBottomSheet: () -> Unit
) {
    CommonScreen(
        modifier = Modifier.statusBarsPaddingCompact(),
        screenTitle = stringResource(id = R.string.transaction_filter_screen_title),
        screenTitleTextColorInt = RtaOneTheme.colors.background,
        leftActionItem = stringResource(id = com.cysaria.common.R.string.common_cancel),
        onClickLeftAction = onDismissRequest,
        onClickRightAction = onDismissRequest,
        rightActionItemTextColorInt = COLOR_BACKGROUND_GRAY,
        openCommonOverlayErrorUi = uiState.commonUiState.isShowErrorBottomSheet,
        resetIsShowErrorBottomSheet = resetIsShowErrorBottomSheet,
        openCommonErrorUi = uiState.commonUiState.isShowErrorLayout,
        onRetry = uiState.commonUiState.onRetry,
        errorEntity = uiState.commonUiState.errorEntity,
        showLoadingDialog = uiState.commonUiState.isLoading
    ) {
        ContentScreen(
            uiState = uiState,
            onStatusSelected = onStatusSelected,
            onUpdateSelectedPaymentTypeSelected = onUpdateSelectedPaymentTypeSelected,
            onSubServiceSelectionChanged = onSubServiceSelectionChanged,
            onClickResetButton = onClickResetButton,
            onClickApplyButton = onClickApplyButton,
            onChangedDate=onChangedDate,
            openDateRangeBottomSheet = openDateRangeBottomSheet
        )
    }
}

/**
 * Lays out a scrolling filter area above a fixed pair of Apply and Reset buttons.
 */
@Composable
private fun ContentScreen(
    uiState: TransactionsFilterUiState,
    onStatusSelected: (TransactionStatusFilterEnum, Boolean) -> Unit,
    onUpdateSelectedPaymentTypeSelected: (PaymentTypeFilterEnum, Boolean) -> Unit,
    onSubServiceSelectionChanged: (List<TransactionSubServiceResponse>) -> Unit,
    onClickResetButton: () -> Unit,
    onClickApplyButton: () -> Unit,
    onChangedDate:(Boolean?)->Unit,
    openDateRangeBottomSheet: () -> Unit
) {
    // Nothing is drawn until the sub-service list has been seeded. An empty list is not null, so
    // it still renders the full screen with an empty service picker.
    if (uiState.mainTransactionSubServiceItemList.value == null) {
        return
    }
    Column {
        Spacer(modifier = Modifier.height(20.dp))
        // weight(1f) gives the scrolling column all the height left after the spacer and the
        // buttons. The buttons stay pinned at the bottom while only the filters scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f)
        ) {
            // The date callbacks are renamed here: onChangedDate becomes onCustomRangeChanged and
            // openDateRangeBottomSheet becomes onClickCalenderChange.
            ScrollableContent(
                uiState = uiState,
                onStatusSelected = onStatusSelected,
                onUpdateSelectedPaymentTypeSelected = onUpdateSelectedPaymentTypeSelected,
                onSubServiceSelectionChanged = onSubServiceSelectionChanged,
                onCustomRangeChanged=onChangedDate,
                onClickCalenderChange = openDateRangeBottomSheet

            )
        }

        // Apply is the left, primary button and Reset the right one. Which callback each button
        // gets depends only on these left/right parameter names.
        BottomActionsHorizontalLayout(
            leftButtonText = stringResource(com.cysaria.common.R.string.action_apply),
            isPrimaryActionButtonBtn = true,
            rightButtonText = stringResource(com.cysaria.common.R.string.action_reset),
            leftButtonClick = onClickApplyButton,
            rightButtonClick = onClickResetButton,
        )
    }

}

/**
 * Emits the four filter sections in order: date window, sub-services, status and payment type. It
 * has no layout of its own, so the items stack inside the scrolling Column of ContentScreen.
 */
@Composable
private fun ScrollableContent(
    uiState: TransactionsFilterUiState,
    onStatusSelected: (TransactionStatusFilterEnum, Boolean) -> Unit,
    onUpdateSelectedPaymentTypeSelected: (PaymentTypeFilterEnum, Boolean) -> Unit,
    onSubServiceSelectionChanged: (List<TransactionSubServiceResponse>) -> Unit,
    onCustomRangeChanged: (Boolean?) -> Unit,
    onClickCalenderChange: () -> Unit
) {

    SectionHeaderText(R.string.by_date_selection_heading)

    DateFilterOptions(uiState,onCustomRangeChanged ,onClickCalenderChange)

    // The range field appears only for the custom option, when the flag is null. Tapping it sets
    // the custom choice again before opening the picker, the same as the third date button.
    if(uiState.isLast2WeeksSelected==null){
        DateRangeComponent(uiState,openDateRangeBottomSheet = { onCustomRangeChanged(null)
                                                                onClickCalenderChange()
        })

    }

    // Skipped when the list is null. ContentScreen already returns in that case, so here the block
    // runs whenever ScrollableContent is reached.
    uiState.mainTransactionSubServiceItemList.value?.let { subServiceItems ->
        SectionHeaderText(R.string.label_by_service_name)
        // Field title is the placeholder text when nothing is selected (null or empty list),
        // otherwise the selected names joined by comma and space. Example: one selection named A
        // and one with a null name give "A, ", because orEmpty turns the null into an empty
        // string.
        val selectedValue=if (uiState.selectedSubService.value==null||uiState.selectedSubService.value?.isEmpty() == true) stringResource(
            id = R.string.label_select_services
        ) else {
            uiState.selectedSubService.value?.joinToString(", ") { it.subServiceName.orEmpty() }
        }
        // The same joined string is also passed as selectedValue. The full selection is passed as
        // multiSelectedItems so the sheet can show the current ticks. The change callback receives
        // a whole list, which is forwarded unchanged to the ViewModel.
        CommonTextInputWithDropDownIconAndMultiSelectListSheetComponent(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 18.dp
            ),
            title = selectedValue,
            hint = stringResource(id = R.string.label_select_services),
            items = subServiceItems,
            itemTitle = { it.subServiceName.orEmpty() },
            multiSelectedItems = uiState.selectedSubService.value,
            selectedValue = uiState.selectedSubService.value?.joinToString(", ") {
                it.subServiceName.orEmpty()
            },
            onChangeMultiSelectedListOfValue = {
                onSubServiceSelectionChanged(it)
            },
            openMultiSelectSheet = true
        )
    }


    // The status and payment type sections use the same checkbox component. Each click reports the
    // item and its new checked value, and the labels come from each item's name property, not from
    // a string resource.
    CommonSectionCheckBoxListComponent(
        sectionTitleRes = R.string.transaction_filter_by_status_heading,
        checkboxItems = uiState.transactionStatusFilterList,
        selectedCheckboxItems = uiState.selectedStatuses.value,
        onClickOnCheckboxItem = { status, isSelected ->
            onStatusSelected(status, isSelected)
        },
        itemTitle = { it.name }
    )

    CommonSectionCheckBoxListComponent(
        sectionTitleRes = R.string.transaction_filter_by_payment_type_heading,
        checkboxItems = uiState.paymentTypeFilterList,
        selectedCheckboxItems = uiState.selectedPaymentTypes.value,
        onClickOnCheckboxItem = { paymentType, isSelected ->
            onUpdateSelectedPaymentTypeSelected(paymentType, isSelected)
        },
        itemTitle = { it.name }
    )

}




/**
 * Three date buttons driven by uiState.isLast2WeeksSelected. The first is tinted when the value is
 * true, the second when false, and the third when null, so exactly one looks selected at a time.
 */
@Composable
private fun DateFilterOptions(uiState: TransactionsFilterUiState,onCustomRangeChanged: (Boolean?) -> Unit = {},
                              onClickCalenderChange: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Half-alpha brand color shared by all three button borders.
        val borderColor=color_171C8F.copy(0.5f)
        // Sends true, the last-two-weeks value, through the same callback the other two buttons
        // use.
        TextButton(
            onClick = { onCustomRangeChanged(true) },
            modifier = Modifier
                .weight(1f)
                .heightIn(max = 38.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (uiState.isLast2WeeksSelected == true) color_171C8F.copy(0.1f) else pure_white_color,
                disabledContainerColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
            border = BorderStroke(1.dp, borderColor)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(id = R.string.transaction_filter_last_two_weeks_btn),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = if(uiState.isLast2WeeksSelected==true) color_171C8F else color_171C8F.copy(1f),
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                )
            }

        }
        // Sends false, the last-month value. The extra start padding keeps a gap from the first
        // button.
        TextButton(
            onClick = { onCustomRangeChanged(false) },
            modifier = Modifier
                .weight(1f)
                .heightIn(max = 38.dp)
                .padding(start = 6.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (uiState.isLast2WeeksSelected == false) color_171C8F.copy(0.1f) else pure_white_color,
                disabledContainerColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
            border = BorderStroke(1.dp, borderColor)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(id = R.string.transaction_filter_last_month_btn),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = if(uiState.isLast2WeeksSelected==false) color_171C8F else color_171C8F.copy(1f),
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }

        }
        // Custom range: sends null to select this option, then opens the picker through the
        // parent. Zero content padding lets the inner Row fill the whole button, so its tinted
        // background and the icon box reach the button edges. Unlike the other two buttons, this
        // one has a fixed height, not a maximum.
        TextButton(
            onClick = {
                onCustomRangeChanged(null)
                onClickCalenderChange()
            },
            modifier = Modifier
                .weight(1f)
                .height(38.dp)
                .padding(start = 15.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = pure_white_color,
                disabledContainerColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
            border = BorderStroke(1.dp, borderColor),
            contentPadding = PaddingValues(0.dp)
        ) {
            // Splits the button 70/30 between the label and the icon box.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(if (uiState.isLast2WeeksSelected == null) color_171C8F.copy(0.1f) else pure_white_color),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.transaction_filter_last_custom_btn),
                    modifier = Modifier
                        .weight(0.7f)
                        .padding(start = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_171C8F,
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
                Box(
                    modifier = Modifier
                        .weight(0.3f)
                        .fillMaxSize()
                        .background(
                            if (uiState.isLast2WeeksSelected == null) color_171C8F.copy(0.5f) else color_171C8F.copy(0.5f)
                        )
                ) {
                    // Decorative, so it has no content description. The icon is tinted white to
                    // stand out on the box background.
                    Image(
                        painter = painterResource(id = com.cysaria.common.R.drawable.calendar_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 0.dp)
                            .align(Alignment.Center),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }
        }
    }
}


/**
 * Read-only field showing the chosen custom range; any completed tap opens the date range sheet
 * through openDateRangeBottomSheet.
 */
@Composable
private fun DateRangeComponent(
    uiState: TransactionsFilterUiState,
    openDateRangeBottomSheet: () -> Unit,
    ) {
    val endDateTitle = stringResource(id = R.string.date_range_title)

    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .padding(horizontal = 16.dp),
        color = color_DDDDDE
    )


    // Limits the row to 70% of the width, so the field does not span the whole sheet.
    Row(
        modifier = Modifier
            .fillMaxWidth(0.7f)
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 15.dp,
                bottom = 15.dp
            )
    ) {

        Column(modifier = Modifier
            .weight(0.7f)
            .height(IntrinsicSize.Min)
            .padding(end = 8.dp)) {
            // Smaller 11sp body style, used only for the label above the field.
            val textStyle = RtaOneTheme.typography.bodyRegular.copy( fontSize = 11.sp)

            Text(
                endDateTitle,
                color = color_53565A,
                style = textStyle
            )

            // Shows "start - end" only when both dates are present and not blank
            val setTextValue = uiState.selectedStartDateString?.takeIf { it.isNotBlank() }?.let { startDate ->
                uiState.selectedEndDateString?.takeIf { it.isNotBlank() }?.let { endDate -> "$startDate - $endDate" } ?: ""
            } ?: ""

            // The same source is passed to the TextField below. Without sharing it, the field's
            // presses would never reach this collector.
            val interactionSource = remember { MutableInteractionSource() }
            // Keyed on the remembered source, so the collector starts once and survives
            // recompositions. Only a completed press opens the picker, so focus changes do not.
            LaunchedEffect(interactionSource) {
                interactionSource.interactions.collect {
                    if (it is PressInteraction.Release) openDateRangeBottomSheet()
                }
            }

            // Read-only with a no-op onValueChange: the shown text comes only from uiState, and
            // typing cannot change it. Example: a start string "S" with a blank end gives "", so
            // the placeholder shows. The border switches to the second color once isNullOrZero no
            // longer holds for the selected start date.
            TextField(
                value = setTextValue,
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .border(
                        1.dp,
                        if (uiState.selectedStartingDate.value.isNullOrZero()) color_CBCCCD else color_A2A4D2,
                        RoundedCornerShape(6.dp)
                    ),
                readOnly = true,
                placeholder = {
                    Text(text = stringResource(id = R.string.date_range_title))
                },
                trailingIcon = {
                    Icon(
                        painter = painterResource(id = com.cysaria.common.R.drawable.calendar_icon),
                        contentDescription = null
                    )
                },
                singleLine = true,
                interactionSource = interactionSource,
                shape = RoundedCornerShape(10),
                colors = ExposedDropdownMenuDefaults.textFieldColors(
                    disabledTextColor = Color.Transparent,
                    backgroundColor = Color.Transparent,
                    cursorColor = gray_color_100,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )

        }

    }


}

/**
 * The preview state holds only the test sub-service list, which is enough to pass the null check
 * in ContentScreen; every callback is a no-op.
 */
@Preview
@Composable
private fun ScreenTest_Preview(){
    val uiState = TransactionsFilterUiState(
        mainTransactionSubServiceItemList = remember { mutableStateOf(getTestFinesSubServices() )} ,
    )
    TransactionFilterScreenContent(
        uiState = uiState,
        resetIsShowErrorBottomSheet = {},
        onDismissRequest = {},
        onStatusSelected = {_, _ ->},
        onUpdateSelectedPaymentTypeSelected = {_, _ ->},
        onSubServiceSelectionChanged = {},
        onClickResetButton = {},
        onClickApplyButton = {},
        onChangedDate = {},
        openDateRangeBottomSheet ={}
    )
}
