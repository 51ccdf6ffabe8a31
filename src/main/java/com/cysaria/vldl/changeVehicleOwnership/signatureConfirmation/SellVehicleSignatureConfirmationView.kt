/*
 * Shows a vehicle ownership change screen that confirms a signature request was sent. It lists an
 * info note, a pending-signature card and the buyer's details taken from the navigation extra, and
 * ends with a done button. The root composable collects the view model's UI state and uses its
 * loader flag to drive a full-screen loader. It copies the view model's remote-error flag into a
 * locally saved sheet flag through OpenErrorSheet. System back, the top bar icon and the done
 * button all call navigateBack, which opens the services screen rather than popping the back
 * stack.
 */
package com.cysaria.vldl.changeVehicleOwnership.signatureConfirmation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.EldSpacer
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FF4838
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.changeVehicleOwnership.common.CommonUiComponents
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSignatureConfirmationViewExtra

/**
 * Root of the screen. It keeps the error sheet's open state locally, so the sheet can be closed by
 * the user regardless of what the view model later reports.
 */
@Composable
fun SellVehicleSignatureConfirmationView(
    vm: SellVehicleSignatureConfirmationVM = hiltViewModel(),
    extra: SellVehicleSignatureConfirmationViewExtra,
    navController: NavController
) {
    val uiState by vm.uiState.collectAsState()
    // Saved with rememberSaveable, so an open error sheet stays open across configuration changes
    // and activity recreation.
    var isRemoteErrorSheetVisible by rememberSaveable { mutableStateOf(false) }
    val shape =
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // Keyed on Unit, so the view model is handed the NavController only on the first composition,
    // not on every recomposition.
    LaunchedEffectOneTime(Unit) {
        vm.controller = navController
    }

    // The sheet's visibility comes from the local flag, while the alert's text comes from uiState.
    // A null remote-error flag falls back to true for isError, so the alert is styled as an error
    // unless the state says false.
    ModalSheet(state = isRemoteErrorSheetVisible,
        onStateChange = { open -> isRemoteErrorSheetVisible = open },
        shape = shape,
        sheetBackgroundColor = pure_white_color,
        content = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                isError = uiState.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(R.string.common_something_wrong),
                messageAlert = uiState.errorMsg
            )
        })

    // Runs during composition. Whenever uiState reports a remote error, it opens the local sheet
    // and then asks the view model to reset its error state, so the sheet's lifetime is owned by
    // the local flag from then on.
    OpenErrorSheet(openSheet = {
        isRemoteErrorSheetVisible = true
    }, isRemoteErrorSheetVisible = uiState.isRemoteErrorSheetVisible, reset = {
        vm.resetRemoteErrorState()
    })

    ScreenContent(
        extra = extra,
        navController = navController,
    )
    // Declared after ScreenContent, so the loader is drawn on top of the whole screen while
    // uiState.loader is true.
    AppLoaderLayout(
        isFullScreen = true,
        isLoading = uiState.loader
    )
}

