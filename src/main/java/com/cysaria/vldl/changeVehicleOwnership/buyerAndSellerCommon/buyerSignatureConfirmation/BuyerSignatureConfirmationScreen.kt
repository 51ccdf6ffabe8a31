/*
 * Draws the signature confirmation step of a vehicle ownership change. The root composable binds
 * the view model's UI state to an error bottom sheet and a loader overlay, then draws a Scaffold
 * whose body depends on the user type in the navigation extra. The view model receives the
 * NavController from an effect keyed on Unit. A remote error flag in state opens the sheet and is
 * then reset in the view model. System back, the top bar arrow and the Done button all leave
 * through one extension that routes to the services screen.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerSignatureConfirmation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.changeVehicleOwnership.common.CommonUiComponents
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerSignatureConfirmationViewRExtra

/**
 * Emits the error sheet, the error trigger, the page and the loader in that order at the root, and
 * takes its NavController from the caller rather than from the view model.
 */
@Composable
fun BuyerSignatureConfirmationScreen(
    vm: BuyerSignatureConfirmationVM = hiltViewModel(),
    extra: BuyerSignatureConfirmationViewRExtra,
    navController: NavController,
) {

    val state by vm.uiState.collectAsState()
    // A local copy of the sheet's visibility, saved with rememberSaveable. It holds the sheet open
    // after the view model flag is reset, and closes only when ModalSheet reports false through
    // onVisibilityChanged.
    var isErrorSheetVisible: Boolean by rememberSaveable { mutableStateOf(value = false) }
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
    )

    // The key is the constant Unit, so no change of key can restart this block on a later
    // recomposition.
    LaunchedEffectOneTime(key1 = Unit) {
        vm.setController(navController)
    }

    // isError reads the view model flag and falls back to true when that flag is null; the message
    // text comes from state.errorMsg.
    ModalSheet(
        isSheetVisible = isErrorSheetVisible,
        onVisibilityChanged = {
            isErrorSheetVisible = it
        },
        shape = shape,
        sheetBackgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                isError = state.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(id = R.string.common_something_wrong),
                messageAlert = state.errorMsg,
            )
        },
    )

    // Called straight from composition, not from an effect, so it checks the flag on every
    // recomposition of the root.
    OpenErrorSheet(
        openSheet = {
            isErrorSheetVisible = true
        },
        isVisible = state.isRemoteErrorSheetVisible,
        reset = { vm.resetRemoteErrorState() },
    )

    ScreenContent(
        extra = extra,
        controller = navController,
    )

    AppLoaderLayout(
        isSemiTransparent = true,
        showLoader = state.loader,
    )
}

@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {},
) {
    // takeIf passes only true, so both null and false do nothing. The sheet flag is set before the
    // view model flag is reset. For example, true opens the sheet and resets the flag, and the
    // next state with false leaves the local flag, and so the sheet, as it is.
    isVisible.takeIf { it == true }?.run {
        openSheet()
        reset()
    }
}

@Composable
private fun ScreenContent(
    extra: BuyerSignatureConfirmationViewRExtra,
    controller: NavController,
) {

    // Overrides the system back press. Instead of popping the back stack, it goes through
    // navigateBack to the services screen.
    BackHandler {
        controller.navigateBack()
    }
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.change_vehicle_ownership_title),
                leftIcon = R.drawable.ic_back,
                backgroundColor = COLOR_BACKGROUND_GRAY,
                onNavigationUp = {
                    controller.navigateBack()
                },
            )
        },
        backgroundColor = color_F6F6F6,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.spr_signature_confirmation),
                    modifier = Modifier.padding(16.dp),
                    style = RtaOneTheme.typography.bodyBold,
                    color = pure_black_color,
                    fontSize = 16.sp,
                )

                // The weights 0.87 and 0.13 split the Column height left after the title between
                // this list and the button box. The list scrolls inside its share, and the button
                // stays in the bottom 13%.
                LazyColumn(modifier = Modifier.weight(0.87f)) {
                    item {
                        // An exact, case-sensitive string match. Any value other than "BUYER" or
                        // "SELLER" shows neither the info box nor a signature card, only the
                        // vehicle details.
                        if (extra.userType == "BUYER") {
                            InfoComponent(
                                infoId = R.string.spr_info_text_buyer,
                                boxModifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 20.dp,
                                    end = 16.dp,
                                ),
                            )
                            SignedSignatureViewBuyer()
                        } else {
                            if (extra.userType == "SELLER") {
                                InfoComponent(
                                    infoId = R.string.spr_info_text_seller,
                                    boxModifier = Modifier.padding(
                                        start = 16.dp,
                                        top = 20.dp,
                                        end = 16.dp,
                                    ),
                                )
                                SignedSignatureViewSeller()
                                // Only the seller branch shows the buyer's details. Each value is
                                // turned into text with toString(), so a nullable field holding
                                // null would appear as the text "null".
                                CommonUiComponents.BuyerDetailsView(
                                    name = extra.buyerName.toString(),
                                    mobileNumber = extra.buyerContact.toString(),
                                    arabicName = extra.buyerNameInArabic.toString(),
                                    trafficFileNumber = extra.buyerTrafficFileNumber.toString(),
                                )
                            }
                        }
                        // Shown for every user type. The extra carries no plate, so only make,
                        // model, year, colour and chassis number come from it.
                        CommonUiComponents.VehicleDetailsView(
                            make = extra.make,
                            model = extra.model,
                            year = extra.year,
                            color = extra.color,
                            plateNumber = "",
                            plateCode = "",
                            chassisNumber = extra.chassisNumber,
                        )
                    }
                }
                // Holds the Done button. It is always enabled and leaves the same way as back, not
                // by submitting anything.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                        .weight(0.13f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    RtaOneTextButton(
                        data = PrimaryButton(
                            onClick = {
                                controller.navigateBack()
                            },
                            enabled = true,
                            text = stringResource(id = R.string.common_done_button),
                        ),
                    )
                }
            }
        },
    )
}

@Composable
private fun SignedSignatureViewBuyer() {
    // The 16dp padding comes after the width and height modifiers, so it spaces the card from its
    // surroundings rather than padding its content.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                all = 16.dp,
            ),
        content = {
            Text(text = "signature")
        },
        shape = RoundedCornerShape(6.dp),
    )
}

@Composable
private fun SignedSignatureViewSeller() {
    // Same card layout as the buyer version; only the text inside differs.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                all = 16.dp,
            ),
        content = { Text(text = "signaturee") },
        shape = RoundedCornerShape(6.dp),
    )
}

/**
 * Shared by every exit on this screen. It hands the controller to ServicesDirection rather than
 * calling popBackStack, so the previous screen is not simply restored.
 */
private fun NavController.navigateBack() {
    ServicesDirection.navigateToServicesScreen(this)
}

/**
 * Renders only ScreenContent, so no view model, error sheet or loader appears. The extra's
 * arguments are passed by position in its constructor order, and the controller comes from
 * rememberNavController with no graph set.
 */
@Preview(showBackground = true, backgroundColor = 0XFFFFFFFF)
@Composable
private fun ScreenContent_Preview() {
    ScreenContent(
        extra = BuyerSignatureConfirmationViewRExtra(
            "Toyota",
            "Prius",
            "2020",
            "White",
            "23456789",
            "BUYER",
        ),
        controller = rememberNavController(),
    )
}
