/*
 * Collects a guest's contact name, email and phone number, with a dialling code picked from a
 * bottom sheet, before public transport fines are paid. The entry composable observes the view
 * model's uiState and passes the model's setters into the stateless ScreenContent, which draws the
 * form and enables Next according to the view state. Pressing Next calls
 * setPaymentTransactionForPublicTransportFine with the incoming extra. Its callback builds a
 * payment summary extra from the selected fines, transaction number and total, plus the
 * acknowledged fee carried over from the extra, and then navigates to the summary route. Sheet
 * visibility is kept locally in saveable state, while field values and loading and error flags
 * live in the view model.
 */
package com.cysaria.services.fines.pay_public_fines.contact_details_for_guest_mode

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.CountryBottomSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.CommonCodeTextWithDropDownIconComponent
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.services.R
import com.cysaria.services.navigation.public_transport_fines.ContactDetailsForPublicTransportFinesViewExtra
import com.cysaria.services.navigation.public_transport_fines.PaymentSummaryForPublicTransportFinesViewExtra
import com.cysaria.services.navigation.public_transport_fines.PaymentSummaryForPublicTransportFinesViewRoute

/**
 * Stateful entry point. It owns the view model, resolved through Hilt by default, and the
 * navigation controller, so ScreenContent below never touches either one.
 */
@Composable
fun ContactDetailForGuestModeScreen(
    model: ContactDetailForGuestModeViewModel = hiltViewModel(),
    navController: NavController,
    extra: ContactDetailsForPublicTransportFinesViewExtra
) {
    // Every value the form shows comes from this collected state, so typed text round-trips
    // through the model setters before it appears on screen again.
    val viewState by model.uiState.collectAsState()
    // rememberSaveable keeps the sheet open or closed across configuration changes such as
    // rotation. This flag is purely UI state and is never passed to the view model.
    var isCountryCodeSheetVisible by rememberSaveable { mutableStateOf(false) }

    // Visibility is driven only by isCountryCodeSheetVisible. Both the sheet's dismiss request and
    // CountryBottomSheet's own onDismiss reset it to false, so either path closes the sheet.
    CommonModalBottomSheet(
        skipPartiallyExpanded = false,
        isSheetVisible = isCountryCodeSheetVisible,
        onDismissRequest = { isCountryCodeSheetVisible = false }) {
        HideSoftKeyboardKeyboard()
        // event and searchEvent both go to the same handleCommonEventListener, and the list is
        // rendered from viewState.searchCountryCode, so the sheet shows whatever the model keeps
        // in that slice of state.
        CountryBottomSheet(
            isCodeVisible = true,
            isVisibleFromModelSheet = true,
            state = viewState.searchCountryCode,
            type = "report",
            event = model::handleCommonEventListener,
            searchEvent = model::handleCommonEventListener,
            searchBarKey = "COUNTRY_CODE_SEARCH",
            onDismiss = { isCountryCodeSheetVisible = false },
        )
    }

    ScreenContent(
        viewState = viewState,
        onCountryNameChange = model::setContactName,
        onEmailValueChange = model::setEmail,
        onChangePhoneNumber = model::setPhoneNumber,
        onOpenCountryCodeSheet = { isCountryCodeSheetVisible = true },
        onPositiveButtonClick = {
            model.setPaymentTransactionForPublicTransportFine(extra) { selectedFineList, transactionNumber, totalAmount ->

                val paymentSummaryForPublicTransportFinesViewExtra =
                    PaymentSummaryForPublicTransportFinesViewExtra(
                        selectedFineList = selectedFineList,
                        fineAcknowlegedFee = extra.fineAcknowlegedFee,
                        transactionNumber = transactionNumber,
                        totalAmount = totalAmount
                    )
                // Navigation happens only inside the callback, so it runs only when the model
                // invokes it. fineAcknowlegedFee is taken from the incoming extra rather than from
                // the model and passes through unchanged.
                PaymentSummaryForPublicTransportFinesViewRoute.navigateTo(
                    navController = navController,
                    extra = paymentSummaryForPublicTransportFinesViewExtra
                )
            }
        },
        onClickBackButton = {
            navController.popBackStack()
        },
        onErrorDismiss = { model.resetIsShowErrorBottomSheet() }
    )
}

/**
 * Takes only state and callbacks, with no view model or NavController, which lets the preview
 * below render it with a default state and no-op lambdas.
 */