@Composable
private fun ScreenContent(
    extra: SellVehicleSignatureConfirmationViewExtra, navController: NavController
) {
    // Enabled unconditionally, so the system back gesture never pops to the previous destination
    // and always goes to the services screen.
    BackHandler(true) {
        navigateBack(navController)
    }
    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            title = stringResource(R.string.change_vehicle_ownership_title),
            leftIcon = R.drawable.ic_back,
            backgroundColor = COLOR_BACKGROUND_GRAY
        ) {
            navigateBack(navController)
        }
    }, backgroundColor = color_F6F6F6, content = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.spr_signature_confirmation),
                modifier = Modifier.padding(16.dp),
                fontSize = 16.sp,
                style = RtaOneTheme.typography.bodyBold,
                color = pure_black_color,
            )

            // The weights 0.87 and 0.13 split the column's remaining height after the title text.
            // The list scrolls inside 87 percent of it and the done button box gets 13 percent.
            LazyColumn(
                modifier = Modifier.weight(.87f)
            ) {
                // All three blocks live in a single item, so the LazyColumn treats them as one
                // scrolling unit rather than lazily composing them separately.
                item {
                    InfoComponent(
                        infoId = R.string.spr_signature_confirmation_desp,
                        rowVerticalAlignment = Alignment.Top,
                        boxModifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp)
                    )

                    PendingSignatureView()

                    // Only the traffic file number is optional in the extra. A null value is shown
                    // as an empty string instead of failing.
                    CommonUiComponents.BuyerDetailsView(
                        name = extra.buyerNameInEnglish,
                        mobileNumber = extra.buyerMobileNumber,
                        arabicName = extra.buyerNameInArabic,
                        trafficFileNumber = extra.buyerTrafficFileNumber.orEmpty()
                    )

                }
            }

            Box(
                modifier = Modifier
                    .padding(vertical = 16.dp, horizontal = 16.dp)
                    .weight(.13f),
                contentAlignment = Alignment.TopStart

            ) {

                // Always enabled. Tapping done leaves the screen the same way as back does.
                RtaOneTextButton(
                    PrimaryButton(
                        text = stringResource(R.string.common_done_button),
                        enabled = true,
                        onClick = { navigateBack(navController) }
                    )
                )
            }
        }
    })
}

/**
 * Stateless card showing the pending-signature status, the sent-for-signature message and a red
 * note. It reads no parameters, so every caller sees the same content.
 */
@Composable
fun PendingSignatureView() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        shape = RoundedCornerShape(6.dp),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // contentDescription is null, so accessibility services skip the clock icon
                    // and read only the status text beside it.
                    Icon(
                        modifier = Modifier.size(18.dp),
                        painter = painterResource(id = R.drawable.ic_clock_icon),
                        contentDescription = null,
                        tint = pure_black_color
                    )

                    EldSpacer(modifier = Modifier.width(8.dp))

                    Text(
                        text = stringResource(id = R.string.spr_pending_your_signature),
                        textAlign = TextAlign.Center,
                        fontSize = 14.sp,
                        color = pure_black_color,
                        style = RtaOneTheme.typography.bodyBold,
                    )
                }

                EldSpacer(height = 16.dp)

                // The string resource is formatted with two fixed literal arguments, not with
                // values from the extra or the view model.
                Text(
                    text = stringResource(id = R.string.spr_sent_for_signature_desp,"12/07/2023","19:30"),
                    textAlign = TextAlign.Start,
                    fontSize = 14.sp,
                    color = pure_black_color,
                    style = RtaOneTheme.typography.bodyRegular
                )

                EldSpacer(height = 16.dp)

                Text(
                    text = stringResource(id = R.string.spr_seller_signature_noted),
                    textAlign = TextAlign.Center,
                    fontSize = 12.sp,
                    color = color_FF4838,
                    style = RtaOneTheme.typography.bodyRegular,
                )
            }
        }
    )
}

/**
 * Acts only when the flag is exactly true; false and null are both ignored. openSheet runs before
 * reset, so the sheet is already requested open before the view model clears the signal.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {}, isRemoteErrorSheetVisible: Boolean?, reset: () -> Unit = {}
) {
    if (isRemoteErrorSheetVisible == true) {
        openSheet.invoke()
        reset.invoke()
    }
}

/**
 * Public top-level helper shared by every exit path on this screen. It delegates to
 * ServicesDirection rather than calling popBackStack.
 */
fun navigateBack(navController: NavController) {
    ServicesDirection.navigateToServicesScreen(navController)
}

@Preview
@Composable
private fun ScreenContent_Preview() {
    // Renders ScreenContent alone with a NavController from rememberNavController. No view model,
    // error sheet or loader takes part in the preview.
    val extra = SellVehicleSignatureConfirmationViewExtra(
        "buyerNameInEnglish", "buyerNameInArabic", "buyerMobileNumber","buyerTrafficFileNumber"
    )
    ScreenContent(extra,rememberNavController())
}
