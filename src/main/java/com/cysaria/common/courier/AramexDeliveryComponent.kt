/*
 * Builds the courier delivery screen: it reads CourierViewModel's state, renders the form, and
 * forwards every user choice or field edit to the view model. At most one modal bottom sheet is
 * open at a time, picked by a local CourierSheetType value. Main content opens sheets through
 * openSheet, and CourierBottomSheetContent turns the current type into a list picker, the terms
 * sheet or the address form. Pressing proceed calls setCourier with the transaction and basket
 * reference, handing it the success callback. Errors from the state appear in a separate error
 * sheet until the view model clears them.
 */
package com.cysaria.common.courier

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.dao.courier.AddressTypeModel
import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse
import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.coroutines.launch

/**
 * Entry point of the screen. guestLicensingAuth defaults to null, and both callbacks default to
 * no-ops, so callers may leave them out.
 */
@Composable
fun AramexDeliveryComponent(
    transactionId: String,
    basketReference: String,
    guestLicensingAuth: LicensingAuth? = null,
    callBackSuccessSetCourier: (SetCourierComponentResult) -> Unit = {},
    onBackButtonClicked: () -> Unit = {}
) {
    val model: CourierViewModel = hiltViewModel()
    // This is not wrapped in a side effect, so it runs on every recomposition of this function,
    // not only on first composition.
    model.setGuestLicensingAuth(guestLicensingAuth)
    // Each new CourierState emitted by uiState recomposes everything below that reads state.
    val state by model.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // A null value means no sheet is shown. The value survives recomposition through remember, but
    // it is not saved across configuration changes.
    var currentBottomSheet: CourierSheetType? by remember { mutableStateOf(null) }

    // The assignment runs inside a launched coroutine, so the sheet type changes after the click
    // handler returns rather than during it.
    val openSheet: (CourierSheetType) -> Unit = { type ->
        coroutineScope.launch {
            currentBottomSheet = type
        }
    }
    // The argument is ignored: whichever type is passed, the sheet is always cleared to null.
    val closeSheet: (CourierSheetType?) -> Unit = {
        coroutineScope.launch {
            currentBottomSheet = null
        }
    }

    // Only the address form stretches to full height; every other sheet keeps the default
    // modifier.
    val modifier = when (currentBottomSheet) {
        CourierSheetType.Address -> Modifier.fillMaxHeight()
        else -> Modifier
    }
    // Both isDragVisible and cancelable get this single flag, so both are off only while the
    // Address sheet is open.
    val isDraggable = when (currentBottomSheet) {
        CourierSheetType.Address -> false
        else -> true
    }

    // Visible while state.isShowErrorMessage is true. Its action passes null and false to the view
    // model, which resets the error shown here.
    GeneralErrorBottomSheet(
        title = stringResource(R.string.deliver_by_courier),
        showErrorMessage = state.isShowErrorMessage,
        message = state.errorEntity?.errorMessage,
        action = { model.updateErrorState(null, false) }
    )
    // skipPartiallyExpanded is true only for Address. onDismissRequest clears the local state
    // directly instead of going through closeSheet. Visibility follows currentBottomSheet != null,
    // so clearing the type is what hides the sheet.
    CommonModalBottomSheet(
        modifier = modifier,
        skipPartiallyExpanded = currentBottomSheet == CourierSheetType.Address,
        isDragVisible = isDraggable,
        cancelable = isDraggable,
        onDismissRequest = { currentBottomSheet = null },
        isSheetVisible = currentBottomSheet != null
    ) {
        // Every handler just delegates to the view model. onSelectArea is the only selection that
        // also passes transactionId; emirate, country, city and delivery date pass the chosen
        // value alone.
        CourierBottomSheetContent(
            type = currentBottomSheet,
            state = state,
            onSelectArea = { area ->
                model.onSelectArea(area, transactionId)
            },
            onSelectEmirate = { emirate ->
                model.onSelectEmirate(emirate)
            },
            onSelectCountry = { country ->
                model.onSelectCountry(country)
            },
            onSelectCity = { city ->
                model.onSelectCity(city)
            },
            onSelectDeliveryDate = { deliveryType ->
                model.onSelectDeliveryDate(deliveryType)
            },
            onTermsAndConditionChecked = { model.onTermsAndConditionChecked(it) },
            addressTypeClicked = { model.addressTypeClicked(it) },
            buildingNameChanged = { model.buildingNameChanged(it) },
            hotelNameChanged = { model.hotelNameChanged(it) },
            floorNumberChanged = { model.floorNumberChanged(it) },
            apartmentOfficeNumberChanged = { model.appartmentOfficeNumberChanged(it) },
            companyNameChanged = { model.companyNameChanged(it) },
            departmentNameChanged = { model.departmentNameChanged(it) },
            roomNumberChanged = { model.roomNumberChanged(it) },
            villaNumberChanged = { model.villaNumberChanged(it) },
            addressLineOneChanged = { model.addressLineOneChanged(it) },
            addressLineTwoChanged = { model.addressLineTwoChanged(it) },
            saveAddress = { model.saveAddress() },
            closeSheet = { closeSheet(currentBottomSheet) }
        )
    }
    // Receives setCourier as a closure over transactionId, basketReference and the caller's
    // success callback, so MainContent never sees those values.
    MainContent(
        state = state,
        transactionId = transactionId,
        onTermsAndConditionChecked = { model.onTermsAndConditionChecked(it) },
        onBackButtonClicked = onBackButtonClicked,
        setCourier = {
            model.setCourier(
                transactionId,
                basketReference,
                callBackSuccessSetCourier = callBackSuccessSetCourier
            )
        },
        openSheet = openSheet
    )
}