@Composable
private fun ScreenContent(
    viewState: ContactDetailForGuestModeViewState,
    onCountryNameChange: (String) -> Unit,
    onEmailValueChange: (String) -> Unit,
    onChangePhoneNumber: (String) -> Unit,
    onOpenCountryCodeSheet: () -> Unit,
    onPositiveButtonClick: () -> Unit,
    onClickBackButton: () -> Unit,
    onErrorDismiss: () -> Unit,
) {
    // Loading and error display come from commonUiState. Closing the error sheet calls
    // onErrorDismiss, which the entry composable maps to resetIsShowErrorBottomSheet, so the flag
    // is cleared in the model and the sheet does not reappear on the next recomposition.
    CommonScreen(
        modifier = Modifier.fillMaxSize(),
        screenTitle = stringResource(id = R.string.public_transport_fines_title),
        stepTitle = stringResource(id = R.string.public_transport_fines_title),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = viewState.commonUiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onErrorDismiss,
        errorEntity = viewState.commonUiState.errorEntity,
        showLoader = viewState.commonUiState.isLoading
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives this scrolling form the height left over after the bottom buttons,
            // so the buttons stay visible below it. The weight only applies because this Column is
            // a direct child of the outer Column.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {

                RtaCardWithTitle(
                    modifier = Modifier,
                    title = stringResource(id = com.cysaria.common.R.string.contact_details_title)
                ) {
                    InfoComponent(
                        infoId = R.string.spr_contact_detail_text,
                    )

                    // The contact name field is wired through onCountryNameChange, which the entry
                    // composable binds to setContactName.
                    GenericTextInputLayout(
                        value = viewState.contactName,
                        label = stringResource(id = R.string.spr_contact_name),
                        placeholder = stringResource(id = com.cysaria.common.R.string.spr_electric_name),
                        onValueChange = onCountryNameChange,
                        singleLine = true
                    )
                    GenericTextInputLayout(
                        value = viewState.email,
                        label = stringResource(id = R.string.spr_email_address),
                        placeholder = stringResource(id = com.cysaria.common.R.string.common_email_field_placeholder),
                        onValueChange = onEmailValueChange,
                        singleLine = true
                    )
                    CountryDetails(
                        onPhoneNumberChange = onChangePhoneNumber,
                        phoneNumber = viewState.phoneNumber,
                        phoneCode = viewState.phoneCode,
                        onOpenCountryCodeSheet = onOpenCountryCodeSheet
                    )
                }
            }
            // Whether Next is enabled is recomputed from viewState.areValuesNonEmpty() on every
            // recomposition. The Back button here and the screen's top back action share one
            // callback that pops the back stack.
            BottomActionsHorizontalLayout(
                isPositiveButtonEnabled = viewState.areValuesNonEmpty(),
                positiveButtonTitle = stringResource(id = com.cysaria.common.R.string.common_next),
                negativeButtonTitle = stringResource(id = com.cysaria.common.R.string.common_back),
                onClickNextButton = onPositiveButtonClick,
                onClickBackButton = onClickBackButton,
            )
        }
    }
}

/**
 * Lays out the dialling code and the mobile number side by side with 8 dp spacing. The code box
 * only opens the sheet, and the chosen code arrives back through phoneCode.
 */
@Composable
private fun CountryDetails(
    onPhoneNumberChange: (String) -> Unit = { },
    phoneNumber: String,
    phoneCode: String,
    onOpenCountryCodeSheet: () -> Unit,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // clickable is chained after width, so the touch area is exactly the fixed 96 dp code box.
        CommonCodeTextWithDropDownIconComponent(
            code = phoneCode,
            modifier = Modifier.width(96.dp).clickable(onClick = onOpenCountryCodeSheet)
        )
        // Uses the phone keyboard with a Next action. The default no-op onPhoneNumberChange is
        // never relied on, because the only caller passes setPhoneNumber through.
        GenericTextInputLayout(
            value = phoneNumber,
            label = stringResource(id = com.cysaria.common.R.string.common_mobile_number_input_label),
            placeholder = stringResource(id = com.cysaria.common.R.string.common_mobile_number_input_placeholder),
            onValueChange = onPhoneNumberChange,
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next
            )
        )
    }
}

/**
 * Renders ScreenContent with a default ContactDetailForGuestModeViewState and no-op callbacks, so
 * it needs no view model, Hilt or navigation.
 */
@Composable
private fun ScreenTest_Preview() {
    ScreenContent(
        viewState = ContactDetailForGuestModeViewState(),
        onCountryNameChange = {},
        onEmailValueChange = {},
        onChangePhoneNumber = {},
        onOpenCountryCodeSheet = {},
        onPositiveButtonClick = {},
        onClickBackButton = {},
        onErrorDismiss = {}
    )
}
