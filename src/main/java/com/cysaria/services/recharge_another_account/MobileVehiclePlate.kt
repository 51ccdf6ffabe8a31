/*
 * Builds the Compose screen for recharging another account by mobile number and vehicle plate.
 * MobileVehiclePlate stacks the vehicle details form and the recharging method section in a
 * scrolling column, then adds a recharge button whose click picks one of four view model calls.
 * Each composable collects the same viewModel.uiState flow, so text typed into the fields goes to
 * viewModel.handleEvents and comes back as new state that redraws the screen. Picker rows open
 * bottom sheets through openSheet. The emirate, category and plate code pickers pass their
 * requests through handlers that check isLoading at the moment of the tap.
 */
package com.cysaria.services.recharge_another_account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.PagerState
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.LinkSalikAccountEvents
import com.cysaria.common.events.RechargeAnotherAccountEvents
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.services.R

/**
 * Top-level screen. Both child sections get the same viewModel, openSheet and closeSheet, so any
 * sheet they open goes through the caller's sheet host. pagerState is accepted but never read
 * here, and closeSheet is only passed on to the children.
 */
@Composable
fun MobileVehiclePlate(
    viewModel: RechargeAnotherAccountViewModel,
    pagerState: PagerState,
    openSheet: (screen: CommonBottomSheetScreen) -> Unit,
    closeSheet: () -> Unit
) {
    // This holds a State object, not a snapshot, so the click lambda below reads state.value when
    // the button is pressed, not when it was built.
    val state = viewModel.uiState.collectAsState()
    // verticalScroll lets the form grow taller than the screen. fillMaxSize keeps the scroll area
    // the full height of its parent.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // The details form comes first and the recharge method second. Both read the same state,
        // so a change made in one section shows in the other on the next recomposition.
        MobileVehicleDetails(viewModel, openSheet, closeSheet)
        RechargingMethod(viewModel, openSheet, closeSheet)
        // Fixed gap between the recharge method section and the button.
        Spacer(modifier = Modifier.height(30.dp))
        // The click runs one of four calls. A logged-in user, meaning UserManager.instance.jwt is
        // not empty, goes to the recharge summary if an amount is set, and otherwise to
        // rechargeByCardByPlate with the card number. A guest goes to rechargeGuestByPlateEBay
        // only when an amount is set and the card number is empty, and to rechargeGuestByPlateCard
        // in every other case. For example, a guest with amount "50" and no card takes the EBay
        // path. A guest with amount "50" and a card, or with no amount at all, takes the card
        // path.
        TextButton(
            onClick = {
                if (UserManager.instance.jwt.isNotEmpty()) {
                    // For a logged-in user, an amount that is already filled in skips the direct
                    // card call and opens the summary step instead.
                    if (state.value.amount.isNotEmpty()) {
                        viewModel.navigateToRechargeSummary()
                    } else {
                        viewModel.rechargeByCardByPlate(
                            state.value.phoneNumber,
                            state.value.country,
                            state.value.emirate,
                            state.value.vehicleCategory,
                            state.value.vehiclePlateCode,
                            state.value.vehiclePlateNumber,
                            state.value.cardNumber
                        )
                    }
                } else {
                    // Both conditions must hold for the guest EBay path. Once a card number is
                    // present, the card path wins even when an amount is set.
                    if (state.value.amount.isNotEmpty() && state.value.cardNumber.isEmpty()) {
                        viewModel.rechargeGuestByPlateEBay(
                            state.value.phoneNumber,
                            state.value.country,
                            state.value.emirate,
                            state.value.vehicleCategory,
                            state.value.vehiclePlateCode,
                            state.value.vehiclePlateNumber
                        )
                    } else {
                        viewModel.rechargeGuestByPlateCard(
                            state.value.phoneNumber,
                            state.value.country,
                            state.value.emirate,
                            state.value.vehicleCategory,
                            state.value.vehiclePlateCode,
                            state.value.vehiclePlateNumber,
                            state.value.cardNumber
                        )
                    }
                }
            },
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = state.value.isRechargeButtonEnable && state.value.isLoading.not(),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            // The label resource is used as a format pattern with the amount as its one argument.
            // The state picks which resource id is used, so it decides whether the amount shows up
            // in the label at all. For example, a pattern with a %s slot and amount "50" puts 50
            // into the label.
            Text(
                text = String.format(
                    stringResource(id = state.value.rechargeButtonName),
                    state.value.amount
                ),
                color = if (state.value.isRechargeButtonEnable) Color.White else color_gray_fonc,
                fontSize = 14.sp,
                fontWeight = FontWeight(700)
            )
        }
    }
}

