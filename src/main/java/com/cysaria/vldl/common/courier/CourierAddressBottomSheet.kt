/*
 * Draws a Compose bottom sheet for entering courier address details: a title row with a close
 * icon, a four-column grid of address-type cards, and a vertical list of eleven form sections, all
 * read from CourierDriverState. Every size comes from the screen height, computed once when the
 * sheet is first composed. A single LazyListState is shared by the grid cards and the list below,
 * so tapping a card can scroll the list through scrollListState. User actions leave as CommonEvent
 * values through the events callback, and closeSheet is wired to the header icon and to the last
 * list section.
 */
package com.cysaria.vldl.common.courier

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_black
import com.cysaria.vldl.utils.ScreenDimensions
import kotlinx.coroutines.launch

/**
 * Takes all its data from state and draws nothing of its own beyond layout and the two title
 * strings; the section composables receive the same state and events, so every input change goes
 * out through events and comes back as a new state.
 */
@Composable
fun CourierAddressBottomSheet(
    state: CourierDriverState,
    events: (CommonEvent) -> Unit,
    closeSheet: () -> Unit,
) {
    val configuration: Configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // Sheet and item sizes derived from the screen height
    val dimensions = remember {
        // Because remember has no keys, these values keep the height from the first composition
        // for as long as this composition lives. For example, screenHeightDp 800 gives a minimum
        // of 400dp, a maximum of 760dp and an item height of 96dp, while 731 gives 365dp, 694dp
        // and 87dp because toInt truncates.
        ScreenDimensions(
            screenHeight = screenHeight,
            minBottomSheetHeight = (screenHeight.value * 0.5f).toInt().dp,
            maxBottomSheetHeight = (screenHeight.value * 0.95f).toInt().dp,
            minItemHeight = (screenHeight.value * 0.12f).toInt().dp
        )
    }

    // The remembered wrapper keeps one LazyListState instance across recompositions; that same
    // instance is passed to every card and to the LazyColumn, which is what lets a card tap move
    // the list.
    val listState = remember { mutableStateOf(LazyListState()) }

    // Padding comes before heightIn and background, so the 25dp bottom gap sits outside the white
    // area, and the sheet's height is held between 50% and 95% of the screen.
    Box(
        modifier = Modifier
            .padding(bottom = 25.dp)
            .heightIn(
                min = dimensions.minBottomSheetHeight,
                max = dimensions.maxBottomSheetHeight,
            )
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 12.dp
                )
                .wrapContentHeight()
        ) {
            Row(
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The 0.9 and 0.1 weights split the row width, so a long title wraps inside 90% of
                // the width instead of pushing the close icon off the row.
                Text(
                    text = stringResource(id = com.cysaria.vldl.R.string.address_details_title),
                    modifier = Modifier
                        .weight(0.9f),
                    color = color_black,
                    style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 14.sp),
                )

                Icon(
                    modifier = Modifier
                        .weight(0.1f)
                        .noRippleClickable(
                            onClick = closeSheet
                        ),
                    painter = painterResource(id = com.cysaria.vldl.R.drawable.ic_close_bottomsheet),
                    contentDescription = null,
                )

            }
            // Label placed above the grid of address-type cards.
            Text(
                text = stringResource(id = com.cysaria.vldl.R.string.address_type_title),
                color = color_53565A,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.headingTwoRegular,
            )

            // Fixed(4) puts four cells in each row, whatever the screen width; the 8dp spacing
            // between cells comes out of each cell's share of the width.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 8.dp
                ),
                verticalArrangement = Arrangement.Center,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The index is ignored; each entry in state.addressType becomes one cell, and each
                // cell gets the shared dimensions and the shared list state.
                itemsIndexed(state.addressType) { _, addressTypeModel ->
                    courierAddressItem(
                        addressTypeModel = addressTypeModel,
                        dimensions = dimensions,
                        events = events,
                        listState = listState.value,
                    )
                }
            }

            // The list's own minimum height equals the sheet's minimum, half the screen, so
            // header, grid and list together can reach the outer Box's 95% cap, where layout stops
            // them growing.
            LazyColumn(
                modifier = Modifier
                    .heightIn(
                        min = dimensions.minBottomSheetHeight,
                    )
                    .wrapContentHeight(),
                state = listState.value,
                verticalArrangement = Arrangement.Top
            ) {
                // Each section is its own lazy item, so sections scrolled off screen are not
                // composed; they appear in the fixed order given here.
                item {
                    courierSheetItem1(
                        addressType = state.addressType,
                        state = state,
                        events = events
                    )
                }
                item {
                    courierSheetItem2(
                        addressType = state.addressType,
                        state = state,
                        events = events
                    )
                }
                item {
                    courierSheetItem3(
                        addressType = state.addressType,
                        state = state,
                        events = events
                    )
                }
                item {
                    courierSheetItem4(
                        addressType = state.addressType,
                        state = state,
                        events = events
                    )
                }
                item {
                    courierSheetItem5(
                        addressType = state.addressType,
                        state = state,
                        events = events
                    )
                }
                item {
                    courierSheetItem6(
                        addressType = state.addressType,
                        state = state,
                        events = events
                    )
                }
                item {
                    courierSheetItem7(
                        addressType = state.addressType,
                        state = state,
                        events = events
                    )
                }
                item {
                    courierSheetItem8(
                        addressType = state.addressType,
                        state = state,
                        events = events
                    )
                }
                // These two sections take no addressType argument, unlike the eight before them.
                item {
                    courierSheetItem9(state = state, events = events)
                }
                item {
                    courierSheetItem10(state = state, events = events)
                }
                item {
                    // The last section is the only list item that also receives closeSheet, so it
                    // can dismiss the sheet the same way the header icon does.
                    courierSheetItem11(state = state, events = events, closeSheet = closeSheet)
                }
            }
        }
    }
}

