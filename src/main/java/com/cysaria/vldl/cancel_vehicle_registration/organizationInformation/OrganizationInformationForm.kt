/*
 * Renders the organization-details step of the cancel vehicle registration flow as Compose UI
 * bound to a Hilt-provided view model. The public entry point collects the view model's UI state
 * and hands it, with the view model itself, to a private overload that shows modal sheets for
 * remote errors, inspection, insurance, exit confirmation and dial-code choice alongside a
 * scaffold. Field edits go from the form into view model setters and come back through the
 * collected state. Some sheet visibility flags are kept as local saveable state and others live on
 * the state object. Continue asks the view model to pick a destination receiver and only advances
 * on its success callback, while every back path opens the exit sheet, whose confirm clears the
 * navigation graph.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CountryBottomSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.cards.GenericInfoComponent
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.common.utils.isValidEmail
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.R
import com.cysaria.vldl.cancel_vehicle_registration.common.CancelRegistrationExitBottomSheet
import com.cysaria.vldl.cancel_vehicle_registration.common.InspectionBottomSheetContent
import com.cysaria.vldl.cancel_vehicle_registration.common.InsuranceBottomSheetContent
import com.cysaria.vldl.electric_scooter_license.guest_mode_views.TextFieldWithTitle

/**
 * Public entry point: the view model defaults to the Hilt instance scoped to the current
 * navigation entry. This composable owns the state collection, so the private overload always
 * receives an already-collected snapshot.
 */
@Composable
fun OrganizationInformationFormView(
    vm: OrganizationInformationFormVM = hiltViewModel(),
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController
) {
    // collectAsState turns the view model's uiState flow into Compose state, so each new emission
    // recomposes everything below that reads states.
    val states by vm.uiState.collectAsState()
    OrganizationInformationFormView(
        onClickNextButton,
        extra,
        vm,
        states,
        navController
    )
    // The loader is emitted after the form so it follows the form in composition order, and is
    // shown only while states.loader is true.
    AppLoaderLayout(isFullScreen = true, isLoading = states.loader)
}

/**
 * Private overload that holds the screen's sheet wiring. It receives the view model both for calls
 * and for the events reference, and the states snapshot for reading flags and field values.
 */
