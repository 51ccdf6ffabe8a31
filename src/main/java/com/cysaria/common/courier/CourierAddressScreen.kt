/*
 * Renders a bottom-sheet form for entering a courier delivery address: a four-column grid of
 * selectable address-type cards above a scrolling list of field items. The screen only reads the
 * CourierState it is given, and every edit, type choice, save or close leaves through its own
 * callback. One LazyListState is created here and shared by the field list and every
 * AddressTypeCard, so a tap on a card can act on the list's scroll position. Each card tap also
 * clears focus and hides the keyboard before it reports the chosen type.
 */
package com.cysaria.common.courier

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import com.cysaria.common.R
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.courier.AddressTypeModel
import com.cysaria.common.ui.theme.LightYellow
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D1D3D4
import com.cysaria.common.ui.theme.color_FDD216
import com.cysaria.common.ui.theme.color_black
import kotlinx.coroutines.launch

/**
 * Child items invoke the field callbacks. closeSheet defaults to a no-op, so a caller that does
 * not pass it gets a back arrow and save item that cannot close anything.
 */
@Composable
fun CourierAddressScreen(
    uiState: CourierState,
    addressTypeClicked: (AddressTypeModel) -> Unit,
    buildingNameChanged: (String) -> Unit,
    hotelNameChanged: (String) -> Unit,
    floorNumberChanged: (String) -> Unit,
    apartmentOfficeNumberChanged: (String) -> Unit,
    companyNameChanged: (String) -> Unit,
    departmentNameChanged: (String) -> Unit,
    roomNumberChanged: (String) -> Unit,
    villaNumberChanged: (String) -> Unit,
    addressLineOneChanged: (String) -> Unit,
    addressLineTwoChanged: (String) -> Unit,
    saveAddress: () -> Unit,
    closeSheet: () -> Unit = {}
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // remember has no key, so the sizes are computed once from the first screen height and are not
    // recomputed when the height later changes. On an 800dp screen the scaled values are 792dp,
    // 792dp and 96dp. toInt truncates, so 0.99 × 731 = 723.69 becomes 723dp.
    val dimensions = remember {
        ScreenDimensions(
            screenHeight, (0.99f * screenHeight.value).toInt().dp,
            (0.99f * screenHeight.value).toInt().dp,
            (0.12f * screenHeight.value).toInt().dp
        )
    }
    // This state is never reassigned here. The LazyColumn and each AddressTypeCard receive the
    // same instance, so a card's scroll call moves the visible field list.
    var listState by remember { mutableStateOf(LazyListState()) }
    Column(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 25.dp)
            .heightIn(
                min = dimensions.minBottomSheetHeight,
                max = dimensions.maxBottomSheetHeight
            )
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        RTATopAppbarWithLeftIcon(
            title = stringResource(R.string.add_address_btn_label),
            leftIcon = R.drawable.ic_back,
            onNavigationUp = {
                if (!uiState.fieldsLoader && !uiState.deliveryTypesLoader) {
                    closeSheet()
                }
            })
        // The inner column repeats the outer height bounds, so the grid and list together share at
        // most the sheet's maximum height.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 26.dp, end = 16.dp, bottom = 12.dp)
                .heightIn(
                    min = dimensions.minBottomSheetHeight,
                    max = dimensions.maxBottomSheetHeight
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This captures the ColumnScope so the ColumnScope extension items below can still be
            // called inside LazyColumn item blocks, where the receiver is a LazyItemScope.
            val columnScope = this
            Text(
                text = stringResource(R.string.address_type_title),
                color = color_53565A,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.titleBold
            )
            // With four fixed columns, the cards wrap to a new row after every fourth type. An
            // empty addressType list draws no cards.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                contentPadding = PaddingValues(0.dp, 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The card's highlight comes only from each model's isSelected flag. Selected
                // cards get the yellow background and border, and the others get white with a grey
                // border.
                items(uiState.addressType.size) { index ->
                    AddressTypeCard(
                        addressTypeClicked = addressTypeClicked,
                        addressType = uiState.addressType[index],
                        listState = listState,
                        backgroundColor = if (uiState.addressType[index].isSelected) {
                            LightYellow
                        } else {
                            Color.White
                        },
                        borderColor = if (uiState.addressType[index].isSelected) {
                            color_FDD216
                        } else {
                            color_D1D3D4
                        }, cardHeight = dimensions.cardHeight
                    )
                }
            }
            // fillMaxSize is limited by the surrounding heightIn, so the fields scroll inside the
            // sheet rather than stretching it.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                verticalArrangement = Arrangement.Top
            ) {
                // The items appear in this fixed order, and every one of them is emitted whatever
                // uiState holds.
                item {
                    columnScope.CourierAddressBuildingNameItem(this, uiState, buildingNameChanged)
                }
                item {
                    // HotelNameItem, FloorNumberItem, VillaNumberItem, AddressLineOneItem and
                    // SaveButtonItem return a value that is invoked at once with the item's
                    // LazyItemScope (this) to emit its content.
                    HotelNameItem(columnScope, uiState, 0, hotelNameChanged, 0)(this)
                }
                item {
                    FloorNumberItem(columnScope, uiState, 0, floorNumberChanged, 0)(this)
                }
                item {
                    columnScope.ApartmentOfficeNumberContent(uiState, apartmentOfficeNumberChanged)
                }
                item {
                    columnScope.CompanyNameContent(uiState, companyNameChanged)
                }
                item {
                    columnScope.DepartmentNameContent(uiState, departmentNameChanged)
                }
                item {
                    columnScope.RoomNumberContent(uiState, roomNumberChanged)
                }
                item {
                    VillaNumberItem(columnScope, uiState, 0, villaNumberChanged, 0)(this)
                }
                item {
                    AddressLineOneItem(uiState, addressLineOneChanged, 0)(this)
                }
                item {
                    CourierAddressLineTwoItem(this, uiState, addressLineTwoChanged)
                }
                item {
                    // The save item receives closeSheet as well as saveAddress.
                    SaveButtonItem(uiState, saveAddress, closeSheet, 0)(this)
                }
            }
        }
    }
}

