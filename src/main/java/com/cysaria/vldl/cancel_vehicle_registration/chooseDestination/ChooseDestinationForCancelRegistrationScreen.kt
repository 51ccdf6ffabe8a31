/*
 * Renders the destination and shipping-method step of cancelling a vehicle registration and
 * forwards the choices to the next step. The entry composable observes the view model's UI state.
 * It owns three saveable flags that drive the exit, destination and error bottom sheets, and
 * passes state plus callbacks down to a Scaffold-based view. User picks (destination country,
 * shipping method) go to the view model, which feeds them back through state. Continue then packs
 * them with the incoming extra into a new extra for onClickNextButton. Back presses never pop
 * directly: they open an exit sheet whose actions both end at navigateBack.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightTwoIcon
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextDescriptionAndPlate
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.common.CancelRegistrationExitBottomSheet
import com.cysaria.vldl.electric_scooter_license.guest_mode_views.NationalityWithCodeBottomSheetEScooter

/**
 * Wires the view model to the screen and hosts the modal sheets; the view model defaults to a Hilt
 * instance scoped to the current navigation entry, so callers normally pass only the callbacks,
 * the extra and the controller.
 */
@Composable
fun ChooseDestinationForCancelRegistrationScreen(
    vm: ChooseDestinationForCancelRegistrationVM = hiltViewModel(),
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController
) {
    val state by vm.uiState.collectAsState()
    // Each sheet has its own rememberSaveable flag, so each open state survives configuration
    // changes on its own; the destination flag uses a delegated var while the other two are kept
    // as MutableState and read through value.
    var isNationalitySheetVisible by rememberSaveable { mutableStateOf(false) }
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }
    val isCancelBottomSheetOpen = rememberSaveable { mutableStateOf(false) }
    // Bound function reference, so child components can send CommonEvent values straight to the
    // view model without holding it.
    val events = vm::handleCommonEventListener

    // The screen's back callback only raises the exit sheet flag; actually leaving happens from
    // that sheet.
    ChooseDestinationForCancelRegistrationScreenView(
        onClickBackButton = {
            isCancelBottomSheetOpen.value = true
        },
        onClickNextButton = onClickNextButton,
        events = events,
        openDestinationSheet = {
            isNationalitySheetVisible = true
        },
        extra = extra,
        vm = vm,
        state = state
    )
    // Emitted after the screen content so the loader is drawn over it while state.loader is true.
    AppLoaderLayout(isLoading = state.loader)

    // One shape shared by all three sheets, rounding only the top corners.
    val sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    ModalSheet(
        isSheetVisible = isCancelBottomSheetOpen.value,
        updateSheetState = {
            isCancelBottomSheetOpen.value = it
        },
        sheetShape = sheetShape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = pure_white_color,
    ) {
        HideSoftKeyboardKeyboard()
        // Confirm passes navigateBack as the completion lambda to the view model's cancel call, so
        // navigation happens only when the view model invokes it; dismiss navigates away at once
        // without asking the view model to cancel anything.
        CancelRegistrationExitBottomSheet(
            onConfirm = {
                vm.cancelJourneyForCancelRegistration { navigateBack(navController) }
            },
            onDismiss = {
                navigateBack(navController)
            }
        )
    }
    // Routes the system back gesture to the same exit sheet as the toolbar arrow and the Back
    // button, so none of the three pops this screen directly.
    BackHandler {
        isCancelBottomSheetOpen.value = true
    }

    // Opened from the destination picker in ScreenContent; closeSheet and onDismiss both just
    // clear the flag, and any country already chosen stays in the view model.
    ModalSheet(
        isSheetVisible = isNationalitySheetVisible,
        updateSheetState = {
            isNationalitySheetVisible = it
        },
        sheetShape = sheetShape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = pure_white_color,
    ) {
        HideSoftKeyboardKeyboard()
       // The search text is wired to the view model; a selection is passed to vm.setSelectedCountry.
       NationalityWithCodeBottomSheetEScooter(
            state = state.searchNationality,
            remoteList = state.nationalitiesCodeList,
            selectedCountry = {
                vm.setSelectedCountry(it)
            },
            closeSheet = {
                isNationalitySheetVisible = false
            },
            event = events,
            isVisibleFromModelSheet = true,
            onDismiss = { isNationalitySheetVisible = false },
            isDestination = true
        )
    }

    // Opened only through OpenErrorSheet below; the message comes from state.errorMsg, and isError
    // falls back to true when the state flag is null.
    ModalSheet(
        isSheetVisible = isErrorSheetVisible.value,
        updateSheetState = {
            isErrorSheetVisible.value = it
        },
        sheetShape = sheetShape,
        sheetBackgroundColor = pure_white_color,
    ) {
        HideSoftKeyboardKeyboard()
        AlertErrorMessage(
            isError = state.isRemoteErrorSheetVisible ?: true,
            titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
            messageAlert = state.errorMsg
        )
    }
    // Evaluated on every composition: when the view model reports a remote error, the sheet's own
    // saveable flag is set and the view-model flag is cleared, so the sheet stays open even after
    // the state flag drops.
    OpenErrorSheet(openSheet = {
        isErrorSheetVisible.value = true
    }, state.isRemoteErrorSheetVisible, {
        vm.resetRemoteErrorState()
    })
}