@Composable
private fun OrganizationInformationFormView(
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    vm: OrganizationInformationFormVM,
    states: OrganizationInformationFormStates,
    controller: NavController
) {

    // Kept in rememberSaveable so an open error sheet survives configuration changes. It is set to
    // true only through OpenErrorSheet, never directly from the state.
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }

    // Closing the inspection sheet writes the flag straight onto the shared states object instead
    // of calling a view model setter.
    val onDismissInspectionRequest: () -> Unit = {
        states.isInspectionSheetVisible = false
    }

    // Shared target of the system back handler, the top bar's up icon and the bottom Back button,
    // so all three paths end in the same exit confirmation.
    val isCancelBottomSheetOpen = rememberSaveable { mutableStateOf(false) }

    // Insurance Alert
    val onDismissInsuranceRequest: () -> Unit = {
        states.isInsuranceSheetVisible = false
    }

    // Local flag for the dial-code sheet. It is raised by tapping the code card in CountryDetails
    // and lowered by the sheet's onDismiss.
    val isCountryCodeSheetVisible = rememberSaveable { mutableStateOf(false) }

    // A bound function reference. The same handler receives both the selection events and the
    // search events of the country sheet.
    val events = vm::handleCommonEventListener

    // One shape for every sheet here: only the two top corners are rounded, at 20dp.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // The sheet's dismiss callback passes its new open value straight into the local flag, so
    // closing it by gesture sets the flag to false.
    ModalSheet(
        isSheetOpen = isErrorSheetVisible.value,
        onDismissRequest = { isErrorSheetVisible.value = it },
        shape = shape,
        backgroundColor = pure_white_color
    ) {
        // Hides the soft keyboard while this sheet's content is composed, so it does not cover the
        // alert. The exit and dial-code sheets make the same call.
        HideSoftKeyboardKeyboard()
        // A null remote error flag is passed as true for isError.
        AlertErrorMessage(
            isError = states.isRemoteErrorSheetVisible ?: true,
            titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
            messageAlert = states.errorMsg
        )
    }

    // Turns the view model's one-shot remote error flag into the local sheet flag. It opens the
    // sheet first and then resets the view model flag, so the same error does not reopen the sheet
    // on later recompositions.
    OpenErrorSheet(
        isVisible = states.isRemoteErrorSheetVisible,
        openSheet = { isErrorSheetVisible.value = true },
        reset = { vm.resetRemoteErrorState() }
    )

    // Inspection Sheet
    ModalSheet(
        isSheetOpen = states.isInspectionSheetVisible,
        onDismissRequest = { onDismissInspectionRequest() },
        shape = shape,
        backgroundColor = pure_white_color
    ) {
        // Every field is read through a nullable chain; a missing value becomes an empty string.
        InspectionBottomSheetContent(
            extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty(),
            String.format(
                stringResource(id = com.cysaria.common.R.string.spr_expiry_date),
                extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty()
            ),
            extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
            extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
            extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.model.orEmpty(),
            controller
        )
    }

    // The insurance sheet is built from the same vehicle fields and expiry format as the
    // inspection sheet, but unlike it receives no NavController.
    ModalSheet(
        isSheetOpen = states.isInsuranceSheetVisible,
        onDismissRequest = { onDismissInsuranceRequest() },
        shape = shape,
        backgroundColor = pure_white_color
    ) {
        InsuranceBottomSheetContent(
            extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty(),
            String.format(
                stringResource(id = com.cysaria.common.R.string.spr_expiry_date),
                extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty()
            ),
            extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
            extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
            extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.model.orEmpty()
        )
    }

    // Exit confirmation, opened by any back action. It uses zero corner radius on top of the
    // shared shape.
    ModalSheet(
        isSheetOpen = isCancelBottomSheetOpen.value,
        onDismissRequest = { isCancelBottomSheetOpen.value = it },
        shape = shape,
        cornerRadius = 0.dp,
        backgroundColor = pure_white_color
    ) {
        // Dismisses the keyboard so the confirmation buttons stay visible when back is pressed
        // while a field has focus.
        HideSoftKeyboardKeyboard()
        // Confirm first clears any pending remote error, then goes to service details through
        // navigateBack, which removes this whole graph from the back stack. Dismiss pops one entry
        // off the back stack.
        CancelRegistrationExitBottomSheet(
            onConfirm = {
                vm.resetRemoteErrorState()
                navigateBack(controller)
            },
            onDismiss = {
                controller.popBackStack()
            }
        )
    }

    // Dial-code picker. Its list comes from states.searchCountryCode, and its selections reach the
    // view model through events. The chosen code is then read back as states.phoneCode.
    ModalSheet(
        isSheetOpen = isCountryCodeSheetVisible.value,
        onDismissRequest = { isCountryCodeSheetVisible.value = it },
        shape = shape,
        cornerRadius = 0.dp,
        backgroundColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // The first positional argument (isCodeVisible) is true, so the sheet lists phone dial
        // codes, not nationalities.
        CountryBottomSheet(
            true,
            state = states.searchCountryCode,
            type = "report",
            event = events,
            searchEvent = events,
            onDismiss = {
                isCountryCodeSheetVisible.value = false
            }
        )
    }

    // Enabled unconditionally, so the system back gesture never leaves the screen directly and
    // always raises the exit sheet instead.
    BackHandler(true) {
        isCancelBottomSheetOpen.value = true
    }

    // The scaffold and the top bar share the gray background colour. The top bar's up icon opens
    // the exit sheet rather than popping the stack.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = com.cysaria.common.R.string.spr_cancel_vehicle_registration),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                backgroundColor = COLOR_BACKGROUND_GRAY,
                onNavigationUp = {
                    isCancelBottomSheetOpen.value = true
                }
            )
        },
        backgroundColor = COLOR_BACKGROUND_GRAY
    ) {
        // The form body receives callbacks that flip the local sheet flags above, so it never
        // touches those flags itself.
        ScreenContent(
            vm, states, onClickNextButton, extra,
            onClickBackButton = {
                isCancelBottomSheetOpen.value = true
            }, onOpenCountryCodeSheet = {
                isCountryCodeSheetVisible.value = true
            }
        )
    }

}

/**
 * Splits the screen height by weight: 85% goes to the scrollable form and 15% to the button row
 * pinned below it.
 */
