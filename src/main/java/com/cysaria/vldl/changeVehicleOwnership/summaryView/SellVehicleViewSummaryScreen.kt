/*
 * Shows the summary step of selling a vehicle: a scrolling list built from the passed-in extra, a
 * terms checkbox, and a Proceed button that asks the view model to submit the sell request. The
 * view model's uiState flow drives the checkbox, the Proceed button's enabled flag, the loader and
 * the error text. Two saveable booleans owned by the screen decide whether the error sheet and the
 * terms sheet are open. OpenErrorSheet copies the remote error flag from the state into the local
 * error flag and then calls the view model's reset. Back presses and the top bar's back icon both
 * go through navigateBack to the services screen.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSummaryViewScreenExtra

/**
 * Wires the view model to the layout: it collects state, owns the two sheet-visibility flags, and
 * passes lambdas down to ScreenContent so that child composables never touch the view model
 * directly. The extra carries the vehicle and buyer details shown in the summary list, and
 * navController is shared with the view model, the proceed callback and the back handling.
 */
@Composable
fun SellVehicleViewSummaryScreen(
    vm: SellVehicleViewSummaryVM = hiltViewModel(),
    extra: SellVehicleSummaryViewScreenExtra,
    navController: NavController
) {
    // Each emission of uiState recomposes this function, which re-reads loader, checkbox value,
    // error message and the remote error flag from the new state.
    val state by vm.uiState.collectAsState()
    // Saved with rememberSaveable so an open error sheet stays open across configuration changes;
    // only this composable and OpenErrorSheet's openSheet lambda set it.
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }
    // Open flag for the terms sheet, set to true when the terms text next to the checkbox is
    // tapped and flipped back by the sheet's continue button or by a dismiss request.
    val isTermAndCondition = rememberSaveable {
        mutableStateOf(false)
    }

    // Gives the view model the same NavController this screen uses; the key is Unit, so it does
    // not change between recompositions.
    LaunchedEffectOneTime(Unit) {
        vm.setController(navController)
    }

    // Only the top corners are rounded, and the same shape object is passed to both sheets so they
    // look alike.
    val bottomSheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // Error sheet. The dismiss callback stores whatever boolean ModalSheet passes, so ModalSheet
    // decides the new open state. If isRemoteErrorSheetVisible is null, the alert is still
    // rendered as an error because of the fallback to true.
    ModalSheet(
        isSheetOpen = isErrorSheetVisible.value,
        onDismissRequest = {
            isErrorSheetVisible.value = it
        },
        shape = bottomSheetShape,
        containerColor = pure_white_color,
        containedContent = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                isError = state.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(id = R.string.common_something_wrong),
                messageAlert = state.errorMsg,
            )
        }
    )

    // Terms sheet. Its continue action both ticks the checkbox in the view model and closes the
    // sheet, so reading the terms counts as accepting them.
    ModalSheet(
        isSheetOpen = isTermAndCondition.value,
        onDismissRequest = {
            isTermAndCondition.value = it
        },
        shape = bottomSheetShape,
        sheetBorderStroke = 0.dp,
        containerColor = pure_white_color,
        containedContent = {
            HideSoftKeyboardKeyboard()
            TermAndConditionBottomSheetCancel(onClickContinue = {
                vm.setCheckBoxValue(true)
                isTermAndCondition.value = isTermAndCondition.value.not()
            })
        }
    )

    // Runs on every recomposition. When the state's flag is true, it opens the local error sheet
    // and then calls the view model's reset, so the sheet's visibility depends only on the local
    // flag from then on.
    OpenErrorSheet(
        isVisible = state.isRemoteErrorSheetVisible,
        openSheet = { isErrorSheetVisible.value = true },
        reset = vm::resetRemoteErrorState
    )

    // The proceed callback hands ActivePhaseNavigation, built from this screen's NavController, to
    // the view model's submit call. The checkbox callback writes straight to the view model, so
    // the checkbox shown is whatever state.checkBoxValueChange holds.
    ScreenContent(
        state = state,
        extra = extra,
        controller = navController,
        onProceedButtonClicked = {
            vm.submitSellRequestForChangeVehicle(onClick = ActivePhaseNavigation(navController))
        },
        onTermsAndConditionsChecked = { isChecked ->
            vm.setCheckBoxValue(isChecked)
        },
        isOpenTermAndConditionSheet = {
            isTermAndCondition.value = true
        },
    )

    // The loader covers the screen while the sell request runs.
    AppLoaderLayout(
        showLoader = state.loader,
    )

}

