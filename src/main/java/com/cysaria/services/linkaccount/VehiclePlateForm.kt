/*
 * Renders the vehicle-plate step of linking an account as a form of pickers and a text field, with
 * a submit button under it. Everything shown comes from the view model's uiState flow, and each
 * section's visibility, each enabled flag, the keyboard type and the button's enabled state are
 * read from flags on that state, so the view model decides which fields appear and when. The
 * pickers never change state themselves: they ask the caller to open a bottom sheet through
 * openSheet. The plate number field reports focus and text changes to viewModel.handleEvents by
 * event name. Submitting sends the current state values to linkSalikByPlateNumber.
 */
package com.cysaria.services.linkaccount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.PagerState
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.LinkSalikAccountEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.services.R
import com.cysaria.services.manager.SalikManager

/**
 * Draws the form from viewModel.uiState and routes picker taps to openSheet, keyed by
 * CommonBottomSheetScreen values, so the caller must be able to show the Country, Emirate,
 * VehicleCategory and VehiclePlate sheets.
 */
@Composable
fun VehiclePlate(
    viewModel: LinkSalikViewModel,
    pagerState: PagerState,
    openSheet: (screen: CommonBottomSheetScreen) -> Unit,
) {
    // collectAsState recomposes on every new uiState value; the click lambdas below read
    // state.value when they run, so they see the latest values rather than those from the
    // composition that built them.
    val state = viewModel.uiState.collectAsState()

    // The outer column holds the field column first and the submit button after it, both centred
    // horizontally.
    Column(
        modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The field column uses 16dp side padding and keeps its children top-start aligned, while
        // the button below uses 12dp.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                .fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start

        ) {
            Text(
                text = stringResource(id = R.string.link_salik_account_vehicle_country_lable),
                color = color_53565A,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                modifier = Modifier.padding(top = 20.dp)
            )

            // The shown name is found by matching the country code "AE" in SalikManager's country
            // list on each recomposition. If the list has no such entry it falls back to an empty
            // string. The picker's data still carries state.value.country.
            val selectedCountryName = SalikManager.instance.salikCountries.find { it.code == "AE" }?.description ?: ""
            SelectListComponent(
                text = selectedCountryName, isEnabled = true, bottomSheetScreen = CommonBottomSheetScreen.Country, openSheet = {
                    if (!state.value.isLoading) {
                        // Taps are ignored while isLoading is true, so no sheet opens during a
                        // request; each picker below uses the same guard.
                        openSheet.invoke(CommonBottomSheetScreen.Country)
                    }
                }, data = SelectPickerData(textData = SelectPickerDataTextData(state.value.country, RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)))
            )

            Text(
                text = stringResource(id = R.string.link_salik_account_enter_vehicle_details_title),
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp),
                modifier = Modifier.padding(top = 24.dp),
                color = Color.Black
            )
            //EMIRATE
            AnimatedVisibility(visible = state.value.visibilityEmirate) {
                // Each section below sits in its own AnimatedVisibility keyed to a separate
                // visibility flag, so sections appear and disappear with animation as the view
                // model changes those flags.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.link_salik_account_emirate_lable),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        modifier = Modifier.padding(top = 12.dp)
                    )
                    // Like the category and plate code pickers, this one is enabled only when
                    // isInternationalCountry is true. The same flag also picks the plate number
                    // keyboard.
                    SelectListComponent(
                        data = SelectPickerData(textData = SelectPickerDataTextData(state.value.emirate, RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp))), text = stringResource(id = R.string.link_salik_account_platr_vehicle_emirate_placeholder), isEnabled = state.value.isInternationalCountry, bottomSheetScreen = CommonBottomSheetScreen.Emirate, openSheet = {
                            if (!state.value.isLoading) {
                                openSheet.invoke(CommonBottomSheetScreen.Emirate)
                            }
                        }
                    )
                }
            }

            //Vehicle category
            AnimatedVisibility(visible = state.value.visibilityVehicleCategory) {

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.link_salik_account_vehicle_category_lable),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        modifier = Modifier.padding(top = 16.dp)
                    )
                    // Only the category section adds this 10dp gap between its label and its
                    // picker.
                    Spacer(modifier = Modifier.height(10.dp))
                    SelectListComponent(
                        data = SelectPickerData(textData = SelectPickerDataTextData(state.value.vehicleCategory, RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp))),
                        text = stringResource(id = R.string.link_salik_account_plate_vehicle_category_placeholder),
                        isEnabled = state.value.isInternationalCountry,
                        bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                        openSheet = {
                            if (!state.value.isLoading) {
                                openSheet.invoke(CommonBottomSheetScreen.VehicleCategory)
                            }
                        }
                    )
                }
            }

            //Vehicle Plate
            AnimatedVisibility(visible = state.value.visibilityVehiclePlate) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.link_salik_account_select_plate_code_label), color = color_53565A, style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp), modifier = Modifier.padding(top = 16.dp)
                    )
                    // Shows state.value.vehiclePlateCode once chosen and the plate code
                    // placeholder before that. The picked value is what the submit button sends as
                    // vehiclePlateCode.
                    SelectListComponent(
                        data = SelectPickerData(textData = SelectPickerDataTextData(state.value.vehiclePlateCode, RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp))),
                        text = stringResource(id = R.string.link_salik_account_plate_vehicle_code_placeholder),
                        isEnabled = state.value.isInternationalCountry,
                        bottomSheetScreen = CommonBottomSheetScreen.VehiclePlate,
                        openSheet = {
                            if (!state.value.isLoading) {
                                openSheet.invoke(CommonBottomSheetScreen.VehiclePlate)
                            }
                        }
                    )
                }
            }

            //Vehicle Plate Number
            AnimatedVisibility(visible = state.value.visibilityPlateNumber) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.link_salik_account_enter_plate_numnber_lable),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        modifier = Modifier.padding(top = 16.dp)
                    )
                    // Text input does not update state locally: changes and focus are sent as
                    // PlateNumberChanged and PlateNumberFocused through handleEvents, and the
                    // field shows whatever vehiclePlateNumber comes back in uiState. The border
                    // comes from borderVehiclePlateNumber. The keyboard is Decimal when
                    // isInternationalCountry is true and Text otherwise, and the field is disabled
                    // while loading.
                    RTAOneTextField(modifier = Modifier.padding(top = 4.dp),
                        placeHolderText = stringResource(id = R.string.link_salik_account_plate_vehicle_number_placeholder),
                        text = state.value.vehiclePlateNumber,
                        borderState = state.value.borderVehiclePlateNumber,
                        enableSecure = false,
                        onEvent = viewModel::handleEvents,
                        onFocusChangeEventName = LinkSalikAccountEvents.PlateNumberFocused.name,
                        onValueChangeEventName = LinkSalikAccountEvents.PlateNumberChanged.name,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = if (!state.value.isInternationalCountry) KeyboardType.Text else KeyboardType.Decimal, imeAction = ImeAction.Done
                        ),
                        enabled = !state.value.isLoading
                    )
                }
            }
        }

        // Enabled only when the form is valid and no request is running. For example, a valid form
        // with isLoading true stays disabled, which blocks a second submit while the first is
        // still in flight.
        TextButton(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = state.value.isValidLinkVehicleForm && !state.value.isLoading,
            onClick = {
                viewModel.linkSalikByPlateNumber(
                    phoneCode = state.value.phoneCode,
                    phoneNumber = state.value.phoneNumber,
                    countryCode = state.value.country,
                    emirate = state.value.emirate,
                    vehicleCategory = state.value.vehicleCategory,
                    vehiclePlateCode = state.value.vehiclePlateCode,
                    plateNumber = state.value.vehiclePlateNumber,
                    otp = ""
                )
            },
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc,
            ),
        ) {
            // The label colour follows only isValidLinkVehicleForm. With a valid form and
            // isLoading true, the button is disabled but the text stays white over the disabled
            // background colour.
            Text(
                text = stringResource(id = R.string.link_salik_account_title),
                fontSize = 14.sp,
                fontWeight = FontWeight(700),
                color = if (state.value.isValidLinkVehicleForm) Color.White else color_gray_fonc,
            )
        }
    }
}
