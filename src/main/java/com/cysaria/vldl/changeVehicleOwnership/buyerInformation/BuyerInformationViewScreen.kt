/*
 * Builds the buyer-information step of a vehicle ownership change, where the user enters an
 * Emirates ID and a mobile number and then proceeds. BuyerInformationViewScreen collects the view
 * model's uiState and passes each snapshot down to ScreenContent. Edits and button presses go back
 * to the view model through helpers built from it: EmiratesIdUpdater, PhoneNumberUpdater,
 * SendMessageAction and CustomerFinesLookupAction. A remote error reaches the user through
 * OpenErrorSheet, which sets a local saveable flag that opens the bottom sheet and then asks the
 * view model to clear its own flag. Both the system back key and the app-bar arrow lead to the
 * services screen rather than popping the back stack.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.cards.GenericInfoComponentWithClickableText
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_F38992
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FFF3ADB3
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.navigation.ServicesDirection
import com.cysaria.common.components.TextFieldWithTitle
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerInformationViewScreenExtra

@Composable
fun BuyerInformationViewScreen(
    vm: BuyerInformationVM = hiltViewModel(),
    extra: BuyerInformationViewScreenExtra,
    navController: NavController
    ) {

    // collectAsState turns the flow into Compose State, so each read of state.value below makes
    // this screen recompose on every new emission.
    val state = vm.uiState.collectAsState()
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // This is local UI state, separate from the view model's remote-error flag, and it survives
    // configuration changes. It is what actually keeps the sheet open after that flag has been
    // reset.
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }

    // Hands the NavController to the view model. The Unit key keeps the effect from re-running on
    // later recompositions.
    LaunchedEffectOneTime(Unit) {
        vm.setController(navController)
    }

    // onDismiss writes back whatever visibility the sheet reports. When isRemoteErrorSheetVisible
    // is null, AlertErrorMessage still gets isError = true through the elvis fallback.
    ModalSheet(
        isVisible = isErrorSheetVisible,
        onDismiss = { isErrorSheetVisible = it },
        shape = shape,
        backgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                isError = state.value.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(R.string.common_something_wrong) ,
                messageAlert = state.value.errorMsg
            )
        }
    )
    // This runs during composition. A true flag opens the sheet and asks the view model to reset,
    // so a later recomposition does not reopen a sheet the user has dismissed. For example, the
    // flag goes true, the sheet opens and reset is called. The user then closes the sheet, and
    // nothing reopens it because the flag no longer reads true.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible = true },
        isVisible = state.value.isRemoteErrorSheetVisible,
        reset = { vm.resetRemoteErrorState() })

    ScreenContent(vm, state.value, navController)
    AppLoaderLayout(showLoader = state.value.loader)
}


// Opens the error sheet once when a remote error is flagged, then clears the flag.
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit={},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    // Only an explicit true triggers the sheet, and null is treated the same as false.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

/**
 * Goes to the services screen instead of popping the back stack. The system back key and the
 * top-bar back icon both route here.
 */
internal fun navigateBack(navController: NavController) {
    ServicesDirection.navigateToServicesScreen(navController)
}

/**
 * Receives a plain state snapshot rather than the State holder, so it redraws whenever the parent
 * reads a new value and passes it down.
 */