/**
 * Wraps the content in a Scaffold whose top-bar back arrow uses the same onClickBackButton as the
 * bottom Back button.
 */
@Composable
private fun ChooseDestinationForCancelRegistrationScreenView(
    onClickBackButton: () -> Unit,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    vm: ChooseDestinationForCancelRegistrationVM,
    state: ChooseDestinationForCancelRegistrationState,
    openDestinationSheet: () -> Unit,
    events: (CommonEvent) -> Unit
) {
    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightTwoIcon(
                title = stringResource(id = com.cysaria.common.R.string.spr_cancel_vehicle_registration),
                backgroundColor = COLOR_BACKGROUND_GRAY,
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = { onClickBackButton() },
                rightIcon = com.cysaria.common.R.drawable.ic_refresh,
                rightIconTwo = com.cysaria.common.R.drawable.info_toolbar_icon,
            )
        },
        backgroundColor = color_F6F6F6
    ) {
        ScreenContent(
            vm = vm,
            state = state,
            onClickNextButton = onClickNextButton,
            extra = extra,
            openDestinationSheet = openDestinationSheet,
            events=events,
            onClickBackButton=onClickBackButton
        )
    }
}


/**
 * Lays out the vehicle summary, destination picker, shipping choices and the Back/Continue
 * buttons; selections are read only from state and written only through vm or the callbacks.
 */