/**
 * Shows a titled row of three saved-plate cards of equal width on a white background. It takes no
 * parameters and reads no state.
 */
@Composable
fun SavedPlates() {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(Color.White)

    ) {
        Text(
            text = stringResource(R.string.recharge_salik_another_account_saved_plates_title),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            color = Color.Black,
            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp)
        )
        // The bottom padding of 24dp closes the section below the cards.
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
        ) {
            // weight(1f) on each of the three cards splits the row's remaining width into equal
            // thirds, after each card's own end padding.
            Card(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, color_A9AAAC)
            ) {
                savedPlateCardContent1()
            }
            Card(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, color_A9AAAC)
            ) {
                savedPlateCardContent2()
            }
            // The last card uses 11dp end padding instead of 8dp, so its share of the row is a
            // little narrower than the other two.
            Card(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 11.dp),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, color_A9AAAC)
            ) {
                savedPlateCardContent3()
            }
        }
    }
}

// Content of the first saved plate card.
@Composable
private fun savedPlateCardContent1() {
}

// Content of the second saved plate card.
@Composable
private fun savedPlateCardContent2() {
}

// Content of the third saved plate card.
@Composable
private fun savedPlateCardContent3() {
}

/**
 * Builds the plate details form: a header, the mobile number field with a fixed prefix, the
 * country picker, and then four sections that the state shows or hides. These are emirate, vehicle
 * category, plate code and plate number. It collects uiState on its own, and every field change
 * and picker tap goes back through viewModel.handleEvents or openSheet.
 */