/**
 * Draws one square card whose side is cardHeight. A null cardHeight gives a zero-sized card and
 * zero top padding on the label.
 */
@Composable
internal fun AddressTypeCard(
    addressTypeClicked: (AddressTypeModel) -> Unit,
    addressType: AddressTypeModel = AddressTypeModel(),
    listState: LazyListState = LazyListState(),
    cardHeight: Dp? = 80.dp,
    backgroundColor: Color = Color.Blue,
    borderColor: Color = Color.Blue
) {
    val focusManager = LocalFocusManager.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    // fillMaxSize comes after the fixed height and width, so it fills only that square.
    Card(
        modifier = Modifier
            .height(cardHeight ?: 0.dp)
            .width(cardHeight ?: 0.dp)
            .fillMaxSize()
            .noRippleClickable {
                // The scroll runs in a launched coroutine, so the click handler does not wait for
                // it. Focus clearing, keyboard hiding and the callback follow immediately, in that
                // order.
                coroutineScope.launch {
                    scrollListToStart(listState)
                }
                focusManager.clearFocus()
                // The keyboard controller can be null, so hide is called only when one exists.
                softwareKeyboardController?.hide()
                addressTypeClicked(addressType)
            },
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(0.dp, borderColor),
        backgroundColor = backgroundColor,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon and title are resource ids taken from the model. A model without valid ids
            // fails when these resources are resolved.
            Icon(
                painter = painterResource(addressType.icon),
                contentDescription = stringResource(addressType.title),
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(addressType.title),
                modifier = Modifier.padding(
                    start = 6.dp,
                    top = (0.08f * (cardHeight ?: 0.dp).value).toInt().dp,
                    end = 6.dp
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = color_black, fontSize = 12.sp
                ),
            )
        }
    }
}
