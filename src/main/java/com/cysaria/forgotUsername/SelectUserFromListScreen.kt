/*
 * Forgot-username screen in Compose that lists usernames from the view model's uiState, lets the
 * user pick one, and shows a loader, an OTP verification bottom sheet and an error sheet. The
 * screen and SelectFromListContent each collect uiState on their own, and user actions go back to
 * the view model through onOptionSelected, onOTPVerificationOptionSelected and
 * handleCommonEventStates. Whether each sheet is visible is held in local rememberSaveable flags.
 * ShowVerificationSheet turns the view model's isOpenOtpVerificationBottomSheet request into the
 * local OTP flag and then asks the view model to reset it. The NavController is handed to the view
 * model once, so the view model can navigate.
 */
package com.cysaria.forgotUsername

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.authentication.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RTATopAppbarTitleWithBackAndClose
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SelectUserFromListEvent
import com.cysaria.common.radioButtons.SingleRadioButton
import com.cysaria.common.radioButtons.SingleRadioButtonWithBackground
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_F5F5F5
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.hideKeyboard

@Composable
fun SelectUserFromListScreen(
    viewModel: SelectUserFromListViewModel,
    navController: NavController
) {
    // Keyed on Unit, so this runs once when the screen enters composition and not on
    // recomposition; a different navController passed in later is not forwarded.
    LaunchedEffect(Unit) { viewModel.setController(navController) }
    // BottomSheet control
    val showOtpVerificationBottomSheet = rememberSaveable { mutableStateOf(false) }
    // Error sheet visibility, set to true by the errorApi check below.
    val openSheet = rememberSaveable { mutableStateOf(false) }
    // Shared by both modal sheets so they have the same rounded top corners.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // Every new uiState emission recomposes this screen, which also re-runs the errorApi check and
    // ShowVerificationSheet.
    val viewState by viewModel.uiState.collectAsState()

    // Back calls navigateUp and Cancel calls popBackStack, so both buttons leave the screen.
    Scaffold(
        topBar = {
            RTATopAppbarTitleWithBackAndClose(
                backgroundColor = color_F5F5F5,
                onNavigationUp = { navController.navigateUp() },
                rightText = stringResource(id = com.cysaria.common.R.string.common_cancel),
                rightAction = { navController.popBackStack() },
                title = stringResource(R.string.forgot_username_header_title),
                )
        },
        backgroundColor = color_F6F6F6
    ) {
        // The loader is declared after the content, so while showLoader is true it draws on top of
        // the list.
        Box(modifier = Modifier.fillMaxSize()) {
            SelectFromListContent(viewModel)
            AnimatedVisibility(visible = viewState.showLoader, enter = fadeIn(), exit = fadeOut()) {
                SelectFromListLoader()
            }
        }
    }


    // This check runs during composition. The error sheet opens once for each new errorApi value,
    // so it stays dismissed until a different error arrives. Dismissing the sheet does not clear errorApi.
    val shownErrorApi = rememberSaveable { mutableStateOf<String?>(null) }
    // Clearing the remembered value on null or empty lets a repeated message open the sheet again.
    // For example "Timeout", then "", then "Timeout" opens it twice, while "Timeout" held across
    // many recompositions opens it once.
    if (viewState.errorApi.isNullOrEmpty()) {
        shownErrorApi.value = null
    } else if (viewState.errorApi != shownErrorApi.value) {
        shownErrorApi.value = viewState.errorApi
        // The keyboard is hidden before the error sheet is shown.
        hideKeyboard()
        // show error message
        openSheet.value = true
    }

    // The sheet reports its new visibility through onDismiss, and that value is written straight
    // back into the local flag.
    ModalSheet(
        isVisible = showOtpVerificationBottomSheet.value,
        onDismiss = { showOtpVerificationBottomSheet.value = it },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color
    ) {
        // Selections go to onOTPVerificationOptionSelected. The proceed key lets
        // handleCommonEventStates tell this button apart from the main search button, which shares
        // the same handler.
        OTPVerificationBottomSheet(
            onDismiss = { showOtpVerificationBottomSheet.value = false },
            selectedOption = viewState.otpOptionSelected,
            onOptionSelected = {
                viewModel.onOTPVerificationOptionSelected(it)
            },
            usernameList = viewState.otpVerificationList,
            events = {
                viewModel.handleCommonEventStates(it)
            },
            isProceedButtonEnable = viewState.isProceedBottomSheetButtonEnabled,
            proceedButtonEventKey = SelectUserFromListEvent.OnClickProceedButtonEventFromBottomSheet.name
        )
    }

    // This call runs on every composition, but it only acts while the view model still asks for
    // the OTP sheet.
    ShowVerificationSheet(
        isVisible = viewState.isOpenOtpVerificationBottomSheet,
        openSheet = {
            showOtpVerificationBottomSheet.value = true
        },
        viewModel = viewModel
    )

    // errorApi falls back to an empty string when null, because AlertErrorMessage takes a non-null
    // message.
    ModalSheet(
        isVisible = openSheet.value,
        onDismiss = { openSheet.value = it },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color
    ) {
        AlertErrorMessage(
            true,
            titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
            messageAlert = viewState.errorApi ?: ""
        )
    }

}


