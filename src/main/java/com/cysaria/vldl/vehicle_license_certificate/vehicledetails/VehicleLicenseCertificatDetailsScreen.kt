/*
 * Builds the Compose screen where a user enters a chassis number twice and an engine number, then
 * picks a vehicle make, model, model year and colour from searchable bottom sheets before
 * continuing. The top composable collects the view model's UI state and starts the lookups, keyed
 * on the selected make's code. It also owns the flags that open each sheet. State flows down
 * through VehicleDetailsScreenContent, a common frame with loader, error sheet and retry, into
 * VehicleDetailsSectionLayout. That layout renders the fields, derives validation, and on continue
 * packs the choices into a SelectVehicleListItemPayment. Text edits and sheet selections go back
 * to the view model, whose new state recomposes the tree.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheetSearchbar
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithContinueAndBack
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateLookUpResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateModelYearLookupResponse
import com.cysaria.vldl.common.cards.SelectVehicleListItemPayment
import com.cysaria.vldl.vehicle_license_certificate.common.VehicleLicenseCertificateCommonScreen

/**
 * Stateful entry point that holds the view model and the sheet flags. Every composable below it
 * receives plain state and lambdas, which is what lets the preview render
 * VehicleDetailsScreenContent with a default state and no view model.
 */
