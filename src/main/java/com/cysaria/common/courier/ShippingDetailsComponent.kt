/*
 * Builds the shipping and contact sections of the courier form as Compose UI driven by
 * CourierViewModel state. ShippingDetails and ContactDetails each get the view model through Hilt,
 * collect its uiState and pass that snapshot down to private content composables, together with
 * view-model method references. Data therefore flows one way: state comes in, and user edits go
 * out through callbacks. Emirate, area, country, city, address and delivery date are not chosen
 * here; each dropdown or button only calls openSheet with a CourierSheetType, and the caller shows
 * the sheet. The content composables hold no state of their own, so the previews can render them
 * from a default CourierState and no-op lambdas.
 */
package com.cysaria.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.RtaSwitch
import com.cysaria.common.components.TextButtonWithRightAndLeftIcon
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.utils.isContainOnlyArabicCharacters

/**
 * A composable function that displays the shipping details portion of the courier screen.
 * It includes the title, text fields for first and last name, dropdowns for emirate, area,
 * country, and city, and a delivery date selection dropdown.
 *
 * @param openSheet Callback function to open the bottom sheet for selecting the emirate, area,
 * country, and city. Receives a [CourierSheetType] to specify the type of sheet to open.
 *
 */
@Composable
fun ShippingDetails(
    openSheet: (CourierSheetType) -> Unit = {},
) {
    // hiltViewModel returns the view model held by the current ViewModelStoreOwner. This call and
    // the one in ContactDetails therefore share one CourierViewModel instance when both are hosted
    // under the same owner, and edits in either section land in the same state.
    val viewModel = hiltViewModel<CourierViewModel>()
    // collectAsState subscribes to uiState and recomposes this function with each new
    // CourierState; the by delegate reads the current snapshot.
    val state by viewModel.uiState.collectAsState()
    // Method references are passed instead of the view model so the content stays stateless, while
    // openSheet is forwarded untouched because the sheet host lives outside this function.
    ShippingDetailsContent(
        state = state,
        firstNameChanged = viewModel::firstNameChanged,
        lastNameChanged = viewModel::lastNameChanged,
        initSelectAddressType = viewModel::initSelectAddressType,
        openSheet = openSheet,
        onSwitchDefaultShippingAddress= viewModel::onSwitchDefaultShippingAddress
    )
}

/**
 * A composable function that displays the main content of the shipping details portion
 * of the courier screen. It includes the title, text fields for first and last name, dropdowns
 * for emirate, area, country, and city, and a delivery date selection dropdown.
 *
 * @param state The current state of the courier screen, containing information such as the
 * selected emirate, area, country, city, and delivery date.
 * @param openSheet Callback function to open the bottom sheet for selecting the emirate, area,
 * country, and city. Receives a [CourierSheetType] to specify the type of sheet to open.
 *
 */
