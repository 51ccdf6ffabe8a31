/*
 * Builds the vehicle-plate balance check form: a scrolling column with a details card and a
 * check-balance button. Both composables read the same `ViewBalanceViewModel.uiState` flow, so any
 * state change recomposes the fields, labels and button together. Typed text goes back to the view
 * model through `handleEvents`, tagged with `ViewBalanceEvents` names. Picker taps pass a
 * `CommonBottomSheetScreen` to the caller's `openSheet`. Sections after the country picker appear
 * or disappear through the state's visibility flags, and the button submits whatever values the
 * state holds when it is tapped.
 */
package com.cysaria.services.viewbalance

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.ViewBalanceEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.services.R as ServicesR

/**
 * Screen body for checking a balance by mobile number and vehicle plate. It places the details
 * card above a full-width button and forwards the sheet callbacks to `MobileVehicleDetails`
 * unchanged.
 */
@Composable
fun ViewBalanceMobileVehiclePlate(
    viewModel: ViewBalanceViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    closeSheet: () -> Unit
) {
    // `collectAsState()` with no initial value only exists for `StateFlow`, so `uiState` is a
    // `StateFlow`. Each read of `state.value` below subscribes this composable to recompose on
    // every new emission.
    val state = viewModel.uiState.collectAsState()
    // The controller can be null when no keyboard controller is provided, which is why `hide()` is
    // called with a safe call.
    val controller = LocalSoftwareKeyboardController.current
    // Modifier order matters here. The background comes before padding, so the grey also fills the
    // padded margin. Padding comes before `verticalScroll`, so the margins stay fixed while only
    // the inner content scrolls.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(color_F6F6F6)
        .padding(start = 16.dp, end = 16.dp, bottom = 50.dp, top = 24.dp)
        .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Renders the input card first, so the button always sits below every visible field and
        // moves down as animated sections expand.
        MobileVehicleDetails(viewModel, openSheet, closeSheet)
        // Recomputed on every recomposition from the latest state, so the button enables or
        // disables as soon as a field changes.
        val isContinueEnabled = state.value.toEnableContinue()
        // The click hides the soft keyboard before starting the request, then passes a snapshot of
        // the current state fields. A null country is sent as an empty string, while the other
        // values are passed exactly as stored.
        TextButton(
            onClick = {
                controller?.hide()
                viewModel.checkBalanceByVehiclePlate(mobileNumber = state.value.phoneNumber,
                    country = state.value.country ?: "",
                    emirate = state.value.emirate,
                    vehicleCategory = state.value.vehicleCategory,
                    vehiclePlateCode = state.value.vehiclePlateCode,
                    plateNumber = state.value.vehiclePlateNumber)
            },
            modifier = Modifier
                .padding(bottom = 40.dp, start = 12.dp, end = 12.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = isContinueEnabled,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
            shape = RoundedCornerShape(6.dp)
        ) {
            // The label colour follows `checkBalanceVehicleEnable`, while the button's enabled
            // flag comes from `toEnableContinue()`. Label colour and clickability therefore depend
            // on two separate state values.
            Text(
                text = stringResource(ServicesR.string.check_balance_btn),
                color = if (state.value.checkBalanceVehicleEnable) Color.White else color_gray_fonc,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // Extra space after the button inside the scrolled content, added on top of the column's
        // 50dp bottom padding.
        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * White card holding every input of the plate form. Each field reads from `uiState`, and each edit
 * or picker tap is routed to the view model or the `openSheet` callback.
 */
@Composable
fun MobileVehicleDetails(
    viewModel: ViewBalanceViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    closeSheet: () -> Unit
) {
    // Collects the same flow separately from the parent, so this card recomposes on its own state
    // reads.
    val state = viewModel.uiState.collectAsState()
    // `heightIn(min = 168.dp)` keeps the card from shrinking below that height when the animated
    // sections are hidden. `clip` runs before `background`, so the white fill takes the 6dp
    // rounded corners.
    Column(modifier = Modifier
        .padding(top = 0.dp, bottom = 28.dp)
        .fillMaxWidth()
        .wrapContentHeight()
        .heightIn(min = 168.dp)
        .clip(RoundedCornerShape(6.dp))
        .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Column {
            // Grey title strip inset 4dp from the card edge. Only its top corners are rounded, so
            // it joins the body below without a visible seam.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                    )
                    .background(color_F6F6F6), contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(ServicesR.string.recharge_vehicle_palte_details_title),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
            }
        }
        // Body of the card with 16dp side padding. The fields below stack in a fixed order: phone,
        // country, emirate, category, plate code, plate number.
        Column(Modifier.padding(start = 16.dp, end = 16.dp).fillMaxHeight()) {
            Text(
                text = stringResource(ServicesR.string.link_salik_account_mobile_number_label),
                color = color_53565A,
                modifier = Modifier.padding(top =16.dp),
                fontSize = 11.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
            // The card's outline colour comes from `borderPhone` in state. The view model can
            // recolour the phone box, for example on focus or validation, without this code
            // changing.
            Card(
                modifier = Modifier.padding(top = 4.dp),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, state.value.borderPhone),
                elevation = 0.dp
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The "+971" prefix is a separate fixed label and not part of the text field.
                    // The `phoneNumber` value bound below therefore does not contain it.
                    Text(
                        text = "+971",
                        modifier = Modifier.padding(start = 12.dp),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = pure_black_color,
                            fontSize = 13.sp
                        )
                    )
                    // `handleEvents` is the field's change callback. The focus and last-character
                    // event names are passed as enum `name` strings, so the view model can tell
                    // which field produced each callback. The field is disabled while `loading` is
                    // true.
                    RTAOneTextField(
                        modifier = Modifier
                            .padding(start = 12.dp),
                        hint = stringResource(ServicesR.string.link_salik_account_mobile_number_placeholder),
                        text = state.value.phoneNumber,
                        onValueChange = viewModel::handleEvents,
                        focussedEvent = ViewBalanceEvents.PhoneNumberFocused.name,
                        lastCharEvent = ViewBalanceEvents.PhoneNumberChanged.name,
                        borderColor = Color.Transparent,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                        enabled = !state.value.loading
                    )
                }
            }
            /**
             * Country
             */
            Text(
                text = stringResource(R.string.common_country),
                modifier = Modifier.padding(top = 20.dp),
                color = color_53565A,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
            // Country picker. The tap handler checks `loading` itself and ignores taps during a
            // request. When `country` is null, the placeholder string is shown as the selected
            // text.
            SelectListComponent(
                stringResource(ServicesR.string.link_salik_account_plate_vehicle_country_placeholder),
                true,
                openSheet = {
                    if (!state.value.loading){
                      openSheet(CommonBottomSheetScreen.Country)
                    }
                },
                bottomSheetScreen = CommonBottomSheetScreen.Country,
                data = SelectPickerData(
                    textData = SelectPickerDataTextData(
                        state.value.country ?: stringResource(ServicesR.string.link_salik_account_plate_vehicle_country_placeholder),
                        RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                    )
                )
            )
            /**
             * Emirate
             */
            AnimatedVisibility(visible = state.value.visibilityEmirate) {
                // Emirate section, shown only while `visibilityEmirate` is true.
                // `AnimatedVisibility` animates it in and out instead of switching it abruptly.
                Column {
                    Text(
                        text = stringResource(ServicesR.string.link_salik_account_emirate_lable),
                        modifier = Modifier.padding(top=12.dp),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )
                    // The second argument is `isInternationalCountry` instead of the literal
                    // `true` used for country. It changes with the selected country.
                    SelectListComponent(
                        stringResource(ServicesR.string.link_salik_account_platr_vehicle_emirate_placeholder),
                        state.value.isInternationalCountry,
                        openSheet = {
                            if (!state.value.loading) {
                                // Requests the emirate sheet from the caller. The screen only
                                // names which sheet to open and does not show it itself.
                                openSheet(CommonBottomSheetScreen.Emirate)
                            }
                        },
                        bottomSheetScreen = CommonBottomSheetScreen.Emirate,
                        data = SelectPickerData(
                            textData = SelectPickerDataTextData(
                                state.value.emirate,
                                RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                            )
                        )
                    )
                }
            }
            /**
             * Vehicle Category
             */
            AnimatedVisibility(visible = state.value.visibilityVehicleCategory) {
                // Vehicle category section, shown only while `visibilityVehicleCategory` is true.
                Column {
                    Text(
                        text = stringResource(ServicesR.string.link_salik_account_vehicle_category_lable),
                        modifier = Modifier.padding(top=16.dp),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )
                    // Shows the stored `vehicleCategory` as its text, and taps are ignored while
                    // `loading` is true.
                    SelectListComponent(
                        stringResource(ServicesR.string.link_salik_account_plate_vehicle_category_placeholder),
                        state.value.isInternationalCountry,
                        openSheet = {
                            if (!state.value.loading) {
                                openSheet(CommonBottomSheetScreen.VehicleCategory)
                            }
                        },
                        bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                        data = SelectPickerData(
                            textData = SelectPickerDataTextData(
                                state.value.vehicleCategory,
                                RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                            )
                        )
                    )
                }
            }
            /**
             * Vehicle Plate Code
             */
            AnimatedVisibility(visible = state.value.visibilityPlateCode) {
                // Plate code section, controlled by `visibilityPlateCode`.
                Column {
                    Text(
                        text = stringResource(ServicesR.string.link_salik_account_select_plate_code_label),
                        modifier = Modifier.padding(top=16.dp),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )
                    // Opens the `VehiclePlate` sheet. The chosen value comes back through state as
                    // `vehiclePlateCode`.
                    SelectListComponent(
                        stringResource(ServicesR.string.link_salik_account_plate_vehicle_code_placeholder),
                        state.value.isInternationalCountry,
                        openSheet = {
                            if (!state.value.loading) {
                                openSheet(CommonBottomSheetScreen.VehiclePlate)
                            }
                        },
                        bottomSheetScreen = CommonBottomSheetScreen.VehiclePlate,
                        data = SelectPickerData(
                            textData = SelectPickerDataTextData(
                                state.value.vehiclePlateCode,
                                RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                            )
                        )
                    )
                }
            }
            /**
             * Vehicle Plate Number
             */
            AnimatedVisibility(visible = state.value.visibilityVehiclePlate) {
                // Plate number section, controlled by `visibilityVehiclePlate`. Its text field is
                // the only input besides the phone field.
                Column {
                    Text(
                        text = stringResource(ServicesR.string.link_salik_account_enter_plate_numnber_lable),
                        modifier = Modifier.padding(top=16.dp),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )
                    // The keyboard depends on the country type: `isInternationalCountry` true
                    // gives `KeyboardType.Decimal`, and false gives `KeyboardType.Text`. The
                    // border colour comes from `borderVehiclePlateNumber`, and the 32dp bottom
                    // padding leaves room before the card's own bottom edge.
                    RTAOneTextField(
                        modifier = Modifier
                            .padding(top = 4.dp, bottom = 32.dp),
                        hint = stringResource(ServicesR.string.link_salik_account_plate_vehicle_number_placeholder),
                        text = state.value.vehiclePlateNumber,
                        borderColor = state.value.borderVehiclePlateNumber,
                        onValueChange = viewModel::handleEvents,
                        focussedEvent = ViewBalanceEvents.PlateNumberFocused.name,
                        lastCharEvent = ViewBalanceEvents.PlateNumberChanged.name,
                        keyboardOptions = KeyboardOptions(keyboardType = if (state.value.isInternationalCountry) KeyboardType.Decimal else KeyboardType.Text, imeAction = ImeAction.Done),
                        enabled = !state.value.loading
                    )
                }
            }
        }
    }
}
