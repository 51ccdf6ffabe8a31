/*
 * Renders the courier step in Compose and turns each user action into a CommonEvent sent through a
 * handler built from the view model. ShippingContent only reads the state it is given: edits leave
 * as events, and the screen changes only when a new state comes back. CourierField and ChoiceField
 * are the two input shapes. CourierField is a text field that emits a ComponentChangedEvent under
 * a string key, and ChoiceField is a tap-to-open list that hands the chosen index back to its
 * caller. The only local state is whether each list is open and whether the terms dialog is
 * showing.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.foundation.clickable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.events.AddressTypeEventsKey
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CourierEventsKey

/**
 * The body of the courier step: shipping method cards, the delivery place (emirate, area and date
 * for local types, country and city for INTERNATIONAL), contact details, the delivery address and
 * the terms. Every input goes to the view model as a CommonEvent; the state it sends back drives
 * the visibility of each part.
 */
@Composable
internal fun ShippingContent(
    state: CourierDriverState,
    viewModel: CourierViewModel,
    scrollState: LazyListState,
    navController: NavController
) {
    // The handler is built again on every recomposition and is called as a plain function with a
    // CommonEvent everywhere below.
    val events = ShippingAddressEventHandler(viewModel)
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(stringResource(R.string.select_shipping_method_title))
        // The focus manager is only passed into the grid content below; nothing else in this
        // function uses it.
        val focusManager = LocalFocusManager.current
        // Two fixed columns in a box of fixed 300dp height, so shipping cards beyond that height
        // scroll inside the grid.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.height(300.dp).fillMaxWidth().padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // ShippingFeeGridContent returns a block that is applied at once to this grid scope.
            ShippingFeeGridContent(state.shippingName, events, focusManager, state, 0)(this)
        }
        if (state.visibilityCountry) {
            // The options are the descriptions, with null shown as empty, and map keeps order and
            // size, so the chosen index also picks the right entry in countriesList. The event
            // carries the description plus code and countryCode as extras.
            ChoiceField(stringResource(R.string.common_country_dropDown_label), state.country, state.countriesList.map { it.description.orEmpty() }, "country") { index ->
                val country = state.countriesList[index]
                events(CommonEvent.BottomSheetListSelected(BottomSheetEventKeys.SELECTED_COUNTRY.name, country.description.orEmpty(),
                    extraNameValue = country.code, extraNumberCodeValue = country.countryCode))
            }
        }
        if (state.visibilityCity) {
            ChoiceField(stringResource(R.string.common_city), state.city, state.citiesList, "city") {
                // The same list gives both the labels and the lookup, so the index reported by
                // ChoiceField always points at the label that was tapped.
                events(CommonEvent.BottomSheetListSelected(BottomSheetEventKeys.SELECTED_CITY.name, state.citiesList[it]))
            }
        }
        if (state.visibilityEmirate) {
            // Only this field passes enabled; when isEmirateEnabled is false the label ignores
            // taps and the list never opens.
            ChoiceField(stringResource(R.string.common_emirates_dropDown_label), state.emirate, state.emiratesList, "emirate", state.isEmirateEnabled) {
                events(CommonEvent.BottomSheetListSelected(BottomSheetEventKeys.SELECTED_EMIRATE.name, state.emiratesList[it]))
            }
        }
        if (state.visibilityArea) {
            ChoiceField(stringResource(R.string.common_area_text), state.selectedArea, state.selectedEmirateAreasList, "area") {
                events(CommonEvent.BottomSheetListSelected(BottomSheetEventKeys.SELECTED_AREA.name, state.selectedEmirateAreasList[it]))
            }
        }
        if (state.visibilityDeliveryDate) {
            ChoiceField(stringResource(R.string.delivery_date_label), state.deliveryDate, state.deliveryDatesList, "deliveryDate") {
                events(CommonEvent.BottomSheetListSelected(BottomSheetEventKeys.SELECTED_COURIER_DELIVERY_DATE.name, state.deliveryDatesList[it]))
            }
        }
        Text(stringResource(R.string.contact_details_title), modifier = Modifier.padding(top = 16.dp))
        // Each key is used both as the event key and as the field's test tag.
        CourierField(stringResource(R.string.common_firstname_label), state.firstName, state.showFirstNameError, CourierEventsKey.FirstNameChanged.name, events)
        CourierField(stringResource(R.string.common_last_name_label), state.lastName, state.showLastNameError, CourierEventsKey.LastNameChanged.name, events)
        CourierField(stringResource(R.string.common_email), state.email, state.showEmailError, CourierEventsKey.EmailChanged.name, events)
        CourierField(stringResource(R.string.common_mobile_number_input_label), state.mobileNumber, state.showMobileNumberError, CourierEventsKey.MobileNumberChanged.name, events)
        // The landline field's red state follows showLandingMobileNumberError.
        CourierField(stringResource(R.string.landline_number_label), state.landlineNumber, state.showLandingMobileNumberError, CourierEventsKey.LandlineChanged.name, events)

        Text(stringResource(R.string.contact_shipping_address_title), modifier = Modifier.padding(top = 16.dp))
        Row {
            // The check mark follows isSelected, which each address-type selection sets to true
            // only for entries of its own type.
            state.addressType.forEach { type ->
                Text(
                    text = stringResource(type.title) + if (type.isSelected) " ✓" else "",
                    modifier = Modifier
                        .padding(8.dp)
                        .testTag("addressType_${type.type.name}")
                        .clickable { events(CommonEvent.ComponentClickedEvent(type.eventsKey.name)) }
                )
            }
        }
        // Which fields show depends on the type flags. Villa shows only the villa number and the
        // address lines. Office shows building, floor, office number, company and department.
        // Apartment shows building, floor and apartment number. Hotel shows hotel name, floor and
        // room.
        if (state.isApartment || state.isOffice) {
            CourierField(stringResource(R.string.appartment_building_label), state.buildingName, state.showBuildingNameError, AddressTypeEventsKey.BuildingNameChanged.name, events)
        }
        if (state.isHotel) {
            CourierField(stringResource(R.string.hotel_name_label), state.hotelName, state.showHotelNameError, AddressTypeEventsKey.HotelNameChanged.name, events)
        }
        // Floor shows for every case except villa, including when no type flag is set.
        if (!state.isVilla) {
            CourierField(stringResource(R.string.floor_number_label), state.floorNumber, state.showFloorNumberError, AddressTypeEventsKey.FloorNumberChanged.name, events)
        }
        if (state.isApartment || state.isOffice) {
            CourierField(stringResource(R.string.appartment_office_number_label), state.apartmentNumber, state.showApartmentNumberError, AddressTypeEventsKey.ApartmentNumberChanged.name, events)
        }
        if (state.isOffice) {
            CourierField(stringResource(R.string.company_name_label), state.companyName, state.showCompanyNameError, AddressTypeEventsKey.CompanyNameChanged.name, events)
            // A constant false is passed as the error, so the department field never shows red.
            CourierField(stringResource(R.string.department_name_label), state.departmentName, false, AddressTypeEventsKey.DepartmentNameChanged.name, events)
        }
        if (state.isHotel) {
            CourierField(stringResource(R.string.room_number_label), state.roomNumber, state.showRoomNumberError, AddressTypeEventsKey.RoomNameChanged.name, events)
        }
        if (state.isVilla) {
            CourierField(stringResource(R.string.villa_number_label), state.villaNumber, state.showVillaNumberError, AddressTypeEventsKey.VillaNumberChanged.name, events)
        }
        CourierField(stringResource(R.string.address_line_first_label), state.addressLineOne, state.showAddressLineError, AddressTypeEventsKey.AddressLineOneChanged.name, events)
        // The error argument is a constant false, so this field never shows the error state here.
        CourierField(stringResource(R.string.address_line_second_label), state.addressLineTwo, false, AddressTypeEventsKey.AddressLineTwoChanged.name, events)
        // The button sends a click event only; whether it is enabled is read from the state.
        Button(
            onClick = { events(CommonEvent.ComponentClickedEvent(AddressTypeEventsKey.SaveAddressClicked.name)) },
            enabled = state.saveAddressEnabled,
            modifier = Modifier.padding(top = 8.dp).testTag("saveAddress")
        ) { Text(stringResource(R.string.save_address_btn_label)) }
        // The composed address text shows only once addressAdded is true.
        if (state.addressAdded) {
            Text(state.fullAddressAdded, modifier = Modifier.padding(top = 8.dp).testTag("fullAddress"))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The switch reports the new value as a ComponentFocusedEvent carrying a boolean.
            // Since checked is read from the state, the toggle only shows after the view model
            // sends the change back.
            Switch(
                checked = state.makeDefaultShippingAddress,
                onCheckedChange = { events(CommonEvent.ComponentFocusedEvent(CourierEventsKey.SetDefaultShippingAddress.name, it)) }
            )
            Text(stringResource(R.string.confirm_default_shipping_address))
        }
        // The visibility holder is created by IsTermsSheetVisibleState and kept across
        // recompositions. The link below sets it to true, and the dismiss actions below close it
        // through the same holder.
        val isTermsSheetVisible = remember(calculation = IsTermsSheetVisibleState)
        if (isTermsSheetVisible.value) {
            // A null terms list becomes empty, so the dialog then opens with no rows.
            val terms = state.termsAndConditionText.orEmpty()
            Dialog(onDismissRequest = ShippingContentHideTermsSheet(isTermsSheetVisible)) {
                LazyColumn(modifier = Modifier.background(Color.White).padding(vertical = 16.dp)) {
                    // TermsItemContent returns a block that is run in each item's scope with that
                    // row's index.
                    items(count = terms.size) { index ->
                        TermsItemContent(terms, terms, events, ShippingContentHideTermsSheet(isTermsSheetVisible))(this, index)
                    }
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Like the switch, the box only reflects the state; a tap sends the new value and
            // waits for the state to return it.
            Checkbox(
                checked = state.acceptTermsConditions,
                onCheckedChange = { events(CommonEvent.ComponentFocusedEvent(CourierEventsKey.TermsAndConditionsChecked.name, it)) },
                modifier = Modifier.testTag("acceptTerms")
            )
            // Tapping the text opens the terms dialog and leaves the acceptance flag alone.
            Text(
                stringResource(R.string.common_accept_terms_and_conditions_text),
                modifier = Modifier.testTag("showTerms").clickable { isTermsSheetVisible.value = true }
            )
        }
    }
}