@Composable
private fun ScreenContent(
    vm: BuyerInformationVM,
    state: BuyerInformationViewState,
    navController: NavController
) {
    val context = LocalContext.current
    // Intercepts the system back press so it follows the same route as the app-bar arrow.
    BackHandler(onBack = { navigateBack(navController = navController) })
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.change_vehicle_ownership_title),
                leftIcon = R.drawable.ic_back,
                onNavigationUp = { navigateBack(navController = navController) },
                backgroundColor = COLOR_BACKGROUND_GRAY
            )
        },
        backgroundColor = color_F6F6F6
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The 0.87 and 0.13 weights split the column's height, giving 87 percent to the
            // scrollable form and 13 percent to the button row.
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier
                .weight(.87f)
            ) {

                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        stringResource(id = R.string.spr_buyer_information),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                        color = pure_black_color,
                        fontSize = 16.sp,
                        style = RtaOneTheme.typography.bodyBold
                    )

                    Text(
                        stringResource(id = R.string.spr_enter_the_buyer_details_using),
                        modifier = Modifier
                            .padding(bottom = 16.dp, start = 16.dp, end = 16.dp),
                        color = pure_black_color,
                        fontSize = 12.sp,
                        style = RtaOneTheme.typography.bodyRegular
                    )

                    // Emirates ID edits go straight to the view model, which owns the value
                    // shown here.
                    TextFieldWithTitle(
                        state.emirateIdNumber,
                        EmiratesIdUpdater(vm),
                        title = stringResource(id = R.string.spr_emirates_id_number),
                        placeHolderTitle = stringResource(id = R.string.spr_enter_emirates_id_number),
                    )

                    // The phone number is shown from state, and each edit is passed to the view
                    // model through PhoneNumberUpdater.
                    CountryDetailsGrayCode(phoneNumber = state.mobileNumber,
                        onChangePhoneNumber = PhoneNumberUpdater(vm)
                    )

                    // For example, if maxAttempts is 3 and messageSendAttempts is 1,
                    // remainingAttempts is 2. Once it reaches 0, the clickable send-message text
                    // is hidden.
                    val remainingAttempts =
                        state.maxAttempts - state.messageSendAttempts

                    // The error info box appears only while the state sets errorInfoComponentShow.
                    if (state.errorInfoComponentShow)
                        // AttemptMessageContent returns a composable lambda, and the trailing ()
                        // invokes it immediately inside the content slot.
                        GenericInfoComponentWithClickableText(
                            infoId = R.string.spr_info_text_error,
                            infoIdClickable = R.string.spr_info_text_error_send_message,
                            backgroundColor = color_FFF3ADB3,
                            borderStroke = color_F38992,
                            resId = R.drawable.error_message_info_icon,
                            margin = Margin(16, 16, 16),
                            onClickInfoText = SendMessageAction(vm),
                            hideClickInfoView = remainingAttempts == 0,
                            content = { AttemptMessageContent(state, remainingAttempts, vm, context)() }
                        )
                }
            }

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                    .wrapContentHeight()
                    .weight(0.13f)
                    .align(Alignment.CenterHorizontally),
                Arrangement.Start,Alignment.Bottom
            ) {

                // Proceed stays disabled until state.isValid is true. Its click runs
                // CustomerFinesLookupAction, which receives the current state snapshot and the
                // NavController.
                Box(modifier = Modifier.weight(1f),contentAlignment = Alignment.TopStart) {
                    RtaOneTextButton(
                        data = PrimaryButton(
                            onClick = CustomerFinesLookupAction(vm, state, navController),
                            text = stringResource(id = R.string.common_proceed),
                            enabled = state.isValid)
                    )
                }
            }
        }
    }
}

/**
 * Draws the mobile-number input as one bordered 48dp card. A fixed "+971" prefix field takes 20
 * percent of the width, and the editable number field takes 80 percent. Edits leave the composable
 * only through onChangeSignUp, which both fields receive as onChangePhoneNumber, while their
 * onChange is a no-op. The default parameters let it render with no arguments, as the preview
 * does.
 */
@Composable
fun CountryDetailsGrayCode(
    onChangePhoneNumber: (String) -> Unit = {},
    phoneNumber: String = "",
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            stringResource(id = R.string.common_mobile_number_input_label),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            color = color_53565A,
            fontSize = 14.sp,
            style = RtaOneTheme.typography.headingTwoRegular
        )

        // The fixed 48dp height keeps both text fields on one line inside the bordered box.
        Card(
            colors = CardDefaults.cardColors(containerColor = pure_white_color),
            shape = RoundedCornerShape(6.dp),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .height(48.dp)
        ) {
            // The empty noRippleClickable makes the box clickable without any visual ripple and
            // without any action.
            Box(
                contentAlignment = Alignment.CenterStart, modifier = Modifier
                    .fillMaxSize()
                    .border(1.dp, color_D3D4D4, shape = RoundedCornerShape(6.dp))
                    .noRippleClickable { }
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The prefix is passed with onChangeEnable = false and onChange as a no-op.
                    // Its value is the literal "+971" and is never taken from state.
                    RTAOneTextField(
                        value = "+971",
                        placeHolder = stringResource(id = R.string.common_mobile_number_input_placeholder),
                        backgroundColor = pure_white_color,
                        onChange = { },
                        onChangeEnable = false,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        onChangeSignUp = onChangePhoneNumber,
                        modifier = Modifier.weight(.2f)
                    )

                    // This is the only field that shows the caller's phoneNumber, so what it
                    // displays depends on the caller feeding each change back through the
                    // phoneNumber parameter.
                    RTAOneTextField(
                        value = phoneNumber,
                        placeHolder = stringResource(id = R.string.common_mobile_number_input_placeholder),
                        backgroundColor = pure_white_color,
                        onChange = { },
                        onChangeEnable = true,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        onChangeSignUp = onChangePhoneNumber,
                        modifier = Modifier.weight(.8f)
                    )
                }
            }
        }
    }
}

/**
 * A design-time preview with a sample number and a callback that does nothing.
 */
@Composable
@Preview
fun CountryDetailsGrayCodePreview() {
    CountryDetailsGrayCode(
        onChangePhoneNumber = {},
        phoneNumber = "971500000000"
    )
}