@Composable
private fun ShippingDetailsContent(
    state: CourierState,
    firstNameChanged: (String) -> Unit,
    lastNameChanged: (String) -> Unit,
    initSelectAddressType: (AddressDetailsData) -> Unit,
    openSheet: (CourierSheetType) -> Unit,
    onSwitchDefaultShippingAddress: (Boolean) -> Unit,
) {
    // Padding comes before background in the modifier chain, so the white fill covers only the
    // area inside the 16/16/16/24 dp inset, and whatever lies behind shows through the inset.
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 24.dp,
            )
            .wrapContentHeight()
            .background(Color.White)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.shipping_details_title),
            style = RtaOneTheme.typography.body1Bold.copy(color = color_black, fontSize = 14.sp),
        )
        // When isContainOnlyArabicCharacters reports true for the stored first name, the field
        // shows an empty value while state.firstName still holds the stored text; otherwise the
        // stored text is shown as is. Every input here is disabled while state.fieldsLoader is
        // true.
        GenericTextInputLayout(
            modifier = Modifier
                .padding(top = 16.dp),
            value = if (isContainOnlyArabicCharacters(state.firstName)) "" else state.firstName,
            onValueChange = { firstNameChanged(it) },
            labelText = stringResource(R.string.common_firstname_label),
            placeHolder = stringResource(R.string.common_enter_firstname),
            enabled = state.fieldsLoader.not(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            showError = state.showFirstNameError,
            errorText = stringResource(R.string.common_firstname_input_validator),
        )
        // The last name follows the same display rule as the first name, checked on
        // state.lastName, with its own error flag and message.
        GenericTextInputLayout(
            modifier = Modifier
                .padding(top = 16.dp),
            value = if (isContainOnlyArabicCharacters(state.lastName)) "" else state.lastName,
            onValueChange = { lastNameChanged(it) },
            labelText = stringResource(R.string.common_last_name_label),
            placeHolder = stringResource(R.string.common_enter_lastname),
            enabled = state.fieldsLoader.not(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            showError = state.showLastNameError,
            errorText = stringResource(R.string.common_enter_valid_lastname),
        )

        // Each address dropdown sits in its own AnimatedVisibility keyed on a separate visibility
        // flag. The view model therefore decides which of emirate, area, country and city appear,
        // and this composable applies no rule between them.
        AnimatedVisibility(
            modifier = Modifier.padding(top = 16.dp),
            visible = state.visibilityEmirate,
        ) {
            // The transparent background draws nothing, so this column only hosts the dropdown,
            // just like the plain columns used for the other dropdowns.
            Column(modifier = Modifier.background(Color.Transparent)) {
                // Tapping here opens no menu of its own; it asks the caller for the Emirate sheet,
                // and both the shown value and the error flag come only from state.
                CustomDropDown(
                    label = stringResource(R.string.common_emirates_dropDown_label),
                    dropDownValue = state.selectedEmirate,
                    onClick = {
                        openSheet(
                            CourierSheetType.Emirate,
                        )
                    },
                    valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_53565A,
                        fontSize = 14.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                    isError = state.showEmirateError,
                    errorText = stringResource(R.string.common_select_emirate_error_text),
                )
            }
        }
        // The area dropdown shows state.selectedArea and requests the Area sheet, with the same
        // value styling as the emirate one; includeFontPadding false lays the text out without
        // extra font padding.
        AnimatedVisibility(
            modifier = Modifier.padding(top = 16.dp),
            visible = state.visibilityArea,
        ) {
            Column {
                CustomDropDown(
                    label = stringResource(R.string.common_area_text),
                    dropDownValue = state.selectedArea,
                    onClick = {
                        openSheet(
                            CourierSheetType.Area,
                        )
                    },
                    valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_53565A,
                        fontSize = 14.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                    isError = state.showAreaError,
                    errorText = stringResource(R.string.common_select_area_error_text),
                )
            }
        }
        // The country dropdown reads state.selectedCountry and requests the Country sheet; its
        // error text appears only while showCountryError is true.
        AnimatedVisibility(
            modifier = Modifier.padding(top = 16.dp),
            visible = state.visibilityCountry,
        ) {
            Column {
                CustomDropDown(
                    label = stringResource(R.string.common_country_dropDown_label),
                    dropDownValue = state.selectedCountry,
                    onClick = {
                        openSheet(
                            CourierSheetType.Country,
                        )
                    },
                    valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_53565A,
                        fontSize = 14.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                    isError = state.showCountryError,
                    errorText = stringResource(R.string.common_select_country_error_text),
                )
            }
        }
        // The city dropdown reads state.selectedCity and requests the City sheet, with
        // showCityError driving its error text.
        AnimatedVisibility(
            modifier = Modifier.padding(top = 16.dp),
            visible = state.visibilityCity,
        ) {
            Column {
                CustomDropDown(
                    label = stringResource(R.string.common_city),
                    dropDownValue = state.selectedCity,
                    onClick = {
                        openSheet(
                            CourierSheetType.City,
                        )
                    },
                    valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_53565A,
                        fontSize = 14.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                    isError = state.showCityError,
                    errorText = stringResource(R.string.common_select_city_error_text),
                )
            }
        }

        // The add button and the address card switch on whether fullAddressAdded is empty, so once
        // their animations settle only one of the two is on screen.
        AnimatedVisibility(visible = state.fullAddressAdded.isEmpty()) {
            TextButtonWithRightAndLeftIcon(
                startIcon = R.drawable.ic_add_green,
                label = stringResource(id = R.string.add_address_btn_label),
                endIcon = R.drawable.ic_forward,
                clickComponent = {
                    // The built courier flow picks country, city and area in the dropdowns above,
                    // so every case opens the one address sheet, with the form reset to the saved type.
                    initSelectAddressType(state.addressSaved)
                    val courerSheetType = CourierSheetType.Address
                    openSheet(courerSheetType)
                },
            )
        }
        // After an address string exists, the card replaces the button; AddressCardContent
        // receives the whole state plus the address-type reset and openSheet callbacks.
        AnimatedVisibility(visible = state.fullAddressAdded.isNotEmpty()) {
            // The card draws a 1 dp border in color_171C8F with 6 dp corners over a white
            // container.
            Card(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(6.dp),
                colors = CardDefaults.cardColors(Color.White),
                border = BorderStroke(1.dp, color_171C8F),
                content = {
                    AddressCardContent(state, initSelectAddressType, openSheet)
                },
            )
        }

        // The delivery date dropdown shows state.deliveryDate as text and requests the
        // DeliveryDate sheet; its visibility is independent of the address fields above.
        AnimatedVisibility(
            modifier = Modifier.padding(top = 16.dp),
            visible = state.visibilityDeliveryDate,
        ) {
            Column {
                CustomDropDown(
                    label = stringResource(R.string.delivery_date_label),
                    dropDownValue = state.deliveryDate,
                    onClick = { openSheet(CourierSheetType.DeliveryDate) },
                    valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_53565A,
                        fontSize = 14.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                    isError = state.showDeliveryDateError,
                    errorText = stringResource(R.string.common_select_delivery_date_error_text),
                )
            }
        }
        // The default-address row has no visibility flag, so it shows whichever address fields are
        // visible.
        Row(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The switch position is read from state.makeDefaultShippingAddress and each toggle
            // goes straight to onSwitchDefaultShippingAddress, so the shown value follows the view
            // model.
            RtaSwitch(onChangeSwitchState = onSwitchDefaultShippingAddress, switchOn = state.makeDefaultShippingAddress)
            // weight(0.5f) is the only weight in this row, so the label takes all the width left
            // after the switch and wraps within it instead of pushing past the row edge.
            Text(
                text = stringResource(id = R.string.confirm_default_shipping_address),
                modifier = Modifier
                    .weight(0.5f)
                    .padding(
                        start = 8.dp
                    ),
                color = color_black,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
        }
    }
}

/**
 * A composable function that displays the contact details portion of the courier screen.
 * It includes the title, information component, and text fields for email, mobile number, and landline number.
 * The function utilizes the [CourierViewModel] for state management and interaction with the underlying data.
 *
 * @see CourierViewModel
 */
@Composable
fun ContactDetails() {
    // This is the same hiltViewModel lookup as in ShippingDetails, so the contact fields read and
    // write the shared CourierState.
    val viewModel = hiltViewModel<CourierViewModel>()
    val state by viewModel.uiState.collectAsState()
    ContactDetailsMainContent(
        state = state,
        emailChanged = viewModel::emailChanged,
        mobileChanged = viewModel::mobileChanged,
        landlineChanged = viewModel::landlineChanged,
    )
}

/**
 * A composable function that displays the main content of the contact details portion of the courier screen.
 * It includes the title, information component, and text fields for email, mobile number, and landline number.
 *
 * @param state The current state of the courier screen, containing information such as the email, mobile number, and landline number.
 * @param emailChanged Callback function to handle the email field value change.
 * @param mobileChanged Callback function to handle the mobile number field value change.
 * @param landlineChanged Callback function to handle the landline number field value change.
 */

@Composable
private fun ContactDetailsMainContent(
    state: CourierState,
    emailChanged: (String) -> Unit,
    mobileChanged: (String) -> Unit,
    landlineChanged: (String) -> Unit,
) {
    // The top padding is 22 dp here against 16 dp in the shipping section; background is again
    // applied after padding, so the inset stays outside the white area.
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 22.dp,
                end = 16.dp,
                bottom = 24.dp,
            )
            .wrapContentHeight()
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // MaterialText is the Material 2 Text imported under an alias, while the shipping title
        // uses the Material 3 Text.
        MaterialText(
            text = stringResource(id = R.string.contact_details_title),
            style = RtaOneTheme.typography.body1Bold.copy(color = color_black, fontSize = 14.sp),
        )
        // The 8 dp spacer separates the title from the info block; the inputs below get their gaps
        // from their own top padding.
        Spacer(modifier = Modifier.height(8.dp))
        // InfoComponent is given the string resource id itself rather than a resolved string.
        InfoComponent(R.string.contact_details_Infos_Text)

        // Email uses KeyboardType.Text rather than an email keyboard, and feedback appears only
        // through showEmailError.
        GenericTextInputLayout(
            modifier = Modifier
                .padding(top = 16.dp),
            value = state.email,
            onValueChange = { emailChanged(it) },
            labelText = stringResource(R.string.common_email),
            placeHolder = stringResource(R.string.common_enter_email),
            enabled = state.fieldsLoader.not(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            showError = state.showEmailError,
            errorText = stringResource(R.string.common_enter_valid_email),
        )

        // For +971 numbers only the last 9 digits are shown
        val mobileNumber = if (state.mobileNumberCode == "+971") {
            // For example, a stored "971501234567" shows as "501234567", while a value of nine or
            // fewer characters is shown whole because takeLast returns the entire string. Edits
            // made in the field start from this shortened text.
            state.mobileNumber.takeLast(9)
        } else {
            // For any other code, the stored number is shown exactly as held in state.
            state.mobileNumber
        }
        // The mobile field uses the number keyboard and receives the possibly shortened
        // mobileNumber computed above rather than state.mobileNumber.
        GenericTextInputLayout(
            modifier = Modifier
                .padding(top = 16.dp),
            value = mobileNumber,
            onValueChange = { mobileChanged(it) },
            labelText = stringResource(R.string.common_mobile_number_input_label),
            placeHolder = stringResource(R.string.common_enter_mobile_num),
            enabled = state.fieldsLoader.not(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
            showError = state.showMobileNumberError,
            errorText = stringResource(R.string.common_enter_valid_mobile_num),
        )

        // The landline shows state.landlineNumber untrimmed whatever the code is, and its error
        // flag is showLandingMobileNumberError.
        GenericTextInputLayout(
            modifier = Modifier
                .padding(top = 16.dp),
            value = state.landlineNumber,
            onValueChange = { landlineChanged(it) },
            labelText = stringResource(R.string.landline_number_label),
            placeHolder = stringResource(R.string.landline_number_label),
            enabled = state.fieldsLoader.not(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
            showError = state.showLandingMobileNumberError,
            errorText = stringResource(R.string.common_enter_valid_mobile_num),
        )
    }
}

/**
 * The preview calls the private stateless composable directly with a default CourierState, so no
 * Hilt graph or view model is needed to render it.
 */
@Preview(
    name = "Shipping Details",
    showSystemUi = true,
    device = "id:pixel_5",
)
@Composable
private fun ShippingDetailsContent_Preview() {
    // After the named state, the positional lambdas map in declaration order to firstNameChanged,
    // lastNameChanged, initSelectAddressType, openSheet and onSwitchDefaultShippingAddress, all as
    // no-ops.
    ShippingDetailsContent(
        state = CourierState(),
        {},
        {},
        {},
        {},
        {},
    )
}

/**
 * This preview renders the contact section on the same Pixel 5 device frame as the shipping
 * preview.
 */
@Preview(
    name = "Contact Details",
    showSystemUi = true,
    device = "id:pixel_5",
)
@Composable
private fun ContactDetailsMainContent_Preview() {
    // After the named state, the three positional lambdas map in order to emailChanged,
    // mobileChanged and landlineChanged, so typing in the preview changes nothing.
    ContactDetailsMainContent(
        state = CourierState(),
        {},
        {},
        {},
    )
}