@Composable
fun VehicleLicenseCertificateDetailsScreen(
    screenTitle: String?,
    onClickBackButton: () -> Unit,
    onClickNextButton: (SelectVehicleListItemPayment) -> Unit,
    guestLicensingAuth: LicensingAuth?,
    viewModel: VehicleLicenseCertificateDetailsViewModel
) {
    // collectAsState turns uiState into Compose state, so each new state the view model emits
    // recomposes this function, every sheet below and the form.
    val state by viewModel.uiState.collectAsState()

    // Keyed on the selected make's code, so it runs once on first composition and again whenever
    // that code changes. A key change cancels the running effect coroutine and relaunches it. Each
    // run repeats the make and colour lookups as well as the make-dependent ones.
    LaunchedEffect(state.vehicleMakeSelected?.code) {
        viewModel.getVehicleLicenseVehicleLookupMake(licensingAuth = guestLicensingAuth)
        val makeCode = state.vehicleMakeSelected?.code
        // Model and model-year lookups need a make, so a null or empty code skips both. For
        // example, a code "M_42" sends "42" to the model lookup, while a code with no underscore
        // is passed whole, because substringAfterLast returns the original string when the
        // delimiter is missing.
        if (!makeCode.isNullOrEmpty()) {
            // The model lookup takes the part of the make code after the last underscore
            viewModel.getVehicleLicenseVehicleLookupModel(licensingAuth = guestLicensingAuth, makeCode.substringAfterLast("_"))
            // The model-year lookup takes only the licensing auth, yet it is issued only once a
            // make code exists, directly after the model lookup.
            viewModel.getVehicleLicenseVehicleLookupModelYear(licensingAuth = guestLicensingAuth)
        }
        viewModel.getVehicleLicenseVehicleLookupColor(licensingAuth = guestLicensingAuth)
    }

    // These four flags use rememberSaveable, so an open sheet stays open across configuration
    // changes and recreation. Each flag drives exactly one of the make, model, year and colour
    // sheets below.
    var isVehicleMakeSheetVisible by rememberSaveable { mutableStateOf(false) }
    var isVehicleModelSheetVisible by rememberSaveable { mutableStateOf(false) }
    var isVehicleModelYearSheetVisible by rememberSaveable { mutableStateOf(false) }
    var isVehicleModelColorSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Plain remember, so this choice is not saved across recreation; null means its sheet is
    // hidden.
    var bottomSheetScreen by remember { mutableStateOf<VehicleBottomSheetScreen?>(null) }

    // The make sheet is shown while its flag is true; both the dismiss request and the list's own
    // dismiss click clear that flag. Its screen variant carries the current make description, or
    // an empty string when none is chosen.
    CommonModalBottomSheet(
        onDismissRequest = {
            isVehicleMakeSheetVisible = false
        },
        isSheetVisible = isVehicleMakeSheetVisible,
    ) {
        VehicleBottomSheetContent(
            state = state,
            onCloseBottomSheet = {
                isVehicleMakeSheetVisible = false
            },
            screen = VehicleBottomSheetScreen.VehicleMakeBottomSheet(
                vehicleMake = state.vehicleMakeSelected?.description ?: ""
            ),
            model = viewModel
        )
    }

    // Opened only from the model dropdown, which stays disabled until a make is selected.
    CommonModalBottomSheet(
        onDismissRequest = {
            isVehicleModelSheetVisible = false
        },
        isSheetVisible = isVehicleModelSheetVisible,
    ) {
        VehicleBottomSheetContent(
            state = state,
            onCloseBottomSheet = {
                isVehicleModelSheetVisible = false
            },
            screen = VehicleBottomSheetScreen.VehicleModelBottomSheet(
                value = state.vehicleModel?.description ?: ""
            ),
            model = viewModel
        )
    }

    // Visibility here comes from bottomSheetScreen rather than a boolean: the sheet is shown
    // whenever a screen is set, and onDismissRequest hides it by clearing the value to null. Its
    // content receives the default onCloseBottomSheet, so the list's dismiss click does not change
    // bottomSheetScreen.
    CommonModalBottomSheet(
        onDismissRequest = {
            bottomSheetScreen = null
        },
        isSheetVisible = bottomSheetScreen != null,
    ) {
        bottomSheetScreen?.let { screen ->
            VehicleBottomSheetContent(
                state = state,
                screen = screen,
                model = viewModel
            )
        }
    }

    // The year sheet's variant carries the chosen year as text, or an empty string when no year is
    // chosen.
    CommonModalBottomSheet(
        onDismissRequest = {
            isVehicleModelYearSheetVisible = false
        },
        isSheetVisible = isVehicleModelYearSheetVisible,
    ) {
        VehicleBottomSheetContent(
            state = state,
            onCloseBottomSheet = {
                isVehicleModelYearSheetVisible = false
            },
            screen = VehicleBottomSheetScreen.VehicleModelYearBottomSheet(
                value = state.vehicleModelYear?.vehicleYear?.toString() ?: ""
            ),
            model = viewModel
        )
    }

    // Opened only from the colour dropdown, which needs make, model and year to be chosen first.
    CommonModalBottomSheet(
        onDismissRequest = {
            isVehicleModelColorSheetVisible = false
        },
        isSheetVisible = isVehicleModelColorSheetVisible,
    ) {
        VehicleBottomSheetContent(
            state = state,
            onCloseBottomSheet = {
                isVehicleModelColorSheetVisible = false
            },
            screen = VehicleBottomSheetScreen.VehicleColorBottomSheet(
                value = state.vehicleColor?.description ?: ""
            ),
            model = viewModel
        )
    }

    // Dropdown clicks only flip the local sheet flags, while text edits and the error-sheet reset
    // go straight to view model methods. The back and next callbacks are forwarded unchanged from
    // the caller.
    VehicleDetailsScreenContent(
        state = state,
        screenLabel = screenTitle,
        onButtonClicked = viewModel::resetIsShowErrorBottomSheet,
        backPressed = onClickBackButton,
        nextScreen = onClickNextButton,
        onVehicleMakeClicked = {
            isVehicleMakeSheetVisible = true
        },
        onVehicleModelClicked = {
            isVehicleModelSheetVisible = true
        },
        onVehicleModelYearClicked = {
            isVehicleModelYearSheetVisible = true
        },
        onVehicleModelColorClicked = {
            isVehicleModelColorSheetVisible = true
        },
        onChassisNumberChange = viewModel::onChassisNumberChanged,
        onConfirmChassisNumberChange = viewModel::onConfirmChassisNumberChanged,
        onEngineNumberChange = viewModel::onEngineNumberChanged
    )
}