/**
 * Whenever isVisible is true during composition, this calls openSheet and then
 * resetOtpBottomSheetState, so the view model's request is used as a one-shot trigger. After that,
 * whether the sheet stays open depends only on the caller's local flag, not on isVisible.
 */
@Composable
fun ShowVerificationSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean = false, viewModel: SelectUserFromListViewModel
) {
    if (isVisible) {
        openSheet()
        viewModel.resetOtpBottomSheetState()
    }
}

/**
 * Collects uiState itself instead of taking it as a parameter, so it recomposes on the same
 * emissions as the parent.
 */
@Composable
private fun SelectFromListContent(
    viewModel: SelectUserFromListViewModel
) {
    val viewState by viewModel.uiState.collectAsState()
    Column(modifier = Modifier.then(Modifier)) {
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .wrapContentHeight(),
            text = stringResource(id = R.string.forgot_username_header_subtitle),
            color = RtaOneTheme.colors.grayColor100,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
        )
        Spacer(modifier = Modifier.height(24.dp))

        val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        // The card fills the space left below the subtitle. Its inner Box lets the list anchor to
        // the top and the button to the bottom of the same area.
        Card(
            modifier = Modifier.then(Modifier.fillMaxSize()),
            shape = shape,
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 8.dp
        ) {
            Box(modifier = Modifier.then(Modifier.fillMaxSize())) {
                Column(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                ) {
                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp)
                            .wrapContentHeight()
                    ) {
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = stringResource(id = R.string.forgot_username_retrieve_label),
                            color = RtaOneTheme.colors.pureBlackColor,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 16.sp),
                        )
                        Text(
                            text = stringResource(id = R.string.forgot_username_choose_name_label),
                            color = color_75787B,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // The highlighted row is whichever entry equals selectedOption. A tap only
                        // reports the choice to the view model, and the highlight changes once
                        // uiState comes back with the new selectedOption.
                        ListOfUsernames(
                            viewState.usernameList,
                            viewState.selectedOption,
                            onOptionSelected = {
                                viewModel.onOptionSelected(it)
                            }
                        )
                    }
                }

                // toSearchButton builds the button's setup from the current viewState, and its
                // click events go to handleCommonEventStates.
                Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                    RtaOneTextButton(viewState.toSearchButton(events = {
                        viewModel.handleCommonEventStates(it)
                    }))
                    Spacer(modifier = Modifier.height(50.dp))
                }

            }


        }

    }
}

/**
 * Shows one radio row per option, selected by string equality. Duplicate entries are highlighted
 * together, for example ["amy","amy"] with "amy" selected highlights both. An empty list renders
 * an empty column.
 */