/**
 * Content of the terms sheet: a drag-handle line, a shaded header, an intro sentence, seven
 * bulleted conditions read from string resources, and a confirm button. onClickContinue defaults
 * to a no-op, so a caller that passes nothing gets a button that does nothing.
 */
@Composable
fun TermAndConditionBottomSheetCancel(
    onClickContinue: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 12.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Centres a 32 by 3 dp divider at the top of the sheet as a handle.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp), color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The header box is 48 dp high and clipped to 6 dp corners before the background is drawn,
        // so the gray fill follows the rounded outline.
        Box(
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .height(48.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ) {
            //Header Title Text
            Text(
                text = stringResource(id = R.string.terms_conditions_label),
                modifier = Modifier.padding(start = 12.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
            )
        }
        Text(
            text = stringResource(id = R.string.spr_hereby_approve_the_terms_conditions_of_the_service),
            modifier = Modifier.padding(start = 5.dp, top = 15.dp),
            style = RtaOneTheme.typography.bodyBold.copy(fontSize = 14.sp),
        )

        // First condition row. It has 13 dp top padding to separate it from the intro text, while
        // the later rows use 2 dp. Each row is a bullet glyph plus a text, and includeFontPadding
        // is false on both so the bullet lines up with the first line of a wrapped text.
        Row(
            modifier = Modifier.padding(
                top = 13.dp, start = 16.dp, end = 16.dp
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier.padding(end = 8.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            // The 15 sp line height with 12 sp text keeps wrapped lines of one condition tight;
            // the same style is repeated in every row.
            Text(
                text = stringResource(id = R.string.spr_the_transaction_will_be_confirmed_using_uae_pass),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }

        Row(
            modifier = Modifier.padding(
                top = 2.dp, start = 16.dp, end = 16.dp
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier.padding(end = 8.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Text(
                text = stringResource(id = R.string.sor_if_the_vehicle_registration_has_expired_the_seller),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }

        Row(
            modifier = Modifier.padding(
                top = 2.dp, start = 16.dp, end = 16.dp
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier.padding(end = 8.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Text(
                text = stringResource(id = R.string.spr_the_vehicle_plate_must_be_returned_to_rta),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }

        Row(
            modifier = Modifier.padding(
                top = 2.dp, start = 16.dp, end = 16.dp
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier.padding(end = 8.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Text(
                text = stringResource(id = R.string.spr_if_the_license_plate_is_lost_you_need_to_get),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }


        Row(
            modifier = Modifier.padding(
                top = 2.dp, start = 16.dp, end = 16.dp
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier.padding(end = 8.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Text(
                text = stringResource(id = R.string.spr_all_traffic_fines_and_issues_related_to_the_vehicle),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }

        Row(
            modifier = Modifier.padding(
                top = 2.dp, start = 16.dp, end = 16.dp
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier.padding(end = 8.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Text(
                text = stringResource(id = R.string.spr_if_the_vehicle_is_mortgaged_the_mortgage_must),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }

        Row(
            modifier = Modifier.padding(
                top = 2.dp, start = 16.dp, end = 16.dp
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier.padding(end = 8.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Text(
                text = stringResource(id = R.string.spr_plates_were_not_delivered_terms),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
        // Always enabled, unlike the Proceed button on the main screen, because this button itself
        // is what sets the checkbox to true.
        Box(
            modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart
        ) {
            RtaOneTextButton(
                PrimaryButton(
                    enabled = true,
                    text = stringResource(id = R.string.confirm_and_continue),
                    onClick = onClickContinue
                )
            )
        }
    }
}


/**
 * Bridges the view model's nullable remote error flag into the screen's local sheet flag. Only an
 * exact true triggers it; null and false do nothing. openSheet is called before reset, so the
 * local flag is already set when the view model is told to reset.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

/**
 * Both the system back press and the top bar icon call this, so either one leads to the services
 * screen through ServicesDirection rather than to whatever entry is below in the back stack.
 */
internal fun navigateBack(navController: NavController) {
    ServicesDirection.navigateToServicesScreen(
        navController
    )
}

/**
 * Stateless layout for the summary: a top bar, then a column split by weight between the scrolling
 * summary list and a bottom area with the checkbox and Proceed. All actions go out through the
 * lambda parameters except back navigation, which uses controller directly.
 */
@Composable
private fun ScreenContent(
    state: SellVehicleViewSummaryViewState,
    extra: SellVehicleSummaryViewScreenExtra,
    controller: NavController,
    onTermsAndConditionsChecked: (Boolean) -> Unit,
    isOpenTermAndConditionSheet: () -> Unit,
    onProceedButtonClicked: () -> Unit
) {

    // Intercepts the system back press while this composable is in composition, and routes it the
    // same way as the top bar's back icon.
    BackHandler {
        navigateBack(controller)
    }

    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.change_vehicle_ownership_title),
                leftIcon = R.drawable.ic_back,
                backgroundColor = COLOR_BACKGROUND_GRAY,
                onNavigationUp = { navigateBack(controller) },
            )
        }, backgroundColor = color_F6F6F6
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weights 0.8 and 0.2 add up to 1, so the list gets four fifths of the column
            // height. For example, with 1000 dp available the list gets 800 dp and the bottom area
            // gets 200 dp. The list items come from the extra through sellVehicleSummaryItems.
            LazyColumn(
                modifier = Modifier.weight(0.8f),
                content = { sellVehicleSummaryItems(extra) }
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .wrapContentHeight()
                    .weight(0.2f)
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A controlled checkbox: it shows state.checkBoxValueChange and reports taps
                // upward without keeping a value of its own. Tapping its text opens the terms
                // sheet instead of toggling the box.
                TermsAndConditionsCheckBoxComponent(
                    isChecked = state.checkBoxValueChange,
                    onTermsAndConditionsChecked = onTermsAndConditionsChecked,
                    onClickTermsAndConditionsText = isOpenTermAndConditionSheet,
                )

                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart
                    ) {
                        // Enabled only while state.checkBoxValueChange is true, so a sell request
                        // cannot be submitted from this button until the terms are accepted,
                        // either by the checkbox or by the terms sheet's confirm button.
                        RtaOneTextButton(
                            PrimaryButton(
                                enabled = state.checkBoxValueChange,
                                text = stringResource(id = R.string.common_proceed),
                                onClick = onProceedButtonClicked
                            )
                        )
                    }
                }
            }
        }
    }

}

/**
 * Renders ScreenContent with a default view state, sample vehicle and buyer values, and no-op
 * callbacks. rememberNavController supplies a controller that is used only by the back handling.
 */
@Composable
private fun ScreenContent_Preview() {
    ScreenContent(
        state = SellVehicleViewSummaryViewState(),
        extra = SellVehicleSummaryViewScreenExtra(
            chassisNumber = "1244",
            plateCode = "A",
            make = "Toyota",
            model = "Prius",
            year = "2020",
            color = "White",
            plateNumber = "23456789",
            buyerNameInEnglish = "buyerNameInEnglish",
            buyerMobileNumber = "buyerMobileNumber",
            buyerTrafficFileNumber = "buyerTrafficFileNumber",
            buyerNameInnArabic = "buyerNameInnArabic",

            ),
        controller = rememberNavController(),
        onTermsAndConditionsChecked = {},
        isOpenTermAndConditionSheet = {},
        onProceedButtonClicked = {},
    )
}
