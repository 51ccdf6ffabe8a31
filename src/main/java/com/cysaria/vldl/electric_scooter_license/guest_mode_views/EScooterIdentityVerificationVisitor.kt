/*
 * Shows a visitor identity-check screen in Compose: a title, a message with the visitor's masked
 * mobile number, a confirm button that asks the view model to generate an OTP, and a button that
 * moves to the change-phone screen. The view model's uiState drives the loader, the error sheet
 * content and the OTP sheet, while two local flags control whether the info and error sheets are
 * shown. The view model is handed the NavController and arguments once, through a LaunchedEffect,
 * before the user acts. OpenErrorSheet turns the view model's remote-error flag into the local
 * error flag and then asks the view model to clear it.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.hideDigits
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterIdentityVerificationVisitorViewModel

/**
 * Builds the whole screen from uiState plus local sheet flags, and routes button taps to the view
 * model or to navigation.
 */
@Composable
fun EScooterIdentityVerificationVisitorView(
    navController: NavController,
    viewModel: EScooterIdentityVerificationVisitorViewModel,
    arguments: EScooterParsingArguments,
) {
    // Each new uiState emission triggers a recomposition, so every uiState.value read below
    // reflects the latest view model state.
    val uiState = viewModel.uiState.collectAsState()
    // Uses plain remember, not rememberSaveable, so this flag goes back to false when the screen
    // is recreated, and setController then runs again.
    val isConfigurationCompleted = remember { mutableStateOf(false) }
    val sheetRoundedCorders = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
    // These flags use rememberSaveable, so a sheet that was open stays open after the screen is
    // recreated.
    val infoVisible = rememberSaveable { mutableStateOf(false) }
    val errorVisible = rememberSaveable { mutableStateOf(false) }
    // On the first run the key is false, so setController runs and the flag becomes true. That key
    // change restarts the effect with true, and that second run does nothing, so setController is
    // called once per remembered flag.
    LaunchedEffect(key1 = isConfigurationCompleted.value) {
        if (!isConfigurationCompleted.value) {
            viewModel.setController(navController, arguments)
            isConfigurationCompleted.value = true
        }
    }
    // The sheet's reported open or closed state is written back into infoVisible, so a
    // swipe-dismiss hides it until the top bar's right icon sets the flag again.
    ModalSheet(
        showSheet = infoVisible.value,
        containerColor = pure_white_color,
        roundedCorners = sheetRoundedCorders,
        tonalElevation = 0.dp,
        onModalSheetStateHandler = {
            infoVisible.value = it
        },
        onSheetSlideHandler = {}

    )
    // If isRemoteErrorSheetVisible is null, isError falls back to true, and the message shown is
    // whatever errorMsg holds when the sheet is composed.
    ModalSheet(
        showSheet = errorVisible.value,
        containerColor = pure_white_color,
        roundedCorners = sheetRoundedCorders,
        onModalSheetStateHandler = {
            errorVisible.value = it
        },
        onSheetSlideHandler = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                isError = uiState.value.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(R.string.common_something_wrong),
                messageAlert = uiState.value.errorMsg
            )
        }
    )
    // Runs on every recomposition. Calling reset right after opening the sheet stops a still-true
    // flag from reopening the sheet after the user closes it.
    OpenErrorSheet(
        openSheet = {
            errorVisible.value = true
        },
        isVisible = uiState.value.isRemoteErrorSheetVisible,
        reset = {
            viewModel.resetRemoteErrorState()
        }
    )

    // This sheet exists only while showOtpVerificationSheet is true, because showSheet is fixed to
    // true and its state handler ignores changes. It closes only when the view model clears that
    // flag. Events from the OTP sheet are only logged.
    if (uiState.value.showOtpVerificationSheet) {
        ModalSheet(
            showSheet = true,
            skipPartiallyExpanded = false,
            containerColor = pure_white_color,
            roundedCorners = sheetRoundedCorders,
            tonalElevation = 0.dp,
            onModalSheetStateHandler = {
            },
            onSheetSlideHandler = {
                OtpVerificationSheetVisitor(viewModel) { CommonEvent ->
                    Log.e(
                        "OtpVerificationSheetEvents",
                        CommonEvent.toString()
                    )

                }

            }
        )
    }
    // The full-screen loader's visibility follows uiState.loader directly, with no local state.
    AppLoaderLayout(
        isFullScreen = true,
        showLoader = uiState.value.loader,
    )

    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = stringResource(R.string.electrical_scooter_driving_permit),
                leftIcon = R.drawable.ic_back,
                onNavigationUp = {
                    navController.popBackStack()
                },
                rightIcon = R.drawable.info_alharees,
                rightAction = {
                    infoVisible.value = true
                }
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // Always enabled, so each tap calls generateOtp again, with no guard against
                // repeated taps.
                RtaOneTextButton(
                    data = PrimaryButton(
                        onClick = {
                            viewModel.generateOtp()
                        }, enabled = true, text = stringResource(R.string.common_confirm)
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Copies the incoming arguments by position into a new EScooterParsingArguments
                // and sets trpHistoryId from arguments, not from uiState. If visitorResponse or
                // its trpHistoryId is null, 0 is passed instead.
                RtaOneTextButton(
                    data = PrimaryOutlineButton(
                        onClick = {
                            val trpID: Int = arguments.visitorResponse?.trpHistoryId ?: 0
                            navController.navigate(
                                DashboardDirection.EScooterChangePhoneVisitorView(
                                    EScooterParsingArguments(
                                        arguments.visitorResponse,
                                        arguments.passportNumber,
                                        arguments.passportType,
                                        arguments.countryName,
                                        arguments.countryCode,
                                        arguments.gender,
                                        arguments.dateOfBirth,
                                        arguments.otpFlowType,
                                        arguments.emiratesId,
                                        arguments.emiratesIdExpiry,
                                        trpHistoryId = trpID
                                    )
                                ).destination
                            )
                        }, enabled = true, text = stringResource(R.string.spr_scooter_change_phone_number)
                    )
                )

            }

        }, backgroundColor = color_F6F6F6,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.spr_identity_verification),
                    modifier = Modifier.padding(top = 10.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = pure_black_color,
                        fontSize = 16.sp,
                        lineHeight = 15.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )

                // This string is used as a format pattern in the next steps, not shown as it is.
                val rawMessage = stringResource(R.string.spr_scooter_change_phone_number_desp)
                // The masked number is read from the live uiState rather than from arguments, so
                // it reflects the view model's current visitor response. If any link in the chain
                // is null, the value is an empty string.
                val visitorMobileNumber = uiState.value.visitorResponse?.trpProfileVM?.summaryInfo?.mobile?.let {
                    // Masking is delegated to hideDigits with the arguments written here, and only
                    // runs when a mobile number is present.
                    hideDigits(it, 4, 4)
                } ?: ""
                // rawMessage is expected to hold one format placeholder. When the mobile number is
                // missing, String.format puts an empty string in its place.
                val finalMessage = String.format(rawMessage, visitorMobileNumber)
                // Recomposed on every uiState change, so the masked number updates when the view
                // model's visitor response changes.
                Text(
                    text = finalMessage,
                    modifier = Modifier.padding(top = 8.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_75787B,
                        fontSize = 14.sp,
                        lineHeight = 15.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )



            }

        })
}

/**
 * Runs its callbacks directly during composition, not inside an effect, so both run on each
 * recomposition in which isVisible is true.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    // An explicit == true check treats null the same as false, so a missing flag never opens the
    // sheet. openSheet runs before reset, so the local flag is set before the view model's flag is
    // cleared.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}