/**
 * Stateless wrapper that places the form inside VehicleLicenseCertificateCommonScreen. That screen
 * takes its loader, error sheet visibility, error entity and retry action from the state.
 */
@Composable
private fun VehicleDetailsScreenContent(
    state: VehicleLicenseCertificateDetailsUiState,
    screenLabel: String?,
    onButtonClicked: () -> Unit,
    backPressed: () -> Unit,
    nextScreen: (SelectVehicleListItemPayment) -> Unit,
    onVehicleMakeClicked: () -> Unit,
    onVehicleModelClicked: () -> Unit,
    onVehicleModelYearClicked: () -> Unit,
    onVehicleModelColorClicked: () -> Unit,
    onChassisNumberChange: (String) -> Unit,
    onConfirmChassisNumberChange: (String) -> Unit,
    onEngineNumberChange: (String) -> Unit
) {
    // rememberUpdatedState keeps the retry lambda passed below stable while it still invokes
    // whichever onRetry the latest state holds. When that value is null, a retry click does
    // nothing.
    val currentOnRetry by rememberUpdatedState(state.onRetry)
    // Falls back to the certificate header title when the caller passes a null screen title.
    val defaultScreenLabel = screenLabel ?: stringResource(R.string.vl_certificates_screen_header_title)

    VehicleLicenseCertificateCommonScreen(
        screenTitle = defaultScreenLabel,
        stepTitle = stringResource(id = R.string.title_vehicle_details),
        onClickBackButton = backPressed,
        onResetIsShowErrorBottomSheet = onButtonClicked,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onRetryButtonClicked = {
            currentOnRetry?.invoke()
        },
        errorEntity = state.errorEntity,
        showLoader = state.isLoading,
        content = {
            VehicleDetailsContentScreen(
                state = state,
                backPressed = backPressed,
                nextScreen = nextScreen,
                onVehicleMakeClicked = onVehicleMakeClicked,
                onVehicleModelClicked = onVehicleModelClicked,
                onVehicleModelYearClicked = onVehicleModelYearClicked,
                onVehicleModelColorClicked = onVehicleModelColorClicked,
                onChassisNumberChange = onChassisNumberChange,
                onConfirmChassisNumberChange = onConfirmChassisNumberChange,
                onEngineNumberChange = onEngineNumberChange
            )
        }
    )
}

/**
 * Passes its arguments straight through to the section layout, handing the state over as
 * vehicleLicenceCertificateDetailModel.
 */
@Composable
private fun VehicleDetailsContentScreen(
    state: VehicleLicenseCertificateDetailsUiState,
    backPressed: () -> Unit,
    nextScreen: (SelectVehicleListItemPayment) -> Unit,
    onVehicleMakeClicked: () -> Unit,
    onVehicleModelClicked: () -> Unit,
    onVehicleModelYearClicked: () -> Unit,
    onVehicleModelColorClicked: () -> Unit,
    onChassisNumberChange: (String) -> Unit,
    onConfirmChassisNumberChange: (String) -> Unit,
    onEngineNumberChange: (String) -> Unit
) {
    VehicleDetailsSectionLayout(
        nextScreen = nextScreen,
        vehicleLicenceCertificateDetailModel = state,
        backPressed = backPressed,
        onVehicleMakeClicked = onVehicleMakeClicked,
        onVehicleModelClicked = onVehicleModelClicked,
        onVehicleModelYearClicked = onVehicleModelYearClicked,
        onVehicleModelColorClicked = onVehicleModelColorClicked,
        onChassisNumberChange = onChassisNumberChange,
        onConfirmChassisNumberChange = onConfirmChassisNumberChange,
        onEngineNumberChange = onEngineNumberChange
    )
}

/**
 * Lays out the form and the back/continue bar. The chassis mismatch flag and the continue
 * enablement are recomputed from state on every recomposition rather than stored.
 */
