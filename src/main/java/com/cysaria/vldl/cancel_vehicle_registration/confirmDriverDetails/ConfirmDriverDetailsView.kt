/*
 * Shows the driver-confirmation step of cancelling a vehicle registration: a card with the
 * selected driver's English name, Arabic name and nationality, with Back and Continue buttons
 * below it. The public entry collects the view model's UI state and passes each snapshot to a
 * private overload, which owns the sheet flags; the entry then emits a loader driven by the
 * state's loader field. Continue hands control to the view model and moves on only when the view
 * model calls back. System back, the app bar arrow and the Back button all open an exit
 * confirmation sheet, and confirming it clears the back stack to the service details screen. A
 * remote error reported in state is turned, during composition, into a local flag that shows an
 * alert sheet.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.hideDigits
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.common.CancelRegistrationExitBottomSheet

@Composable
fun ConfirmDriverDetailsView(
    vm: ConfirmDriverDetailsVM = hiltViewModel(),
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController,
) {
    // The no-argument collectAsState works on a StateFlow, so each new emission recomposes this
    // function and both the content and the loader are redrawn from the latest snapshot.
    val state = vm.uiState.collectAsState()
    ConfirmDriverDetailsView(
        onClickNextButton = onClickNextButton,
        extra,
        vm,
        state.value,
        navController
    )
    // Emitted after the screen content and driven only by the loader field, independent of which
    // sheets are open.
    AppLoaderLayout(
        isLoading = state.value.loader
    )
}

/**
 * The suppression covers work done directly in composition, such as the calls that OpenErrorSheet
 * makes when it sees an error.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
private fun ConfirmDriverDetailsView(
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    vm: ConfirmDriverDetailsVM,
    state: ConfirmDriverDetailsState,
    controller: NavController,
) {
    // Holds whether the remote-error sheet is open; rememberSaveable keeps the value across
    // configuration changes, so an open sheet stays open after rotation.
    val modalSheetState = rememberSaveable { mutableStateOf(false) }

    val countryCodeSheetState = rememberSaveable { mutableStateOf(false) }

    // Shared by the system back handler, the app bar arrow and the Back button, so each of them
    // opens the exit confirmation instead of leaving the screen directly.
    val isCancelBottomSheetOpen = rememberSaveable { mutableStateOf(false) }

    val compColor: Color = pure_white_color
    // Both sheets use this shape, with only the top corners rounded.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    ModalSheet(
        visible = modalSheetState.value,
        onDismiss = { modalSheetState.value = it },
        shape = shape,
        backgroundColor = compColor
    ) {
        HideSoftKeyboardKeyboard()
        // A null isRemoteErrorSheetVisible counts as an error here through the elvis default of
        // true, while OpenErrorSheet acts only on an explicit true.
        AlertErrorMessage(
            isError = state.isRemoteErrorSheetVisible ?: true,
            titleAlert = stringResource(id = R.string.common_something_wrong),
            messageAlert = state.errorMsg
        )
    }
    // Runs on every recomposition. When the state reports a remote error, it sets the local sheet
    // flag and then calls resetRemoteErrorState, so from then on the sheet's visibility depends on
    // the saved local flag and not on the view model's value.
    OpenErrorSheet(
        openSheet = {
            modalSheetState.value = true
        },
        state.isRemoteErrorSheetVisible,
        vm::resetRemoteErrorState,
    )

    ModalSheet(
        visible = isCancelBottomSheetOpen.value,
        onDismiss = { isCancelBottomSheetOpen.value = it },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = compColor
    ) {
        HideSoftKeyboardKeyboard()
        CancelRegistrationExitBottomSheet(
            onDismiss = vm::resetRemoteErrorState,
            onConfirm = { navigateBack(controller) }
        )
    }

    // Intercepts system back for as long as this screen is composed, so nothing is popped here;
    // leaving happens only through the sheet's confirm action.
    BackHandler {
        isCancelBottomSheetOpen.value = true
    }

    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.spr_export_outside_uae),
                leftIcon = R.drawable.ic_back, onNavigationUp = {
                    isCancelBottomSheetOpen.value = true
                },
                backgroundColor = COLOR_BACKGROUND_GRAY
            )
        },
        backgroundColor = COLOR_BACKGROUND_GRAY
    ) { paddingValues ->
        ScreenContent(
            vm,
            state,
            onClickNextButton,
            extra,
            onClickBackButton = {
                isCancelBottomSheetOpen.value = true
            },
            {
                countryCodeSheetState.value = true
            },
        )
    }
}

@Composable
private fun ScreenContent(
    vm: ConfirmDriverDetailsVM,
    state: ConfirmDriverDetailsState,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    onClickBackButton: () -> Unit,
    onOpenCountryCodeSheet: () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weights split the column's full height about 87 to 13 between the scrollable details
        // and the button bar. For example, 800dp of height gives the list about 696dp and the bar
        // about 104dp. The card scrolls if it is taller than its share.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .weight(0.87f)
        ) {
            item {
                DriverDetailsView(extra)
            }
        }
        // Bottom alignment keeps the buttons at the lower edge of their 13 percent band.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .wrapContentHeight()
                .weight(0.13f)
                .align(alignment = Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Bottom
        ) {
            // Both boxes weigh 1f, so each button gets half of the row's width after the 16dp side
            // padding. The second box's 8dp start padding falls inside its half and forms the gap
            // between the buttons.
            Box(modifier = Modifier.weight(1f)) {
                RtaOneTextButton(
                    data = PrimaryOutlineButton(
                        onClick = onClickBackButton,
                        enabled = true,
                        text = stringResource(id = R.string.common_back),
                    )
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp)
            ) {
                // Continue does not navigate by itself. It passes extra to
                // selectDestinationCountryForDriver and forwards the same extra to
                // onClickNextButton only when the view model invokes the callback, so if no
                // callback comes the user stays on this screen.
                RtaOneTextButton(
                    data = PrimaryButton(
                        onClick = {
                            vm.selectDestinationCountryForDriver(extra) {
                                onClickNextButton(extra)
                            }
                        },
                        enabled = true,
                        text = stringResource(id = R.string.common_continue)
                    )
                )
            }
        }
    }
}

/**
 * Reads everything from extra alone, with no view model, so it can be composed wherever a screen
 * extra is at hand.
 */
