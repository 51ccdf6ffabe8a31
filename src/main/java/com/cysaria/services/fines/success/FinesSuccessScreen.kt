/*
 * Shows the success screen after a fine payment. It collects the view model's UI state, passes the
 * navigation arguments to the view model once, and draws the content inside a scaffold. A
 * permission launcher is handed down to the content. When the user grants the permission, the
 * receipt is fetched through either the logged-in call or the guest call, depending on the user
 * type held in state. A remote-error flag in state opens a modal error sheet and is then reset
 * through the view model. The done-button data sends logged-in users to the dashboard and everyone
 * else to the guest fines screen.
 */
package com.cysaria.services.fines.success

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.cache.UserType
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.dao.ServicesFinePaymentArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.ServicesDirection

@Composable
fun FinesSuccessScreen(viewModel: PaymentReceiptViewModel, navController: NavController, argument: ServicesFinePaymentArguments) {
    val context = LocalContext.current
    val viewState by viewModel.uiState.collectAsState()

    // Fetches the receipt once the requested permission has been granted
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // The user type is held as a string, so it is compared with the enum's name. Any other
            // value takes the guest path.
            if (viewState.userType == UserType.LOGGED_IN.name) {
                viewModel.getPayFineReceipt(context)
            } else {
                viewModel.getPayFineGuestReceipt(context)
            }
        }
    }

    // Keyed on Unit, so the controller and arguments are set once when the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.setController(navController, argument)
    }

    // The sheet's visibility lives in this saveable local state, so it survives configuration
    // changes even after the view model's error flag has been cleared.
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }

    // Only the top corners are rounded, so the sheet's bottom edge has square corners.
    val roundedCornerShape =
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp)

    Scaffold(backgroundColor = color_F6F6F6) {
        BoxWithConstraints(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize(),
        ) {
            FinesSuccessScreenContent(
                argument,
                launcher,
                viewModel,
                context,
                viewState,
                navController,
            )
        }
    }

    ModalSheet(
        showSheet = isErrorSheetVisible,
        setShowSheet = { isErrorSheetVisible = it },
        shape = roundedCornerShape,
        backgroundColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        AlertErrorMessage(true, stringResource(id = R.string.common_something_wrong), viewState.errorApi)
    }

    // sheets
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible = true },
        isVisible = viewState.isRemoteErrorSheetVisible,
        reset = { viewModel.resetErrorSheetState() },
    )
}

@Composable
private fun OpenErrorSheet(openSheet: () -> Unit = {}, isVisible: Boolean?, reset: () -> Unit = {}) {
    // The flag is nullable, and only an explicit true opens the sheet. Resetting straight after
    // opening stops a later recomposition from reopening a sheet the user has dismissed.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

@Composable
fun toDoneButton(navController: NavController, userType: String): ButtonData {
    return ButtonData(
        title = stringResource(id = R.string.common_done_button),
        roundedTopRight = 13,
        cornerRadius = 6,
        bgDefaultColor = RtaOneTheme.colors.pureBlueColor,
        bgPressedColor = color_CACBCB,
        bgDisabledColor = color_gray_fonc,
        paddingStart = 16,
        paddingEnd = 16,
        isEnabled = true,
        width = -1,
        height = -1,
        buttonType = "custom",
        paddingTop = 16,
        paddingBottom = 16,
        elevation = 0,
        typography = RtaOneTheme.typography.bodyRegular,
        onButtonClick = {
            if (userType == UserType.LOGGED_IN.name) {
                // No back-stack options are given, so this navigate call does not pop the success
                // screen.
                navController.navigate(DashboardDirection.root.destination)
            } else {
                navController.navigate(ServicesDirection.fineGuestModeScreenDestination.destination)
            }
        },
    )
}