@Composable
fun MobileVehicleDetails(
    viewModel: RechargeAnotherAccountViewModel,
    openSheet: (screen: CommonBottomSheetScreen) -> Unit,
    closeSheet: () -> Unit
) {
    // Separate collection of the same flow MobileVehiclePlate reads, so this section recomposes on
    // its own when the state changes.
    val state = viewModel.uiState.collectAsState()
    // clip comes before background, so the white fill follows the 6dp rounded corners. heightIn
    // keeps the card at least 168dp tall even while all the animated sections are hidden.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 28.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 168.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White)
    ) {
        Column {
            // The header is inset 4dp, and only its top corners are rounded, so it sits inside the
            // card's rounded top edge.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(R.string.recharge_vehicle_palte_details_title),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
            }
        }
        // The form fields get 16dp padding on both sides, which lines them up under the header
        // text.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxHeight()
        ) {
            Text(
                text = stringResource(R.string.link_salik_account_mobile_number_label),
                modifier = Modifier.padding(top = 16.dp),
                color = color_53565A,
                fontSize = 11.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
            // The border color comes straight from state.borderPhone, so the view model decides
            // when the phone field looks valid or invalid.
            Card(
                modifier = Modifier
                    .padding(top = 4.dp),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, state.value.borderPhone),
                elevation = 0.dp
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The dialling prefix is a separate Text beside the field. It is not part of
                    // textIn, so phoneNumber in the state holds only the digits the user types.
                    Text(
                        text = "+971",
                        modifier = Modifier.padding(start = 12.dp),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            pure_black_color,
                            fontSize = 13.sp
                        )
                    )
                    // Focus and change are reported as enum names, passed as strings, to
                    // handleEvent. The field is disabled while a request is loading. The number
                    // keyboard with a Next action moves focus on instead of closing the keyboard.
                    RTAOneTextField(
                        modifier = Modifier.padding(start = 12.dp),
                        placeholderText = stringResource(R.string.link_salik_account_mobile_number_placeholder),
                        textIn = state.value.phoneNumber,
                        borderColor = Color.Transparent,
                        isPassword = false,
                        handleEvent = viewModel::handleEvents,
                        focusState = RechargeAnotherAccountEvents.PhoneNumberFocused.name,
                        keyBoardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next,
                        ),
                        textChanged = RechargeAnotherAccountEvents.PhoneNumberChanged.name,
                        isEnable = state.value.isLoading.not()
                    )
                }
            }
            // Label for the country picker that follows.
            Text(
                text = stringResource(id = com.cysaria.common.R.string.common_country),
                modifier = Modifier.padding(top = 20.dp),
                color = color_53565A,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
            // Unlike the selectors below, the country picker passes openSheet directly with
            // isEnabled fixed to true, so it always opens regardless of the current country.
            SelectListComponent(
                text = stringResource(id = R.string.link_salik_account_plate_vehicle_country_placeholder),
                data = SelectPickerData(
                    textData = SelectPickerDataTextData(
                        text = state.value.country,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                ),
                bottomSheetScreen = CommonBottomSheetScreen.Country,
                isEnabled = true,
                openSheet = openSheet
            )
            // Heading over the vehicle sections below. It always shows, even when every animated
            // section under it is hidden.
            Text(
                text = stringResource(R.string.link_salik_account_enter_vehicle_details_title),
                modifier = Modifier.padding(top = 24.dp),
                color = Color.Black,
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp)
            )
            // The emirate section is added or removed with an animation whenever
            // state.visibilityEmirate changes. Its picker keeps its slot in the column only while
            // it is visible.
            AnimatedVisibility(
                visible = state.value.visibilityEmirate
            ) {
                Column(
                    modifier = Modifier.padding(bottom = 16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.link_salik_account_emirate_lable),
                        modifier = Modifier.padding(top = 12.dp),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )
                    // The picker is enabled only when isInternationalCountry is true. remember
                    // keyed on state and openSheet keeps one handler instance across
                    // recompositions and builds a new one only if either key changes.
                    SelectListComponent(
                        text = stringResource(R.string.link_salik_account_platr_vehicle_emirate_placeholder),
                        data = SelectPickerData(
                            textData = SelectPickerDataTextData(
                                text = state.value.emirate,
                                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                            )
                        ),
                        bottomSheetScreen = CommonBottomSheetScreen.Emirate,
                        isEnabled = state.value.isInternationalCountry,
                        openSheet = remember(state, openSheet) { emirateSelectHandler(openSheet, state) }
                    )
                }
            }
            // The vehicle category section is shown or hidden by state.visibilityVehicleCategory.
            // Unlike its neighbours, its label has no top padding.
            AnimatedVisibility(
                visible = state.value.visibilityVehicleCategory
            ) {
                Column() {
                    Text(
                        text = stringResource(R.string.link_salik_account_vehicle_category_lable),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )
                    // Same pattern as the emirate picker: enabled by isInternationalCountry, and a
                    // remembered handler that checks isLoading when tapped before opening the
                    // VehicleCategory sheet.
                    SelectListComponent(
                        text = stringResource(R.string.link_salik_account_plate_vehicle_category_placeholder),
                        data = SelectPickerData(
                            textData = SelectPickerDataTextData(
                                text = state.value.vehicleCategory,
                                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                            )
                        ),
                        bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                        isEnabled = state.value.isInternationalCountry,
                        openSheet = remember(state, openSheet) { vehicleCategorySelectHandler(openSheet, state) }
                    )
                }
            }
            // The plate code section is shown or hidden by state.visibilityPlateCode.
            AnimatedVisibility(
                visible = state.value.visibilityPlateCode
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.link_salik_account_select_plate_code_label),
                        modifier = Modifier.padding(top = 16.dp),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )
                    // Opens the VehiclePlate sheet through a remembered handler that does nothing
                    // while loading. It is enabled only for an international country.
                    SelectListComponent(
                        text = stringResource(R.string.link_salik_account_plate_vehicle_code_placeholder),
                        data = SelectPickerData(
                            textData = SelectPickerDataTextData(
                                text = state.value.vehiclePlateCode,
                                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                            )
                        ),
                        bottomSheetScreen = CommonBottomSheetScreen.VehiclePlate,
                        isEnabled = state.value.isInternationalCountry,
                        openSheet = remember(state, openSheet) { vehiclePlateCodeSelectHandler(openSheet, state) }
                    )
                }
            }
            // The plate number input appears only when state.visibilityVehiclePlate is true.
            AnimatedVisibility(visible = state.value.visibilityVehiclePlate) {
                Column {
                    Text(
                        text = stringResource(R.string.link_salik_account_enter_plate_numnber_lable),
                        modifier = Modifier.padding(top = 16.dp),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )
                    // This field reports focus and change with LinkSalikAccountEvents names, yet
                    // it still sends them to this screen's viewModel.handleEvents. The keyboard is
                    // Text when the country is not international and Decimal when it is. The
                    // border color comes from state.borderVehiclePlateNumber.
                    RTAOneTextField(
                        modifier = Modifier.padding(top = 4.dp, bottom = 32.dp),
                        placeholderText = stringResource(R.string.link_salik_account_plate_vehicle_number_placeholder),
                        textIn = state.value.vehiclePlateNumber,
                        borderColor = state.value.borderVehiclePlateNumber,
                        isPassword = false,
                        handleEvent = viewModel::handleEvents,
                        focusState = LinkSalikAccountEvents.PlateNumberFocused.name,
                        keyBoardOptions = KeyboardOptions(
                            keyboardType = if (state.value.isInternationalCountry.not()) KeyboardType.Text else KeyboardType.Decimal,
                            imeAction = ImeAction.Done,
                        ),
                        textChanged = LinkSalikAccountEvents.PlateNumberChanged.name,
                        isEnable = state.value.isLoading.not()
                    )
                }
            }
        }
    }
}