@Composable
private fun ScreenContent(
    vm: OrganizationInformationFormVM,
    states: OrganizationInformationFormStates,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    onClickBackButton: () -> Unit,
    onOpenCountryCodeSheet: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The lazy list holds a single item that contains the whole form, so the form scrolls as
        // one block rather than field by field.
        LazyColumn(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .fillMaxHeight()
                .weight(0.85f)
                .align(Alignment.Start)
        ) {
            item {
                OrganizationFormDetailView(
                    vm,
                    states,
                    onOpenCountryCodeSheet
                )
            }
        }
        // Button row. Both boxes take weight 1f, so Back and Continue each get half the width,
        // minus the 8dp start padding on Continue.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .wrapContentHeight()
                .weight(0.15f)
                .align(Alignment.CenterHorizontally)
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Back is always enabled and opens the exit confirmation, the same as system back.
                RtaOneTextButton(PrimaryOutlineButton(
                    onClick = {
                        onClickBackButton()
                    },
                    enabled = true,
                    text = stringResource(id = com.cysaria.common.R.string.common_back)
                ))
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Continue is enabled only while states.isFieldValidate() holds. On tap, the view
                // model is asked to select a destination receiver using extra, and the next screen
                // opens only if it calls onSuccess. The same extra object is forwarded unchanged.
                RtaOneTextButton(PrimaryButton(
                    onClick = {
                        vm.selectDestinationReceiver(
                            extra = extra,
                            onSuccess = {
                                onClickNextButton(extra)
                            }
                        )
                    },
                    enabled = states.isFieldValidate(),
                    text = stringResource(id = com.cysaria.common.R.string.common_continue)
                ))
            }
        }
    }

}

/**
 * Internal, so other screens in this module can reuse the form body. It needs only the view model,
 * the states and a callback that opens the dial-code sheet.
 */
@Composable
internal fun OrganizationFormDetailView(
    vm: OrganizationInformationFormVM,
    states: OrganizationInformationFormStates,
    onOpenCountryCodeSheet: () -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section heading, with 16sp set explicitly over the bodyBold style.
        Text(
            text = stringResource(id = R.string.spr_enter_the_organization_s_information),
            modifier = Modifier.padding(start = 16.dp, top = 18.dp, end = 16.dp),
            style = RtaOneTheme.typography.bodyBold,
            color = pure_black_color,
            fontSize = 16.sp
        )
        // Each field writes through a view model setter and reads back from states, so what is
        // typed appears only once the view model republishes it. Empty fields show the light
        // placeholder colour.
        TextFieldWithTitle(
            text = states.companyNameInEnglish,
            onValueChange = {
                vm.setCompanyNameInEnglish(it)
            },
            title = stringResource(id = R.string.spr_company_in_english),
            placeHolderTitle = "Company Name",
            false,
            keyboardType = KeyboardType.Text,
            borderStokeColor = if (states.companyNameInEnglish.isEmpty()) color_D3D4D4 else color_171C8F
        )
        // The Arabic name field sets ImeAction.Done through a full KeyboardOptions instead of the
        // keyboardType shortcut used by the other fields.
        TextFieldWithTitle(
            text = states.companyNameInArabic,
            onValueChange = { vm.setCompanyNameInArabic(it) },
            title = stringResource(id = R.string.spr_company_in_arabic),
            placeHolderTitle = "\u0627\u0644\u0627\u0633\u0645 \u0627\u0644\u0643\u0627\u0645\u0644",
            false,
            borderStokeColor = if (states.companyNameInArabic.isEmpty()) color_D3D4D4 else color_171C8F,
            keyboardOption = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            )
        )

        // The border has three outcomes. Empty gives the neutral grey, a length from 1 to 19 gives
        // red, and 20 or more characters gives blue. For example, "12345" (length 5) shows red,
        // while a 20-digit entry shows blue.
        TextFieldWithTitle(
            text = states.companyNameLicenseTrade,
            onValueChange = {
                vm.setCompanyNameLicenseTrade(it)
            },
            title = stringResource(id = R.string.spr_trade_license_number),
            placeHolderTitle = stringResource(id = R.string.spr_license_number),
            false,
            keyboardType = KeyboardType.Number,
            borderStokeColor = if (states.companyNameLicenseTrade.isEmpty()) color_D3D4D4 else if (states.companyNameLicenseTrade.length in 1..19) color_E71425 else color_171C8F
        )
        // Phone entry: the shown code comes from states.phoneCode, which the dial-code sheet
        // updates, and the number goes through vm.setPhoneNumber.
        CountryDetails(
            onChangePhoneNumber = {
                vm.setPhoneNumber(it)
            },
            phoneNumber = states.phoneNumber,
            countryCode = states.phoneCode,
            onOpenCountryCodeSheet = onOpenCountryCodeSheet
        )
        // The email border is grey when empty, red when isValidEmail() is false (for example
        // "a@"), and blue otherwise.
        TextFieldWithTitle(
            text = states.email,
            onValueChange = {
                vm.setEmail(it)
            },
            title = stringResource(id = R.string.spr_company_email),
            placeHolderTitle = stringResource(id = R.string.spr_email),
            false,
            keyboardType = KeyboardType.Email,
            borderStokeColor = if (states.email.isEmpty()) color_D3D4D4 else if (!states.email.isValidEmail()) color_E71425 else color_171C8F
        )

        Column(modifier = Modifier
            .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(id = R.string.spr_company_address),
                modifier = Modifier.padding(top = 16.dp),
                style = RtaOneTheme.typography.headingTwoRegular.copy(fontSize = 12.sp),
                color = color_53565A
            )
            // The address uses a plain Material3 TextField with a fixed 100dp height and multiple
            // lines. Its border is always the blue colour, whether or not the field is empty or
            // valid, unlike the fields above.
            TextField(
                value = states.companyAddress,
                onValueChange = { vm.setCompanyAddress(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(top = 8.dp)
                    .border(
                        1.dp,
                        color = color_171C8F,
                        RoundedCornerShape(6.dp)
                    ),
                enabled = true,
                placeholder = {
                    Text(text = stringResource(id = R.string.spr_company_address))
                },
                colors = TextFieldDefaults.colors(
                    disabledTextColor = Color.Transparent,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    disabledContainerColor = Color.White,
                    cursorColor = gray_color_100,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                shape = RoundedCornerShape(10),
                singleLine = false,
                keyboardActions = hideKeyboard(),
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            )
        }


        // Adds 16dp before the info block, which has its own 16dp top margin, so the gap above it
        // is larger than between fields.
        Spacer(modifier = Modifier.height(16.dp))
        // Info text with a Margin given in plain integers. The end margin is smaller than the
        // start margin.
        GenericInfoComponent(
            infoId = com.cysaria.common.R.string.spr_info_text_orgainzation_form,
            margin = Margin(
                start = 16,
                top = 16,
                end = 6,
                bottom = 0
            ),
            textStyle = RtaOneTheme.typography.bodyRegular.copy(color = RtaOneTheme.colors.pureBlackColor
                , fontSize = 12.sp)
        )
    }
}

