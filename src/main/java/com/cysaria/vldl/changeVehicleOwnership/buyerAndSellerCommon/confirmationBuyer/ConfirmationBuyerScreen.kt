/*
 * Builds the buyer's confirmation step of a vehicle ownership transfer: it lists the vehicle
 * details from the route extra, then shows a terms checkbox and a proceed button that leads on to
 * signing. ConfirmationBuyerScreen collects the view model's state and owns two saveable flags,
 * one for the error sheet and one for the terms sheet. ScreenContent draws the page and reports
 * checkbox changes and taps on the terms text back up through callbacks. A remote error reaches
 * the sheet through OpenErrorSheet, which opens it and then clears the view model's flag.
 * Confirming the terms sheet closes it and ticks the checkbox.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer

import androidx.annotation.StringRes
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.custom.CommonBottomSheetDragHandle
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.ConfirmBuyerViewRouteExtra

@Composable
fun ConfirmationBuyerScreen(
    model: ConfirmationBuyerViewModel = hiltViewModel(),
    extra: ConfirmBuyerViewRouteExtra,
    navController: NavController
) {
    // Every new state the view model emits recomposes the screen, so the checkbox, button, loader
    // and error flag always reflect the latest value.
    val state : ConfirmationBuyerViewState by model.uiState.collectAsState()
    // One shape is shared by both sheets so their top corners match.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // The screen keeps its own copy of the error sheet's visibility because the view model's flag
    // is cleared right after the sheet opens; rememberSaveable keeps the sheet open across
    // configuration changes.
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }
    // The terms sheet is opened only from the checkbox text and closed by its own continue button
    // or by dismissal.
    val isTermAndCondition = rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, which never changes, so state changes do not hand the controller to the view
    // model again.
    LaunchedEffectOneTime(key1 = Unit) {
        model.setController(navController)
    }
    ModalSheet(
        isSheetVisible = isErrorSheetVisible.value,
        setIsSheetVisible = { isErrorSheetVisible.value = it },
        shape = shape,
        backgroundColor = pure_white_color,
    ) {
        // The keyboard is hidden while the sheet is shown so it cannot cover the message.
        HideSoftKeyboardKeyboard()
        // When the remote error flag is null the sheet is shown as an error, since the elvis falls
        // back to true.
        AlertErrorMessage(
            isError = state.isRemoteErrorSheetVisible?:true,
            titleAlert= stringResource(id = R.string.common_something_wrong),
            messageAlert = state.errorMsg
        )
    }

    // The terms sheet uses zero elevation, unlike the error sheet, which keeps the sheet's
    // default.
    ModalSheet(
        isSheetVisible = isTermAndCondition.value,
        setIsSheetVisible = { isTermAndCondition.value = it },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
    ) {
        HideSoftKeyboardKeyboard()
        // Closing the sheet first and then ticking the box means that confirming the terms also
        // enables the proceed button in one step.
        TermAndConditionBottomSheetBuyer( onClickContinue = {
                isTermAndCondition.value = false
                model.setCheckBoxValue(true)
            })
    }

    // Runs on each recomposition; when the view model reports an error it opens the local sheet
    // and then resets the remote flag, so the sheet is not reopened after the user dismisses it.
    OpenErrorSheet(openSheet = {
        isErrorSheetVisible.value = true
    } , isVisible = state.isRemoteErrorSheetVisible , reset = {model.resetRemoteErrorState()} )
    // The view model is not passed down; ScreenContent only gets state and callbacks, which lets
    // the preview drive it with a default state.
    ScreenContent(
        state = state,
        extra =  extra,
        controller = navController ,
        onCheckedChange = {
            model.setCheckBoxValue(it)
        },
        isOpenTermAndConditionSheet={
            isTermAndCondition.value = true
            }
        )
    // Set loader
    AppLoaderLayout(isFullScreen = true, isVisible = state.loader)
}
/**
 * Draws the page without touching the view model: a top bar with back navigation, the vehicle
 * detail list, and the checkbox with the proceed button below it.
 */