/**
 * Draws one square address-type card. The caller chooses the size, background and border colours;
 * a tap scrolls the shared list, drops focus, hides the keyboard and emits a click event keyed by
 * addressType.eventsKey.name.
 */
@Composable
fun AddressTypeCard(
    addressType: AddressTypeModel,
    events: (CommonEvent) -> Unit = {},
    listState: LazyListState,
    cardHeight: Dp?,
    backgroundColor: Color,
    borderColor: Color,
) {
    val focusManager = LocalFocusManager.current
    val keyboardManager = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    // Height and width both use cardHeight, which keeps the card square; a null cardHeight gives
    // 0dp, so the card collapses. Because fillMaxSize comes after the fixed size, it cannot grow
    // the card beyond it.
    Card(
        modifier = Modifier
            .height(height = cardHeight ?: 0.dp)
            .width(width = cardHeight ?: 0.dp)
            .fillMaxSize()
            .noRippleClickable(
                onClick = {
                    scope.launch {
                        // The scroll runs in a coroutine tied to this composition, so clearing
                        // focus, hiding the keyboard and sending the event happen right away and
                        // do not wait for the scroll to end.
                        scrollListState(listState)
                    }
                    focusManager.clearFocus()
                    keyboardManager?.hide()
                    events.invoke(CommonEvent.ComponentClickedEvent(addressType.eventsKey.name))
                }
            ),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = backgroundColor,
        border = BorderStroke(width = 0.dp, color = borderColor),
        content = {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon is fixed at 24dp whatever the card size, and its content description
                // reuses the title text.
                Icon(
                    painter = painterResource(addressType.icon),
                    contentDescription = stringResource(addressType.title),
                    modifier = Modifier
                        .size(24.dp)
                )
                // The top gap scales with the card and is truncated to whole dp: a 96dp card gives
                // 7.68, so 7dp. A long title is cut to one line with an ellipsis.
                Text(
                    text = stringResource(id = addressType.title),
                    modifier = Modifier
                        .padding(
                            start = 6.dp,
                            top = (((cardHeight ?: 0.dp).value * 0.08f).toInt()).dp,
                            end = 6.dp
                        ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = RtaOneTheme.typography.bodyRegular.copy(color = color_black, fontSize = 12.sp),
                )
            }
        }
    )

}