@Composable
private fun VehicleDetailsSectionLayout(
    vehicleLicenceCertificateDetailModel: VehicleLicenseCertificateDetailsUiState,
    nextScreen: (SelectVehicleListItemPayment) -> Unit,
    backPressed: () -> Unit,
    onVehicleMakeClicked: () -> Unit,
    onVehicleModelClicked: () -> Unit,
    onVehicleModelYearClicked: () -> Unit,
    onVehicleModelColorClicked: () -> Unit,
    onChassisNumberChange: (String) -> Unit,
    onConfirmChassisNumberChange: (String) -> Unit,
    onEngineNumberChange: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) gives the scrolling fields all the height left after the bottom actions, so
        // the buttons stay pinned while the form scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // Read here so the engine field's IME action can hide the keyboard; the safe call
            // covers a null controller.
            val keyboardController = LocalSoftwareKeyboardController.current
            GenericTextInputLayout(
                modifier = Modifier.padding(top = 15.dp),
                input = vehicleLicenceCertificateDetailModel.chassisNumber,
                isOptional = true,
                errorMsg = stringResource(R.string.vl_detail_chassis_number_required),
                onValueChange = onChassisNumberChange,
                placeholder = stringResource(R.string.vl_vehicle_chassis_number)
            )
            // The mismatch is shown only when both fields have text and differ. "AB12" against
            // "AB1" flags an error, while "AB12" against an empty field does not; the empty
            // confirm field is left to the continue check.
            val isConfirmChassisNumberError =
                (
                    vehicleLicenceCertificateDetailModel.chassisNumber.isNotEmpty() &&
                        vehicleLicenceCertificateDetailModel.confirmChassisNumber.isNotEmpty() &&
                        vehicleLicenceCertificateDetailModel.chassisNumber != vehicleLicenceCertificateDetailModel.confirmChassisNumber
                )
            // This field reuses the chassis placeholder. isError together with formatErrorMsg is
            // how a mismatch with the first field is reported.
            GenericTextInputLayout(
                modifier = Modifier.padding(top = 15.dp),
                input = vehicleLicenceCertificateDetailModel.confirmChassisNumber,
                isOptional = true,
                errorMsg = stringResource(R.string.vl_detail_confirm_chassis),
                onValueChange = onConfirmChassisNumberChange,
                placeholder = stringResource(R.string.vl_vehicle_chassis_number),
                isError = isConfirmChassisNumberError,
                formatErrorMsg = stringResource(R.string.vl_detail_chassis_number_error)
            )
            GenericInfoBoxComponent(
                modifier = Modifier.padding(top = 15.dp),
                alertText = stringResource(R.string.vl_detail_info_component),
            )
            // Numeric keyboard with a Next action. onImeAction below hides the keyboard instead of
            // moving focus to another field.
            val engineNumberKeyboardOption = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            )
            GenericTextInputLayout(
                modifier = Modifier.padding(top = 15.dp),
                input = vehicleLicenceCertificateDetailModel.engineNumber,
                isOptional = true,
                errorMsg = stringResource(R.string.vl_detail_engine_number_required),
                keyboardsOptions = engineNumberKeyboardOption,
                onImeAction = {
                    keyboardController?.hide()
                },
                onValueChange = onEngineNumberChange,
                placeholder = stringResource(R.string.vl_vehicle_engine_number)
            )
            // The make dropdown is always enabled. Each later dropdown needs every earlier choice:
            // model needs make, year needs make and model, and colour needs all three.
            CustomDropDown(
                label = stringResource(R.string.vl_vehicle_make),
                dropDownValue = vehicleLicenceCertificateDetailModel.vehicleMakeSelected?.description ?: "",
                dropDownPlaceHolder = stringResource(R.string.vl_detail_select_make),
                onClick = onVehicleMakeClicked,
                isEnable = true
            )
            CustomDropDown(
                label = stringResource(R.string.vl_vehicle_model),
                dropDownValue = vehicleLicenceCertificateDetailModel.vehicleModel?.description ?: "",
                dropDownPlaceHolder = stringResource(R.string.vl_select_vehicle_model),
                onClick = onVehicleModelClicked,
                isEnable = vehicleLicenceCertificateDetailModel.vehicleMakeSelected != null
            )
            // Shows the chosen year as text, or an empty string when no year is set.
            CustomDropDown(
                label = stringResource(R.string.vl_vehicle_model_year),
                dropDownValue = vehicleLicenceCertificateDetailModel.vehicleModelYear?.vehicleYear?.toString() ?: "",
                dropDownPlaceHolder = stringResource(R.string.vl_select_vehicle_model_year),
                onClick = onVehicleModelYearClicked,
                isEnable = vehicleLicenceCertificateDetailModel.vehicleMakeSelected != null &&
                    vehicleLicenceCertificateDetailModel.vehicleModel != null
            )
            CustomDropDown(
                label = stringResource(R.string.vl_vehicle_color),
                dropDownValue = vehicleLicenceCertificateDetailModel.vehicleColor?.description ?: "",
                dropDownPlaceHolder = stringResource(R.string.vl_select_vehicle_color),
                onClick = onVehicleModelColorClicked,
                isEnable = vehicleLicenceCertificateDetailModel.vehicleMakeSelected != null &&
                    vehicleLicenceCertificateDetailModel.vehicleModel != null &&
                    vehicleLicenceCertificateDetailModel.vehicleModelYear != null
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Continue needs three non-empty texts, all four selections and an exact chassis match.
        // String == is case-sensitive, so "AB12" against "ab12" keeps the button disabled.
        val enableConvertButton =
            vehicleLicenceCertificateDetailModel.chassisNumber.isNotEmpty() &&
            vehicleLicenceCertificateDetailModel.confirmChassisNumber.isNotEmpty() &&
            vehicleLicenceCertificateDetailModel.engineNumber.isNotEmpty() &&
            vehicleLicenceCertificateDetailModel.vehicleMakeSelected != null &&
            vehicleLicenceCertificateDetailModel.vehicleModel != null &&
            vehicleLicenceCertificateDetailModel.vehicleColor != null &&
            vehicleLicenceCertificateDetailModel.vehicleModelYear != null &&
            (
                vehicleLicenceCertificateDetailModel.chassisNumber == vehicleLicenceCertificateDetailModel.confirmChassisNumber
            )
        BottomActionsHorizontalWithContinueAndBack(
            isPositiveButtonEnabled = enableConvertButton && !vehicleLicenceCertificateDetailModel.isLoading,
            onClickBackButton = backPressed,
            onClickNextButton = {
                nextScreen(
                    SelectVehicleListItemPayment(
                        model = vehicleLicenceCertificateDetailModel.vehicleModel?.description ?: "",
                        make = vehicleLicenceCertificateDetailModel.vehicleMakeSelected?.description ?: "",
                        year = vehicleLicenceCertificateDetailModel.vehicleModelYear?.vehicleYear.toString(),
                        chassisNumber = vehicleLicenceCertificateDetailModel.chassisNumber,
                        engineNumber = vehicleLicenceCertificateDetailModel.engineNumber,
                        color = vehicleLicenceCertificateDetailModel.vehicleColor?.description ?: ""
                    )
                )
            }
        )
    }
}