/**
 * Draws the form itself. It has no state of its own: everything comes from state, and every action
 * goes out through the callbacks.
 */
@Composable
private fun MainContent(
    state: CourierState,
    transactionId: String,
    onTermsAndConditionChecked: (Boolean) -> Unit,
    onBackButtonClicked: () -> Unit,
    setCourier: () -> Unit,
    openSheet: (CourierSheetType) -> Unit
) {
    // While state.fieldsLoader is true, the loader is shown in place of or over this content.
    CustomLoaderComponent(
        showLoader = state.fieldsLoader,
        content = {
            Column {
                // The weights 0.85 and 0.15 split the available height. Only this upper part
                // scrolls, so the action buttons stay pinned at the bottom.
                Column(
                    modifier = Modifier
                        .weight(0.85f)
                        .padding(horizontal = 16.dp)
                        .background(color = Color.White)
                        .verticalScroll(rememberScrollState())
                ) {
                    ShippingTypeComponent(transactionId = transactionId)
                    Spacer(modifier = Modifier.height(16.dp))
                    // The card body comes from mainContentCard, which gets openSheet so its rows
                    // can open the picker sheets.
                    RtaCardWithTitle(
                        title = stringResource(R.string.contact_shipping_address_title),
                        content = mainContentCard(openSheet = openSheet)
                    )
                    // The checkbox mirrors state.acceptTermsConditions. Tapping the text opens the
                    // terms sheet instead of toggling the box.
                    TermsAndConditionsCheckBoxComponent(
                        isChecked = state.acceptTermsConditions,
                        onClickTermsAndConditionsText = {
                            openSheet(CourierSheetType.TermsAndCondition)
                        },
                        onTermsAndConditionsChecked = { onTermsAndConditionChecked(it) }
                    )
                }

                Column(
                    modifier = Modifier
                        .weight(0.15f)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Proceed is enabled only when state.continueEnabled is true. Back only calls
                    // onBackButtonClicked and changes no state.
                    ActionButtonsRow(
                        onCancel = { onBackButtonClicked() },
                        cancelActionLabel = stringResource(R.string.common_back),
                        isActionDoneEnable = state.continueEnabled,
                        actionDoneLabel = stringResource(R.string.common_proceed),
                        onActionDone = {
                            setCourier()
                        }
                    )
                }
            }
        }
    )
}

/**
 * Maps the current sheet type to its content. Each list picker shows a list from state and reports
 * the chosen item through the matching callback; dismissing any picker calls closeSheet.
 */
