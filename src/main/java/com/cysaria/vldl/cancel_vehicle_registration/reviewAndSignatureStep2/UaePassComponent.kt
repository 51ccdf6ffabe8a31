/*
 * Renders the UAE PASS button on the review-and-signature step and adds two small helpers for the
 * error sheet and back navigation. UaePassComponent reads the view model's UI state. When the
 * checkbox flag is set, a click builds a UaeHandler from the view model's credentials. It then
 * starts the access-code flow for POSSESSIONS services or the profile flow for any other service.
 * Both callbacks receive the view model, the extra and onClickNextButton. A separate pointer loop
 * tracks a pressed or idle button state next to the ripple click.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.uaepass.UAEPassRequiredData
import com.cysaria.common.uaepass.UaeHandler
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.findActivity
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.R

// region UAE pass

@Composable
internal fun UaePassComponent(vm: ReviewAndSignatureScreenVM, onClickNextButton: (data: CancelVehicleRegistrationScreenExtra) -> Unit, extra: CancelVehicleRegistrationScreenExtra) {
    // Collecting the flow as state makes the composable recompose on each emission, so the click
    // lambda and the background colour read the latest flags.
    val state by vm.uiState.collectAsState()

    // Because buttonState is also the pointerInput key, each change of it restarts the gesture
    // block below.
    var buttonState by remember {
        mutableStateOf(ButtonState.Idle)
    }

    val context = LocalContext.current

    // Reading the state here ties this composable's recomposition to UI state changes
    state.isSignEnabled

    Card(
        modifier = Modifier
            .wrapContentWidth()
            .height(82.dp)
            .padding(16.dp)
            .pointerInput(buttonState) {
                awaitPointerEventScope {
                    // Passing false means the down is seen even when the ripple clickable has
                    // already consumed it, so both handlers react to the same touch.
                    awaitFirstDown(false)
                    do {
                        val event = awaitPointerEvent()
                        // Only a Press event maps to Pressed and every other event maps to Idle.
                        // For example, Press, Move and Release give Pressed, Idle and Idle, and
                        // the loop ends on Release.
                        buttonState = when (event.type) {
                            PointerEventType.Press -> ButtonState.Pressed
                            else -> ButtonState.Idle
                        }
                    } while (event.type != PointerEventType.Release)
                }
            }
            .clickableWithRipple {
                // If the checkbox flag is false, the click does nothing, which matches the grey
                // background below.
                if (state.checkBoxValueChange) {
                    // A new handler is built on each accepted click. The profile flow signs with
                    // the Emirates ID it returns; the code flow (possession) signs with the access
                    // code.
                    val handler =
                        UaeHandler(
                            uaePassRequiredData = UAEPassRequiredData(
                                clientId = vm.getUaePassClientId(),
                                clientSecret = vm.getUaePassClientSecret(),
                                redirectUrl = vm.getUaePassRedirectUrl(),
                                environment = vm.getUaePassEnvironment()
                            ),
                            activity = context.findActivity(),
                            onProfileCallBack = UaePassSignHandler(vm, extra, onClickNextButton),
                            onAccessCodeReturnedCallBack = UaePassPossessionHandler(vm, extra, onClickNextButton)
                        )
                    context.run {
                        // This is an exact, case-sensitive string match, so any other serviceType
                        // value, including null, takes the profile branch. The cache is cleared
                        // first in both branches.
                        if (extra.serviceType == "POSSESSIONS") {
                            handler.clearCache()
                            handler.codeUaePass()
                        } else {
                            handler.clearCache()
                            handler.profileUaePass()

                        }
                    }
                }
            },
        shape = RoundedCornerShape(6.dp)
    ) {
        Row(
            modifier = Modifier
                .background(
                    if (state.checkBoxValueChange) {
                        pure_black_color
                    } else {
                        gray_color_100
                    }
                )
                .wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(
                    id = com.cysaria.common.R.drawable.ic_uae_pass_key_icon
                ),
                contentDescription = "Continue with UAE PASS",
                modifier = Modifier
                    .width(35.dp)
                    .height(35.dp)
                    .padding(start = 10.dp),
                contentScale = ContentScale.Fit,
            )

            Text(
                text = stringResource(id = R.string.spr_continue_with_uae_pass),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterVertically),
                color = RtaOneTheme.colors.pureWhiteColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyBold.copy(
                    fontSize = 16.sp
                )
            )
        }
    }

}

// endregion

@Composable
internal fun OpenErrorSheet(

    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {},
) {
    // A null value counts as not visible. Because this check runs during composition, openSheet
    // fires on every recomposition while isVisible stays true, and reset is called straight after
    // it.
    if (isVisible == true) {
        openSheet.invoke()
        reset.invoke()
    }

}

internal fun navigateBack(navController: NavController) {
    // Goes to the service details destination and pops the back stack down to the navigation
    // graph, so Back does not return into this flow.
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) {
        }
    }
}