@Composable
private fun CourierField(label: String, value: String, isError: Boolean, key: String, events: (CommonEvent) -> Unit) {
    // Every keystroke sends the whole new text under the key. Because value comes from the state,
    // typed text only appears once the view model's state carries it back.
    OutlinedTextField(
        value = value,
        onValueChange = { events(CommonEvent.ComponentChangedEvent(key, it)) },
        label = { Text(label) },
        isError = isError,
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp).testTag(key)
    )
}

/**
 * A field that opens the list of choices; picking one hands its index back.
 */
@Composable
private fun ChoiceField(label: String, value: String, options: List<String>, tag: String, enabled: Boolean = true, onSelected: (Int) -> Unit) {
    // Each list starts closed, and its open flag survives recomposition.
    val expanded = remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        // With enabled false the clickable ignores taps, so the menu stays closed.
        Text(
            text = "$label: $value",
            modifier = Modifier.fillMaxWidth().padding(12.dp).testTag(tag)
                .clickable(enabled = enabled) { expanded.value = true }
        )
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Choosing an item closes the menu first and then reports its position in options, so
            // the caller must index into the same list it passed.
            options.forEachIndexed { index, option ->
                DropdownMenuItem(onClick = { expanded.value = false; onSelected(index) }) { Text(option) }
            }
        }
    }
}