@Composable
internal fun DriverDetailsView(extra: CancelVehicleRegistrationScreenExtra) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        shape = RoundedCornerShape(6.dp)
    ) {
        // The heading box applies its 4dp padding before clip and background, so the grey band
        // sits 4dp inside the card's top and sides, with only its top corners rounded.
        Column {
            // 1. Heading Section with Background
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)) // Corner radius of 6dp
                    .background(color_F6F6F6), // Apply background color #F6F6F6
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(id = R.string.spr_drive_details),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
                )
            }

            // 2. Key-Value Rows (Minimum 42dp height)
            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Names are shown as stored only when selectedDriverType equals "MY_SELF" exactly.
                // Any other value, null included, passes the name through hideDigits, here with
                // arguments 1 and 0.
                val inOtherLanguage =
                    if (extra.selectedDriverType == "MY_SELF") {
                        extra.selectedDriverLicenseData?.ownerEnglishName.toString()
                    } else {
                        hideDigits(extra.selectedDriverLicenseData?.ownerEnglishName.toString(),
                            1, 0
                        )
                    }
                Text(
                    text = stringResource(id = R.string.spr_name_in_english),
                    modifier = Modifier.padding(start = 16.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                )
                // Because the spacer carries weight, the row expands to the available width and
                // the spacer takes whatever is left, which pushes the value text to the end edge.
                Spacer(modifier = Modifier.weight(1f)) // fill gap
                Text(
                    text = inOtherLanguage,
                    modifier = Modifier.padding(end = 16.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyBold.copy(fontSize = 12.sp),
                )
            }

            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(top = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same rule as the English name, but the Arabic name goes through hideDigits with
                // arguments 0 and 1.
                val inArabicLanguage =
                    if (extra.selectedDriverType == "MY_SELF") {
                        extra.selectedDriverLicenseData?.ownerArabicName.toString()
                    } else {
                        hideDigits(extra.selectedDriverLicenseData?.ownerArabicName.toString(),
                            0, 1
                        )
                    }
                Text(
                    text = stringResource(id = R.string.spr_name_in_arabic),
                    modifier = Modifier.padding(start = 16.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                )
                Spacer(modifier = Modifier.weight(1f)) // fill gap
                Text(
                    text = inArabicLanguage,
                    modifier = Modifier.padding(end = 16.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyBold.copy(fontSize = 12.sp),
                )
            }

            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(top = 5.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.spr_nationality_cancel),
                    modifier = Modifier.padding(start = 16.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                )
                Spacer(modifier = Modifier.weight(1f)) // fill gap
                // Nationality is shown the same way for every driver type and is never passed
                // through hideDigits.
                Text(
                    text = extra.selectedDriverLicenseData?.driverNationality?.getName().toString(),
                    modifier = Modifier.padding(end = 16.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyBold.copy(fontSize = 12.sp),
                )
            }

        }
    }
}

/**
 * Emits no UI; it acts as a trigger that runs during composition each time its caller recomposes.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {},
) {
    // Only an explicit true acts, so false and null leave the sheet flag untouched. The reset
    // comes after openSheet, so the sheet flag is already set when the view model's flag is
    // cleared.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

/**
 * Although callers use it to exit, it navigates forward to the service details destination. Before
 * that, popUpTo on the current graph's id removes that graph's entries from the back stack, so
 * pressing back on service details cannot return into this flow.
 */
internal fun navigateBack(navController: NavController) {
    navController.navigate(
        ServicesDirection.serviceDetails.destination,
        builder = {
            popUpTo(navController.graph.id) {
                // Inclusive also pops the graph's own entry; without it, that entry would stay on
                // the stack beneath service details.
                inclusive = true
            }
        })
}