/**
 * The returned lambda reads state.value when it is invoked, not when it is built, so a later
 * switch of isLoading takes effect even though the remembered handler instance is kept. While a
 * request is loading, tapping the emirate selector does nothing and no sheet opens.
 */
private fun emirateSelectHandler(
    openSheet: (screen: CommonBottomSheetScreen) -> Unit,
    state: State<RechargeAnotherAccountState>
) = { sheetScreen: CommonBottomSheetScreen ->
    if (state.value.isLoading.not()) {
        // The screen value the selector passes in is forwarded unchanged, so the sheet that opens
        // is the one set by bottomSheetScreen at the call site.
        openSheet(sheetScreen)
    }
}

/**
 * Same gate as the emirate handler: the vehicle category sheet opens only when nothing is
 * loading, checked at tap time.
 */
private fun vehicleCategorySelectHandler(
    openSheet: (screen: CommonBottomSheetScreen) -> Unit,
    state: State<RechargeAnotherAccountState>
) = { sheetScreen: CommonBottomSheetScreen ->
    if (state.value.isLoading.not()) {
        // Forwards the tapped screen unchanged. The isLoading check is the only condition, so an
        // enabled picker opens whenever no request is running.
        openSheet(sheetScreen)
    }
}

/**
 * Same gate as the emirate handler: the plate code sheet opens only when nothing is loading,
 * checked at tap time.
 */
private fun vehiclePlateCodeSelectHandler(
    openSheet: (screen: CommonBottomSheetScreen) -> Unit,
    state: State<RechargeAnotherAccountState>
) = { sheetScreen: CommonBottomSheetScreen ->
    if (state.value.isLoading.not()) {
        // Forwards the tapped screen unchanged, only while no request is loading.
        openSheet(sheetScreen)
    }
}