@Composable
private fun ScreenContent(vm: ChooseDestinationForCancelRegistrationVM,
                          state: ChooseDestinationForCancelRegistrationState,
                          onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
                          extra: CancelVehicleRegistrationScreenExtra,
                          openDestinationSheet: () -> Unit,
                          events: (CommonEvent) -> Unit,
                          onClickBackButton: () -> Unit){
    // Rebuilt on each composition with fixed ids; selection is matched by id rather than by
    // instance, so the fresh objects still show the saved choice, and the id is what Continue
    // passes on.
    val shippingList = arrayListOf<ShippingMethodCancelRegistrationModel>(
        ShippingMethodCancelRegistrationModel(
            id = "SHIPPING_AGENT",
            shippingMethodTitle = stringResource(id = com.cysaria.common.R.string.spr_shipping_agent_title),
            shippingMethodDescription = stringResource(id = com.cysaria.common.R.string.spr_shipping_agent_description)
        ),
        ShippingMethodCancelRegistrationModel(
            id = "DRIVER_THE_VEHICLE",
            shippingMethodTitle = stringResource(id = com.cysaria.common.R.string.spr_drive_vehicle_title),
            shippingMethodDescription = stringResource(id = com.cysaria.common.R.string.spr_drive_vehicle_description)
        )

    )
    // The outer column is split by weight, 0.85 of the height for the form and 0.15 for the button
    // row, so the buttons keep their place at the bottom whatever the form's length.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.weight(0.85f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Read-only vehicle card with no radio button and a no-op click. A missing
            // manufacturer or model becomes an empty string, so with both missing the title is a
            // single space; the expiry date fills the string resource's format placeholder.
            RadioButtonBoxWithTextDescriptionAndPlate(
                title ="${extra?.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty()} ${extra?.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.model ?:""}",
                description = stringResource(com.cysaria.common.R.string.spr_expiry_date).format(extra?.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty()),
                plateNumber=extra?.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                plateSource=extra?.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                plateTextColor = pure_black_color,
                showRadioButton = false,
                isSelected = false,
                onClick = {}
            )
            Text(
                text = stringResource(id = com.cysaria.common.R.string.spr_choose_destination),
                modifier = Modifier.padding(top = 30.dp),
                color = pure_black_color,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.bodyBold
            )
            Text(
                text = stringResource(id = com.cysaria.common.R.string.spr_choose_destination_steric),
                modifier = Modifier.padding(top = 16.dp),
                color = color_gray_fonc,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = color_53565A,
                    fontSize = 14.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Box(
                modifier = Modifier.padding(top = 6.dp)
            ) {
                // Tapping the picker first reports a focus event named after NationalityFocused to
                // the view model, then raises the destination sheet flag in the parent; the shown
                // text and border colour both come from state.
                SelectListComponent(
                    text = stringResource(id = com.cysaria.common.R.string.spr_select_destination),
                    data = SelectPickerData(
                        borderColor = state.nationalityBorder,
                        textData = SelectPickerDataTextData(
                            text = state.nationality,
                            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                        )
                    ),
                    bottomSheetScreen = CommonBottomSheetScreen.NationaliyBottomSheet,
                    openSheet = {
                        events(
                            CommonEvent.ComponentFocusedEvent(
                                CreateAccountEvent.NationalityFocused.name,
                                true
                            )
                        )
                        openDestinationSheet()
                    }
                )

            }
            Text(
                text = stringResource(id = com.cysaria.common.R.string.spr_select_shipping_method),
                modifier = Modifier.padding(top = 20.dp),
                color = pure_black_color,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.bodyBold
            )
            // A lazy list holding exactly the two shipping items; wrapContentHeight keeps it to
            // the height of its content inside the weighted column.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Each row pairs a radio button with the method's title and description; only the
                // radio button reacts to clicks, not the text.
                items(shippingList) { shippingMethod ->
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // A click stores the whole model in the view model; the checked state is
                        // recomputed from the stored id, so with distinct ids at most one button
                        // is selected.
                        RadioButton(
                            selected = (state.selectedShippingMethod?.id == shippingMethod.id),
                            onClick = { vm.saveSelectedShippingMethod(shippingMethod) },
                            modifier = Modifier
                                .padding(vertical = 8.dp),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = color_53565A,
                                unselectedColor = color_53565A,
                            )
                        )
                        Column(
                            Modifier
                                .padding(8.dp)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Null titles or descriptions render as empty text.
                            Text(
                                text = shippingMethod.shippingMethodTitle.orEmpty(),
                                color = pure_black_color,
                                textAlign = TextAlign.Start,
                                style = RtaOneTheme.typography.bodyBold
                            )
                            Text(
                                text = shippingMethod.shippingMethodDescription.orEmpty(),
                                modifier = Modifier
                                    .padding(top = 4.dp),
                                color = color_53565A,
                                textAlign = TextAlign.Start,
                                fontSize = 14.sp,
                                style = RtaOneTheme.typography.bodyRegular
                            )
                        }
                    }
                }
            }
        }
        // The button row takes the 0.15 weight; each button box has weight 1, so the two split the
        // width equally with 8 dp between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .wrapContentHeight()
                .weight(0.15f)
                .align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Bottom
        ) {
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // Back here also opens the exit sheet rather than popping the screen.
                RtaOneTextButton(
                    PrimaryOutlineButton(
                        onClick = { onClickBackButton() },
                        enabled = true,
                        text = stringResource(id = com.cysaria.common.R.string.common_back)
                    )
                )
            }
            Box(modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
            ) {
                // Builds a fresh extra. It copies screenType and loadJourneyResponse from the
                // incoming extra, and takes the shipping id and destination code from state, where
                // either may be null. The button is enabled only when state.validateContinue()
                // returns true.
                RtaOneTextButton(PrimaryButton(
                    onClick = {
                        onClickNextButton.invoke(
                            CancelVehicleRegistrationScreenExtra(
                                screenType = extra.screenType,
                                selectedShippingMethodId = state.selectedShippingMethod?.id,
                                selectedDestination = state.selectedCountry?.nationalitiesCodeResponse?.code,
                                loadJourneyResponse = extra.loadJourneyResponse
                            )
                        )
                    },
                    enabled = state.validateContinue(),
                    text = stringResource(id = com.cysaria.common.R.string.common_continue)
                ))
            }
        }
    }
}

// Opens the error sheet and clears the remote error flag so it is shown only once
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = { },
    isVisible: Boolean? = null,
    reset: () -> Unit = { }
) {
    // Only an explicit true opens the sheet; both null and false do nothing.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

/**
 * Leaves the flow for the service details destination. Popping up to the navigation graph's own id
 * with inclusive set to true clears the whole back stack, so service details becomes the only
 * entry and back cannot return into this flow.
 */
internal fun navigateBack(navController: NavController) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) {
            inclusive = true
        }
    }
}
