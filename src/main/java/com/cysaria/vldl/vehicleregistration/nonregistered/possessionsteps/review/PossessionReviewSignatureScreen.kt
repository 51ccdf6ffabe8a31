/*
 * Shows a review step where the user checks vehicle details, accepts terms and signs with UAE
 * Pass. The view model exposes two state flows: uiState drives the error bottom sheet, and
 * uiReviewState drives the loader, the terms checkbox and the sign button. Vehicle details come
 * from the first application in the extra's basket response. Tapping the enabled sign image starts
 * a UAE Pass profile request built from the view model's fields. Its callback sends the returned
 * emirate ID and the basket reference number to viewModel.sign. The screen hands its NavController
 * to the view model once, when it first composes.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.review

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaCardWithTitleDeprecated
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.uaepass.UAEPassRequiredData
import com.cysaria.common.uaepass.UaeHandler
import com.cysaria.common.utils.findActivity
import com.cysaria.vldl.R

@Composable
fun PossessionReviewSignatureScreen(
    viewModel: PossessionReviewSignatureScreenVM,
    navController: NavController,
    vehicleRegistrationExtra: VehicleRegistrationExtra
) {
    val reviewState by viewModel.uiReviewState.collectAsState()
    val stepsState by viewModel.uiState.collectAsState()
    // The flag is kept with remember, not rememberSaveable, so it resets whenever this screen
    // leaves and re-enters composition, and setController then runs again.
    var isInitialized by remember { mutableStateOf(false) }
    // Once the flag flips to true, the changed key restarts the effect, but the guard makes that
    // second run do nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // The sheet's visibility and message come only from uiState. Dismissing passes null and false
    // to updateErrorState, and the sheet closes only when the view model changes
    // isShowErrorBottomSheet.
    GeneralErrorBottomSheet(
        title = stringResource(R.string.vr_title),
        isVisible = stepsState.isShowErrorBottomSheet,
        message = stepsState.errorEntity?.errorMessage,
        onDismissRequest = { viewModel.updateErrorState(null, false) }
    )
    // ReviewContent receives the current uiReviewState value, and the view model for the checkbox
    // and sign callbacks.
    ReviewContent(viewModel, reviewState, vehicleRegistrationExtra)
}

@Composable
private fun ReviewContent(
    viewModel: PossessionReviewSignatureScreenVM,
    state: PossessionReviewSignatureScreenState,
    extra: VehicleRegistrationExtra
) {
    CustomLoaderComponent(
        showLoader = state.isLoading,
        content = {
            Column(

            ) {
                // The 0.85 and 0.15 weights split the outer column's height. Only this upper part
                // scrolls, so the sign button below stays in place while the details scroll.
                Column(
                    modifier = Modifier
                        .weight(0.85f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {

                    RtaCardWithTitleDeprecated(com.cysaria.common.R.string.title_vehicle_details) {
                        // If loadBasketResponse is null, the card shows its title with no rows.
                        extra.loadBasketResponse?.let {
                            // Only index 0 of applications is read. A null applications list,
                            // criteria or vehicleInfo makes every field below blank.
                            val applicationCriteria = it.applications?.get(0)?.applicationCriteria
                            val vehicleInfo = applicationCriteria?.vehicleInfo
                            Column(
                                modifier = Modifier.padding(16.dp),
                            ) {

                                // Every row uses a fixed 42dp height and equal 1f weights, so the
                                // title and value each take half the width. Missing strings show
                                // as empty through orEmpty.
                                RowText(
                                    modifier = Modifier.height(42.dp),
                                    value = vehicleInfo?.manufacturer.orEmpty(),
                                    title = stringResource(com.cysaria.common.R.string.vl_make),
                                    titleModifier = Modifier.weight(1f),
                                    valueModifier = Modifier.weight(1f)
                                )

                                RowText(
                                    modifier = Modifier.height(42.dp),
                                    value = vehicleInfo?.model.orEmpty(),
                                    title = stringResource(id = R.string.vehicle_details_model),
                                    titleModifier = Modifier.weight(1f),
                                    valueModifier = Modifier.weight(1f),
                                )

                                // The year is nullable, so toString goes through a safe call
                                // first. A null year shows as blank rather than the text "null",
                                // and 2021 shows as "2021".
                                RowText(
                                    modifier = Modifier.height(42.dp),
                                    value = vehicleInfo?.modelYear?.toString().orEmpty(),
                                    title = stringResource(com.cysaria.common.R.string.vl_yeal),
                                    titleModifier = Modifier.weight(1f),
                                    valueModifier = Modifier.weight(1f),
                                )

                                RowText(
                                    modifier = Modifier.height(42.dp),
                                    value = vehicleInfo?.color.orEmpty(),
                                    title = stringResource(com.cysaria.common.R.string.vl_color),
                                    titleModifier = Modifier.weight(1f),
                                    valueModifier = Modifier.weight(1f),
                                )
                                RowText(
                                    modifier = Modifier.height(42.dp),
                                    value = vehicleInfo?.chassisNumber.orEmpty(),
                                    title = stringResource(com.cysaria.common.R.string.common_chassis),
                                    titleModifier = Modifier.weight(1f),
                                    valueModifier = Modifier.weight(1f),
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    GenericInfoBoxComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        alertText = stringResource(R.string.vr_sign_uae_pass_toaster)
                    )
                    // The box shows acceptTermsConditions from uiReviewState. A tap only forwards
                    // the new value, so the tick changes only when the view model updates that
                    // state.
                    TermsAndConditionsCheckBoxComponent(
                        isChecked = state.acceptTermsConditions,
                        onTermsAndConditionsChecked = {
                        viewModel.onTermsAndConditionChecked(it)
                    },
                    )

                }
                Column(
                    modifier = Modifier
                        .weight(0.15f)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),

                ) {

                    UaePassComponent(viewModel,extra)

                }
            }
        }
    )
}
@Composable
private fun UaePassComponent(viewModel: PossessionReviewSignatureScreenVM,extra: VehicleRegistrationExtra) {
    // This collects uiReviewState again instead of taking the parent's value, so the tap guard
    // below always reads the latest loading and sign flags.
    val state by viewModel.uiReviewState.collectAsState()

    // This value is only the key of the pointerInput block below. Each change restarts that block,
    // which moves it to the next press phase.
    var buttonState by remember {
        mutableStateOf(ButtonState.Idle)
    }
    val context = LocalContext.current

    // This picks only the artwork. The tap handler below checks both the loading flag and
    // isSignEnabled.
    val stringResource = if (state.isSignEnabled) {
        com.cysaria.common.R.drawable.uae_pass_continue_black_active
    } else {
        com.cysaria.common.R.drawable.uae_pass_continue_black_disabled
    }
    Row(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // With a remembered interaction source and a null indication, the image shows no ripple
        // when tapped.
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(
                id = stringResource
            ),
            contentDescription = "uae pass",
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .width(500.dp)
                .height(48.dp)
                .clickable(indication = null, interactionSource = interactionSource) {
                    // The image's artwork alone does not block taps, so this guard is what stops a
                    // sign attempt while loading or while signing is disabled.
                    if (!state.isLoading && state.isSignEnabled) {

                        // The client ID, secret, redirect URL and environment are read from the
                        // view model on every tap.
                        val uaePassRequiredData = UAEPassRequiredData(
                            clientId = viewModel.uaePassClientId,
                            clientSecret = viewModel.uaePassClientSecret,
                            redirectUrl = viewModel.uaePassRedirectUrl,
                            environment = viewModel.uaePassEnvironment,
                        )

                        // A new handler is built for each tap. The profile callback ignores its
                        // second argument, and an emirate ID goes to sign with the basket
                        // reference number, or an empty string if that is null. The access-code
                        // callback does nothing.
                        val uaeHandler = UaeHandler(
                            uaePassRequiredData = uaePassRequiredData,
                            activity = context.findActivity(),
                            onProfileCallBack = { emirateId, _ ->

                                viewModel.sign(emirateId,extra.basketRefNo.orEmpty())
                            },
                            onAccessCodeReturnedCallBack = {  }
                        )

                        // clearCache runs before profileUaePass on every tap, so each profile
                        // request starts after the handler's cache is cleared.
                        uaeHandler.clearCache()
                        uaeHandler.profileUaePass()
                    }
                }
                .pointerInput(buttonState) {

                    awaitPointerEventScope {
                        // While Pressed, the block waits for the finger to lift or the gesture to
                        // cancel, then sets Idle. That restarts the block in its other branch.
                        if (buttonState == ButtonState.Pressed) {
                            waitForUpOrCancellation()
                            buttonState = ButtonState.Idle

                        } else {
                            // Passing false means a down event is seen even if the clickable
                            // modifier has already consumed it. Seeing one sets Pressed, which
                            // restarts the block to wait for the release.
                            awaitFirstDown(false)
                            buttonState = ButtonState.Pressed
                        }
                    }
                },
        )


    }
}