@Composable
private fun CourierBottomSheetContent(
    type: CourierSheetType? = null,
    state: CourierState,
    onSelectArea: (String) -> Unit,
    onSelectEmirate: (String) -> Unit,
    onSelectCountry: (DeliveryTypeCountriesResponse) -> Unit,
    onSelectCity: (String) -> Unit,
    onSelectDeliveryDate: (String) -> Unit,
    onTermsAndConditionChecked: (Boolean) -> Unit,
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
    closeSheet: () -> Unit
) {
    // A null type, and any type not listed here, falls through to the else branch and renders
    // nothing.
    when (type) {
        is CourierSheetType.Area -> {
            // Lists the areas of the selected emirate from state.selectedEmirateAreasList, so the
            // list reflects whatever emirate the state currently holds.
            GenericListBottomSheet(
                title = stringResource(R.string.common_select_your_area_text),
                listItems = state.selectedEmirateAreasList,
                onSelectedItem = { onSelectArea(it) },
                onSheetDismissed = closeSheet,
                itemLabel = { it }
            )
        }

        is CourierSheetType.Emirate -> {
            GenericListBottomSheet(
                title = stringResource(R.string.common_emirates_dropDown_label),
                listItems = state.emiratesList,
                onSelectedItem = { onSelectEmirate(it) },
                onSheetDismissed = closeSheet,
                itemLabel = { it }
            )
        }

        is CourierSheetType.Country -> {
            // Items are DeliveryTypeCountriesResponse objects rather than strings. A country whose
            // name is null shows an empty label but can still be selected.
            GenericListBottomSheet(
                title = stringResource(R.string.common_city),
                listItems = state.initialCountriesList,
                onSelectedItem = { onSelectCountry(it) },
                onSheetDismissed = closeSheet,
                itemLabel = { it.name.orEmpty() }
            )
        }

        is CourierSheetType.City -> {
            GenericListBottomSheet(
                title = stringResource(R.string.common_city),
                listItems = state.citiesList,
                onSelectedItem = { onSelectCity(it) },
                onSheetDismissed = closeSheet,
                itemLabel = { it }
            )
        }
        is CourierSheetType.DeliveryDate -> {
            // Picks a delivery date from state.deliveryDatesList; the chosen string goes to
            // onSelectDeliveryDate.
            GenericListBottomSheet(
                title = stringResource(R.string.delivery_date_label),
                listItems = state.deliveryDatesList,
                onSelectedItem = { onSelectDeliveryDate(it) },
                onSheetDismissed = closeSheet,
                itemLabel = { it }
            )
        }

        is CourierSheetType.TermsAndCondition -> {
            // Accepting closes the sheet first and then ticks the checkbox through
            // onTermsAndConditionChecked(true). If termsAndConditionText is null, an empty list is
            // shown.
            GenericTermsAndConditionsBottomSheet(
                showBottomSheet = true,
                dismissBottomSheet = closeSheet,
                onAccept = {
                    closeSheet()
                    onTermsAndConditionChecked(true)
                },
                stringList = state.termsAndConditionText ?: arrayListOf()
            )
        }

        is CourierSheetType.Address -> {
            // Receives the whole state plus a callback per address field. Saving goes through
            // saveAddress and closing through closeSheet, because this sheet is neither draggable
            // nor cancelable.
            CourierAddressScreen(
                uiState = state,
                addressTypeClicked = addressTypeClicked,
                buildingNameChanged = buildingNameChanged,
                hotelNameChanged = hotelNameChanged,
                floorNumberChanged = floorNumberChanged,
                apartmentOfficeNumberChanged = apartmentOfficeNumberChanged,
                companyNameChanged = companyNameChanged,
                departmentNameChanged = departmentNameChanged,
                roomNumberChanged = roomNumberChanged,
                villaNumberChanged = villaNumberChanged,
                addressLineOneChanged = addressLineOneChanged,
                addressLineTwoChanged = addressLineTwoChanged,
                saveAddress = saveAddress,
                closeSheet = closeSheet
            )
        }

        else -> {}
    }
}

/**
 * Preview with a default CourierState and an empty transaction id. The four trailing lambdas are
 * matched by position to the back, setCourier, terms-checked and openSheet handlers, and all do
 * nothing.
 */
@Preview
@Composable
private fun MainContent_Preview() {
    MainContent(
        state = CourierState(),
        "",
        {}, {}, {}, {}
    )
}
