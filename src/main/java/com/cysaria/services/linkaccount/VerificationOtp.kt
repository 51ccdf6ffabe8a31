/*
 * Shows the OTP verification screen for linking an account, plus a bottom sheet that appears when
 * resending the code becomes locked. VerificationOtp reads the view model's UI state and hands the
 * navigation controller to the view model. It places a Scaffold with a top bar and body inside a
 * modal bottom sheet layout, with a loader overlay driven by the isLoading flag. The sheet opens
 * when the resend click count reaches 3, after focus is cleared, and SheetContentResend draws its
 * contents and calls back only to hide it. The open and close lambdas share one coroutine scope
 * and one sheet state.
 */
package com.cysaria.services.linkaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_D9D9D9
import com.cysaria.common.ui.theme.color_E2E2E2
import com.cysaria.common.ui.theme.color_EA2428
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.hideKeyboard

import kotlinx.coroutines.launch

@Composable
fun VerificationOtp(viewModel: LinkSalikViewModel, navController: NavController) {
    // Reading state.value below subscribes this composable, so each new UI state recomposes the
    // screen, the body and the loader.
    val state = viewModel.uiState.collectAsState()
    // A bound function reference lets the body send events without being given the whole view
    // model.
    val events = viewModel::handleEvents
    val launchSheet =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden
        )

    // The Unit key runs this once when the screen enters composition, so a different navController
    // passed in later would not reach the view model.
    LaunchedEffect(Unit) {
        viewModel.setController(navController)
    }
    // The scope follows this composable's lifetime; hide and show are suspend calls, so both
    // lambdas launch in it.
    val scope = rememberCoroutineScope()
    val closeSheet: () -> Unit = {
        scope.launch { launchSheet.hide() }
    }
    val focusManager = LocalFocusManager.current

    val openSheet: () -> Unit = {
        scope.launch {
            // Focus is cleared before show so the focused input gives up the keyboard before the
            // sheet animates up.
            focusManager.clearFocus()
            launchSheet.show()
        }
    }

    // Opens the sheet once when the count becomes 3, and hides the keyboard only while the sheet
    // is visible. Only exactly 3 triggers it; a fourth click or more leaves the sheet closed.
    val resendLocked = state.value.resendOtpClicked == 3
    // Keyed on the boolean, the effect reruns only when it flips; if the sheet is closed while the
    // count stays at 3, it does not reopen until the count leaves 3 and comes back.
    LaunchedEffect(resendLocked) {
        if (resendLocked) openSheet()
    }
    // This runs in the composable body, not in an effect, so hideKeyboard is called again on every
    // recomposition while both conditions hold.
    if (resendLocked && launchSheet.isVisible) {
        hideKeyboard()
    }
    // The sheet content box has a 1 dp minimum height so it never measures at zero height.
    ModalBottomSheetLayout(sheetContent = {
        Box(
            modifier = Modifier.defaultMinSize(
                minHeight = 1.dp
            )
        ) {
            SheetContentResend { closeSheet() }
        }

    }, sheetState = launchSheet,
        sheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    ) {
        // The top bar gets the whole view model, while the body only gets the event handler and
        // the state.
        Scaffold(topBar = {
            VerificationOtpTopBar(viewModel)
        }, backgroundColor = color_E2E2E2, content = {
            VerificationOtpBody(events, state)
        }

        )

    }
    // Recomposed with each state change, so the loader shows and hides with isLoading.
    AppLoaderLayout(isLoading = state.value.isLoading)

}

//Resend failure sheet content
@Composable
fun SheetContentResend(closeSheet: () -> Unit) {
    // wrapContentHeight lets the sheet take only its content's height, while the white background
    // spans the full width.
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = Color.White
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            Modifier.padding(start = 28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //Drag indicator
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // An empty Text with a fixed 32 by 3 dp gray background forms the handle; its 164
                // dp start padding plus the inner column's 28 dp puts its left edge 192 dp from
                // the sheet's edge, a fixed offset rather than one set by the row's arrangement.
                Text(
                    "",
                    modifier = Modifier
                        .padding(start = 164.dp, top = 16.dp)
                        .width(32.dp)
                        .height(3.dp)
                        .background(
                            color =
                            color_D9D9D9
                        ),
                    textAlign = TextAlign.Center
                )
            }
            //warning text
            Row(
                Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_error),
                    contentDescription = ""
                )
                // fillMaxWidth after the start padding makes the label take the rest of the row
                // beside the icon and wrap within it.
                Text(
                    stringResource(R.string.link_salik_account_resend_code_label),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .fillMaxWidth(),
                    style = TextStyle(
                        color = color_EA2428,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold, fontFamily = rtaOneTypography,
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp
                    )
                )
            }
            //Body content
            Text("resend_otp_locked_message",
                modifier = Modifier.padding(top = 16.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = rtaOneTypography,
                    lineHeight = 18.sp
                )
            )
        }

        // Retry only hides the sheet and sends no event.
        TextButton(
            onClick = {
                closeSheet.invoke()
            },
            modifier = Modifier
                .padding(start = 28.dp, top = 32.dp, end = 28.dp, bottom = 50.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            // The label is white to stand out on the pure blue background set in buttonColors.
            Text(stringResource(R.string.link_salik_retry_otp), color = Color.White)
        }
    }
}