@Composable
private fun ScreenContent(
    state : ConfirmationBuyerViewState,
    extra: ConfirmBuyerViewRouteExtra?,
    controller: NavController,
    onCheckedChange : (Boolean)-> Unit,
    isOpenTermAndConditionSheet : ()-> Unit,
) {
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.spr_confirmation),
                onNavigationUp = NavigateBackAction(controller),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                backgroundColor = COLOR_BACKGROUND_GRAY
            )
        },
        backgroundColor = color_F6F6F6
    ) { paddingValues ->

        Column (modifier = Modifier
            .fillMaxSize()
        ) {
            // The list takes 80 percent of the column height and the checkbox and button area
            // takes the remaining 20 percent, so the button stays visible however long the details
            // are.
            // The details need the extra; without one the list stays empty.
            LazyColumn(
                modifier = Modifier.weight(0.8f),
                content = if (extra != null) BuyerSellerDetailsItemsBuilder(extra) else { _ -> }
            )
            // The padding and the 0.2 weight together give the checkbox and button a fixed share
            // of the height below the list.
            Column (modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .wrapContentHeight()
                .weight(0.2f)
                .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start){
                // The checkbox shows the view model's value, so a tap only takes effect once the
                // model updates its state; tapping the text opens the terms sheet instead of
                // toggling the box.
                TermsAndConditionsCheckBoxComponent(isChecked = state.checkBoxValueChange ,
                    onTermsAndConditionsChecked = { newValue ->
                        onCheckedChange (newValue)
                    },
                    onClickTermsAndConditionsText = {
                        isOpenTermAndConditionSheet()
                    }
                )
                Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top){
                    // Weight 1f makes the box, and so the button, fill the row width left after
                    // the row's padding.
                    Box(

                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The button is enabled only while the box is ticked; if the extra is
                        // null, a click does nothing, since navigation needs the extra.
                        RtaOneTextButton(
                            PrimaryButton(
                                { extra?.let { NavigateToSignatureAction(controller, it).invoke() } },
                                enabled = state.checkBoxValueChange,
                                text = stringResource(id = R.string.common_proceed),
                            )
                        )
                    }
                }
            }
        }
    }
}


/**
 * Acts only when isVisible is true; null and false both leave everything unchanged, and openSheet
 * always runs before reset.
 */
@Composable
private fun OpenErrorSheet(
    openSheet :() -> Unit = {},
    isVisible : Boolean?,
    reset :() -> Unit = {},
){
    // The explicit comparison is needed because isVisible is a nullable Boolean.
    if(isVisible == true) {
        openSheet()
        reset()
    }
}
/**
 * Shows the page with a default state, a sample vehicle extra and empty callbacks, so the checkbox
 * starts unticked and the button disabled.
 */
@Preview(showSystemUi = true, apiLevel = 31)
@Composable
private fun ScreenContent_Preview() {
    ScreenContent(
        state = ConfirmationBuyerViewState(),
        extra = ConfirmBuyerViewRouteExtra(make = "Toyota", model = "Prius", year = "2020", color = "White", chassisNumber = "23456789", activePhase = "", userType = "BUYER"),
        controller = rememberNavController(),
        onCheckedChange = {},
        isOpenTermAndConditionSheet = {}
    )
}

/**
 * Shows a drag handle, a shaded heading, an approval sentence, nine bulleted terms and a confirm
 * button that is always enabled; it only reports the click through onClickContinue, and the caller
 * decides what confirming does.
 */
@Composable
fun TermAndConditionBottomSheetBuyer(
    onClickContinue:() ->Unit = {} ,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonBottomSheetDragHandle()
        Spacer(modifier = Modifier.height(24.dp))

        // The heading sits in a fixed 48 dp high strip with rounded corners, so a long translated
        // label may be clipped.
        Box(
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 0.dp)
                .height(48.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(color_F6F6F6), // Light grey background color
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(R.string.terms_conditions_label),
                modifier = Modifier
                    .padding(start = 12.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
        }

        Text(
            text = stringResource(R.string.spr_hereby_approve_the_terms_conditions_of_the_service),
            modifier = Modifier.padding(start = 5.dp,top = 15.dp),
            style = RtaOneTheme.typography.bodyBold.copy(fontSize = 14.sp)
        )
        // The terms appear in the order of these calls; adding or removing a term means adding or
        // removing a call here.
        ItemRowView(title = R.string.spr_the_transaction_will_be_confirmed_using_uae_pass)
        ItemRowView(title = R.string.sor_if_the_vehicle_registration_has_expired_the_seller)
        ItemRowView(title = R.string.spr_the_vehicle_plate_must_be_returned_to_rta)
        ItemRowView(title = R.string.spr_if_the_license_plate_is_lost_you_need_to_get)
        ItemRowView(title = R.string.spr_all_traffic_fines_and_issues_related_to_the_vehicle)
        ItemRowView(title = R.string.spr_if_the_vehicle_is_mortgaged_the_mortgage_must)
        ItemRowView(title = R.string.spr_plates_were_not_delivered_terms)
        ItemRowView(title = R.string.spr_transaction_confirmed_using_uae_pass_terms)
        ItemRowView(title = R.string.spr_traffic_fine_terms)

        Box(modifier = Modifier.padding(16.dp)) {
            RtaOneTextButton(
                PrimaryButton(
                    onClick = {
                        onClickContinue()
                    },
                    enabled = true,
                    text = stringResource(id = R.string.confirm_and_continue ),
                )
            )
        }
    }
}

/**
 * Draws one bullet line; title must be a string resource id, because it is resolved with
 * stringResource.
 */
@Composable
private fun ItemRowView(@StringRes title : Int) {
    Row(
        modifier = Modifier.padding(start = 16.dp,top = 2.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both texts turn off font padding and share a 12 sp size, so the bullet lines up with the
        // first line of a wrapped term.
        Text(
            text = "\u2022",
            modifier = Modifier.padding(end = 8.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 12.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
        Text(
            text = stringResource(id = title),
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 12.sp,
                lineHeight = 15.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
}