/**
 * Picks the list by the screen's subtype. All four branches use GenericListBottomSheetSearchbar
 * with a search bar whose query lives in view model state. They differ in items, title, display
 * text and selection handler.
 */
@Composable
private fun VehicleBottomSheetContent(state: VehicleLicenseCertificateDetailsUiState, onCloseBottomSheet: () -> Unit = {}, screen: VehicleBottomSheetScreen, model: VehicleLicenseCertificateDetailsViewModel) {
    when (screen) {
        is VehicleBottomSheetScreen.VehicleMakeBottomSheet -> {
            // Choosing a make records it in the view model and resets the error sheet. A new make
            // code in state then reruns the LaunchedEffect lookups above.
            GenericListBottomSheetSearchbar<VehicleLicenseCertificateLookUpResponse>(
                items = state.vehicleMakeList,
                title = stringResource(R.string.vl_detail_select_make),
                currentSelectedItem = { make ->
                    model.onVehicleMakeSelected(make)
                    model.resetIsShowErrorBottomSheet()
                },
                onDismissClick = {
                    onCloseBottomSheet()
                },
                searchBar = true,
                searchQuery = state.vehicleMakeSearchQuery,
                onSearchChange = {
                    model.updateVehicleMakeSearchQuery(it)
                },
                getImageUrl = {
                    ""
                },
                getDisplayText = {
                    it.description
                }
            )
        }
        is VehicleBottomSheetScreen.VehicleModelBottomSheet -> {
            // Model selection only records the choice; unlike the make, year and colour branches,
            // it does not call resetIsShowErrorBottomSheet.
            GenericListBottomSheetSearchbar<VehicleLicenseCertificateLookUpResponse>(
                items = state.vehicleModelList,
                title = stringResource(R.string.vl_select_vehicle_model),
                currentSelectedItem = { model.onVehicleModelSelected(it) },
                onDismissClick = {
                    onCloseBottomSheet()
                },
                searchBar = true,
                searchQuery = state.vehicleModelSearchQuery,
                onSearchChange = {
                    model.updateVehicleModelSearchQuery(it)
                },
                getImageUrl = {
                    ""
                },
                getDisplayText = {
                    it.description
                }
            )
        }

        is VehicleBottomSheetScreen.VehicleModelYearBottomSheet -> {
            // Model years use their own response type and are displayed and searched through the
            // text form of vehicleYear.
            GenericListBottomSheetSearchbar<VehicleLicenseCertificateModelYearLookupResponse>(
                items = state.vehicleModelYearList,
                title = stringResource(R.string.vl_select_vehicle_model_year),
                currentSelectedItem = { make ->
                    model.onVehicleModelYearSelected(make)
                    model.resetIsShowErrorBottomSheet()
                },
                onDismissClick = {
                    onCloseBottomSheet()
                },
                searchBar = true,
                searchQuery = state.vehicleModelYearSearchQuery,
                onSearchChange = {
                    model.updateVehicleModelYearSearchQuery(it)
                },
                getImageUrl = {
                    ""
                },
                getDisplayText = {
                    it.vehicleYear.toString()
                },
            )
        }

        is VehicleBottomSheetScreen.VehicleColorBottomSheet -> {
            // Colours use the same lookup type as makes and models and are displayed by
            // description. Selecting one also resets the error sheet.
            GenericListBottomSheetSearchbar<VehicleLicenseCertificateLookUpResponse>(
                items = state.vehicleColorList,
                title = stringResource(R.string.vl_select_vehicle_color),
                currentSelectedItem = { make ->
                    model.onVehicleColorSelected(make)
                    model.resetIsShowErrorBottomSheet()
                },
                onDismissClick = {
                    onCloseBottomSheet()
                },
                searchBar = true,
                searchQuery = state.vehicleColorSearchQuery,
                onSearchChange = {
                    model.updateVehicleColorSearchQuery(it)
                },
                getImageUrl = {
                    ""
                },
                getDisplayText = {
                    it.description
                },
            )
        }
    }
}

/**
 * Renders the stateless content with a default UI state and no-op callbacks, so the preview needs
 * neither a view model nor lookups.
 */
@Preview(showBackground = true)
@Composable
private fun VehicleDetailsScreen_Preview() {
    VehicleDetailsScreenContent(
        state = VehicleLicenseCertificateDetailsUiState(),
        screenLabel = stringResource(R.string.vl_certificates_screen_header_title),
        onButtonClicked = {},
        backPressed = {},
        nextScreen = {},
        onVehicleMakeClicked = {},
        onVehicleModelClicked = {},
        onVehicleModelYearClicked = {},
        onVehicleModelColorClicked = {},
        onChassisNumberChange = {},
        onConfirmChassisNumberChange = {},
        onEngineNumberChange = {}
    )
}