@Composable
fun ListOfUsernames(
    options: List<String>,
    selectedOption: String?,
    onOptionSelected: (String) -> Unit,
    modifier: Modifier = Modifier.then(Modifier.wrapContentHeight())
) {
    Column(modifier = modifier) {
        options.forEach { option ->
            SingleRadioButtonWithBackground(
                isSelected = option == selectedOption,
                title = option,
                onSelected = {
                    onOptionSelected(option)
                },
                selectedColor = pure_blue_color,
                unselectedColor = color_A9AAAC,
                )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Works like ListOfUsernames but with plain radio buttons and 24dp gaps. Selection also uses
 * string equality, and the tapped string is passed back unchanged.
 */
@Composable
fun ListOfBottomSheet(
    options: List<String>,
    selectedOption: String?,
    onOptionSelected: (String) -> Unit,
    modifier: Modifier = Modifier.then(Modifier.wrapContentHeight())
) {
    Column(modifier = modifier) {
        options.forEach { option ->
            SingleRadioButton(
                selected = option == selectedOption,
                text = option,
                onClick = {
                    onOptionSelected(option)
                },
                radioButtonColor = pure_blue_color
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Keeps no state of its own. Options, selection, button enablement and event routing all come from
 * its parameters, and dismissal happens through onDismiss.
 */
@Composable
fun OTPVerificationBottomSheet(
    onDismiss: () -> Unit = {},
    selectedOption: String?,
    onOptionSelected: (String) -> Unit,
    usernameList: List<String> = emptyList(),
    events: (CommonEvent) -> Unit = {},
    isProceedButtonEnable: Boolean = false,
    proceedButtonEventKey: String = SelectUserFromListEvent.OnClickProceedButtonEventFromBottomSheet.name
) {
    Box(
        modifier = Modifier
            .then(Modifier)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
    ) {

        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                .wrapContentHeight()
        ) {

            // A short centred divider drawn at the top of the sheet as a handle.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                Divider(
                    modifier = Modifier
                        .height(3.dp)
                        .width(32.dp), color = RtaOneTheme.colors.grayColor70
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    modifier = Modifier.then(
                        Modifier.padding(
                            start = 12.dp,
                            top = 16.dp,
                            bottom = 16.dp
                        )
                    ),
                    text = stringResource(id = R.string.forgot_password_otp_verification_title),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(id = R.string.forgot_password_otp_verification_text),
                color = RtaOneTheme.colors.grayColor100,
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
            )

            Spacer(modifier = Modifier.height(30.dp))
            // Any single format argument in the resource is filled with an empty string. The
            // actual value is appended after a space further down.
            val verificationTextViaEmail = String.format(
                stringResource(id = R.string.forgot_password_via_email),
                ""
            )
            val verificationTextViaPhone = String.format(
                stringResource(id = R.string.forgot_password_via_phone),
                ""
            )

            // prefix the first entry with the email label and the second with the phone label
            val verificationList = usernameList.mapIndexed { index, item ->
                when (index) {
                    0 -> "$verificationTextViaEmail $item"
                    1 -> "$verificationTextViaPhone $item"
                    else -> item
                }
            }



            // The rows show the labelled strings, so a tap reports the labelled text, such as the
            // email label plus the address. selectedOption must equal that labelled text for the
            // row to appear selected.
            ListOfBottomSheet(
                verificationList,
                selectedOption,
                onOptionSelected = {
                    onOptionSelected(it)
                }
            )

            Spacer(modifier = Modifier.height(24.dp))


            // Proceed clicks are forwarded through events with proceedButtonEventKey, and the
            // trailing lambda gives the builder onDismiss, which the screen uses to clear its OTP
            // sheet flag.
            RtaOneTextButton(toBottomSheetProceedButton(
                events = {
                    events(it)
                }, isProceedButtonEnable = isProceedButtonEnable, onEventKey = proceedButtonEventKey
            ) {
                onDismiss()
            })


            // Bottom spacing under the proceed button, the same 50dp used under the search button
            // on the main card.
            Spacer(modifier = Modifier.height(50.dp))


        }

    }
}
