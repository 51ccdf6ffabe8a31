/*
 * Builds the data for the button that pays black-point fines, and previews the payable-fines
 * content with sample data. The button reads the state's black-fine list to decide if it is
 * enabled. When pressed, it sends a component-click event named after PayBlackOnClick to the
 * caller's handler. The preview passes sample fines, a FineMainState and stub callbacks to
 * PayableFineContent.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.common.dao.SearchFineForGuest
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineMainScreenEvents
import com.cysaria.common.ui.theme.Color_CACBCB
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.services.R
import com.cysaria.services.dao.salik.EligibleForDeclare
import com.cysaria.services.dao.salik.getFineTestData
import com.cysaria.services.fines.filter.SelectedFineFilter

// Button that pays the selected black-point fines; enabled only while at least one is selected.
@Composable
fun toPayWithBlackPointButton(events: (CommonEvent) -> Unit, state: FineMainState): ButtonData {
    // The ButtonData is rebuilt on each recomposition, so enabled follows the current selection;
    // an empty blackFineList makes any() false and disables the button. The event carries the enum
    // constant's name string, so renaming PayBlackOnClick changes the value handlers receive.
    return ButtonData(
        buttonText = stringResource(id = R.string.fines_pay_black_points),
        roundedCorner = 13,
        btnFontSize = 6,
        disabledBackgroundColor = Color_CACBCB,
        disabledContentColor = color_gray_fonc,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        startPadding = 16,
        endPadding = 16,
        enabled = state.blackFineList.any { it.isSelected },
        viewSize = "custom",
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = {
            events(CommonEvent.ComponentClickedEvent(FineMainScreenEvents.PayBlackOnClick.name))
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun PayableFineContent_Preview() {
    // The list state is remembered across recompositions and passed on as lazyColumnListState.
    val state = rememberLazyListState()
    // Three sample fines; only the middle one is a black-point fine, and it is not eligible for
    // declaring.
    val allPayableFineList = listOf(
        getFineTestData().copy(isBlackPoint = false),
        getFineTestData().copy(
            authority = "Ajman Police",
            eligibleForDeclare = EligibleForDeclare.NO,
            isBlackPoint = true
        ),
        getFineTestData().copy(isBlackPoint = false)
    )
    // Here count is 3.
    val count = allPayableFineList.size
    val countData = GetFinesCountResponse(1, 1, null, 1)
    // The same sample list fills all three state lists. Unnamed arguments depend on
    // PayableFineContent's parameter order, and the final empty lambda is passed as its trailing
    // parameter.
    PayableFineContent(
        itemsCount = count,
        state = FineMainState(
            payAbleFinesList = allPayableFineList,
            nonPayableFineList = allPayableFineList,
            blackFineList = allPayableFineList,
            finesCount = countData
        ),
        events = {
        },
        FinesTabs.PayableFine,
        lazyColumnListState = state,
        ServicesFineMainScreenArguments(
            searchFineType = SearchFineForGuest.ByPlateNumber,
            plateCategory = "consulate",
            plateNo = "42337",
            plateCode = "B"
        ),
        { false },
        { true },
        {},
        { SelectedFineFilter() }
    ) {
    }
}