/**
 * The default code and number apply only when a caller omits them. The form always passes
 * states.phoneCode and states.phoneNumber.
 */
@Composable
private fun CountryDetails(
    onChangePhoneNumber: (String) -> Unit = {},
    phoneNumber: String = "",
    countryCode: String = "+971",
    onOpenCountryCodeSheet: () -> Unit
) {

    // The code card and the number field sit side by side, each in its own column with a label
    // above it.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(16.dp, 16.dp, 16.dp, 0.dp)
    ) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = com.cysaria.common.R.string.common_code),
                modifier = Modifier.padding(top = 0.dp),
                style = RtaOneTheme.typography.headingTwoRegular,
                fontSize = 14.sp,
                color = color_53565A
            )

            // Fixed 48dp height. The card only displays the current code and does not edit it.
            Card(
                shape = RoundedCornerShape(6.dp),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .height(48.dp),
                border = BorderStroke(1.dp, color = color_A7A9A9),
                colors = CardDefaults.cardColors(containerColor = pure_white_color)
            ) {
                // The whole inner row is the tap target, and noRippleClickable gives it no ripple.
                // Tapping it opens the dial-code sheet through the callback.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = 15.dp, vertical = 0.dp)
                        .noRippleClickable {
                            onOpenCountryCodeSheet()
                        }
                ) {
                    // A single line with ellipsis, so a long code cannot push the arrow or the
                    // number field out of the row.
                    Text(
                        text = countryCode,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = pure_black_color,
                            fontSize = 14.sp
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Icon(
                        painterResource(id = com.cysaria.common.R.drawable.ic_arrow_drop_down),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 10.dp)
                    )
                }
            }

        }
        // The number column has no weight, so its width comes from the text field's own
        // measurement.
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = com.cysaria.common.R.string.common_mobile_number_input_label),
                modifier = Modifier.padding(top = 0.dp),
                style = RtaOneTheme.typography.headingTwoRegular,
                fontSize = 14.sp,
                color = color_53565A
            )
            // Phone number changes are delivered through onClick; onValueChange is a no-op here.
            RTAOneTextField(
                modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                hint = stringResource(id = com.cysaria.common.R.string.common_mobile_number_input_placeholder),
                value = phoneNumber,
                borderColor = color_A7A9A9,
                false,
                onValueChange = {

                },
                "",
                "",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
                singleLine = true,
                onClick = onChangePhoneNumber
            )
        }
    }
}

/**
 * Treats the nullable flag as three cases: only true triggers anything, while null and false do
 * nothing. Because it runs during composition, openSheet and reset fire on the composition that
 * first sees true.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

/**
 * Goes to the service-details destination and pops up to and including the navigation graph's own
 * id. This empties the back stack of this flow, so back from service details cannot return to this
 * form.
 */
internal fun navigateBack(
    navController: NavController
) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) {
            inclusive = true
        }
    }
}
