/*
 * Renders a status screen whose reference number, export details, vehicle details and fee all come
 * from the navigation extra. In this file the view model supplies only the loader flag, the remote
 * error fields and the receipt download. The public entry point collects the view model's state
 * and passes it, with the extra, to a private overload. That overload owns the error bottom sheet,
 * the title choice and the back routes, and wraps ScreenContent in a scaffold. ScreenContent
 * stacks a scrolling card built by SuccessViewCard above a Done footer. System back, the toolbar
 * arrow and Done all leave through navigateBack.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.payment.common.component.PaymentReceiptDownloadButton
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_989A9C
import com.cysaria.common.ui.theme.color_FD8D4E
import com.cysaria.common.ui.theme.gray_color_20
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.R

/**
 * Stateful entry point: the default argument resolves the view model through Hilt, and a caller
 * can pass its own instance instead.
 */
@Composable
fun CancelRegistrationSuccessView(
    vm: CancelRegistrationSuccessVM = hiltViewModel(),
    onClickBackButton: () -> Unit,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    nanController: NavController
) {
    // collectAsState needs a StateFlow here and turns it into Compose state, so each new emission
    // recomposes this function and the private overload with the latest loader and error fields.
    val state by vm.uiState.collectAsState()
    // The call resolves to the private overload because it passes a state argument the public
    // signature lacks. nanController is passed positionally in the last slot and binds to that
    // overload's controller parameter.
    CancelRegistrationSuccessView(
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton,
        extra = extra,
        vm = vm,
        state = state,
        nanController
    )
    // Drawn after the content so the loader paints on top of it whenever state.loader is true.
    AppLoaderLayout(
        isLoading = true,
        showLoader = state.loader
    )
}

/**
 * Stateless overload: everything it shows comes from its parameters, and it wires the error sheet,
 * the title, back handling and the scaffold around ScreenContent.
 */
@Composable
private fun CancelRegistrationSuccessView(
    onClickBackButton: () -> Unit,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    vm: CancelRegistrationSuccessVM,
    state: CancelRegistrationSuccessState,
    controller: NavController,
) {
    // rememberSaveable keeps the sheet's open flag across configuration changes and recreation, so
    // an error already taken from the view model stays visible after, for example, a rotation.
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Only the top corners are rounded, which suits a sheet that rises from the bottom edge.
    val shape =
        RoundedCornerShape(bottomStart = 0.dp, bottomEnd = 0.dp, topStart = 20.dp, topEnd = 20.dp)
    // Whatever Boolean ModalSheet reports through toggleSheetState is stored unchanged in the
    // local flag, which is the only input to openSheet. In the body, a null
    // isRemoteErrorSheetVisible counts as true for isError, and state.errorMsg is shown under a
    // fixed generic title.
    ModalSheet(
        openSheet = isErrorSheetVisible,
        toggleSheetState = { isClosed ->
            isErrorSheetVisible = isClosed
        },
        sheetBody = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                isError = state.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
                messageAlert = state.errorMsg
            )
        },
        roundCornerShape = shape,
        sheetBackgroundColor = pure_white_color
    )
    // Bridges the view model's error flag to the local sheet flag. When the remote flag is true,
    // the sheet is opened and the view model is asked to reset. From then on the saveable local
    // flag, not the remote one, keeps the sheet on screen.
    OpenErrorSheet(
        openSheet = {
            isErrorSheetVisible = true
        },
        isVisible = state.isRemoteErrorSheetVisible,
        reset = {
            vm.resetRemoteErrorState()
        }
    )

    // Exact, case-sensitive match: only serviceType "POSSESSIONS" gets the possession title, and
    // any other value, including null, falls back to the cancel-registration title.
    val titleRes =
        if (extra.serviceType == "POSSESSIONS")
            com.cysaria.common.R.string.spr_possession_title else com.cysaria.common.R.string.spr_cancel_vehicle_registration

    // System back is intercepted and sent to navigateBack, so it leaves the same way as the
    // toolbar arrow and the Done button rather than popping a single entry.
    BackHandler(onBack = { navigateBack(navController = controller) })

    // The top bar and the scaffold body share the same gray background, so the white card sits on
    // one continuous backdrop.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(titleRes),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                backgroundColor = COLOR_BACKGROUND_GRAY,
                onNavigationUp = { navigateBack(navController = controller) },
            )
        }, backgroundColor = COLOR_BACKGROUND_GRAY
    ) {
        // The view model goes down so the card's receipt button can use it, and the controller
        // goes down for the ServiceCenterItem entry and the Done button.
        ScreenContent(vm, state, onClickNextButton, extra, controller)
    }
    AppLoaderLayout(isLoading = true, showLoader = state.loader)
}

/**
 * Splits the available height between a scrolling area and a fixed footer that holds the Done
 * button.
 */
@Composable
private fun ScreenContent(
    vm: CancelRegistrationSuccessVM,
    state: CancelRegistrationSuccessState,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    controller: NavController
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weights are 0.87 here and 0.13 on the footer Box, so the list gets 87 percent of the
        // column height and the footer 13 percent. On a 700 dp column that is about 609 dp and 91
        // dp, and fillMaxHeight only fills the weighted share.
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(16.dp)
                .weight(0.87f)
        ) {
            // The whole card is one lazy item, so it scrolls as a single unit rather than row by
            // row.
            item { SuccessViewCard(extra, vm) }
            item {
                // A ServiceCenterItem is built with the controller and its invoke() is called
                // inside this item's scope, so whatever it emits becomes the second list row.
                with(ServiceCenterItem(controller)) { invoke() }
            }
        }

        // The footer keeps its weighted height whatever the list holds, so Done stays pinned below
        // the scrolling area.
        Box(
            Modifier
                .padding(16.dp)
                .weight(0.13f),
            contentAlignment = Alignment.TopStart
        ) {

            // Done is always enabled and calls navigateBack, the same exit as both back routes.
            RtaOneTextButton(
                data = PrimaryButton(
                    onClick = {
                        navigateBack(navController = controller)
                    },
                    enabled = true,
                    text = stringResource(id = com.cysaria.common.R.string.common_done_button)
                )
            )
        }
    }
}


/**
 * Builds the card body from extra alone; the view model is used only when the receipt download is
 * started.
 */
@Composable
internal fun SuccessViewCard(
    extra: CancelVehicleRegistrationScreenExtra,
    vm: CancelRegistrationSuccessVM
) {
    // Read here during composition because the receipt click lambda runs outside composition and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),

        ) {

        // Children are centred horizontally, but each detail Row below spreads its label and value
        // apart with a weighted Spacer.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {

            // The icon is fixed at 115 dp, and Crop scales the drawable to fill that square,
            // cutting any overflow instead of letterboxing it.
            Image(
                painter = painterResource(id = com.cysaria.common.R.drawable.pending_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 24.dp)
                    .size(115.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )

            // Status message in the accent colour, centred with 24 dp side margins so long
            // translations wrap inside the card.
            Text(
                text = stringResource(id = R.string.spr_pending_screen_message),
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                color = color_FD8D4E,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)

            )
            Spacer(Modifier.height(20.dp))


            // A 0.5 dp tall box with a background colour draws a full-width divider between the
            // status block and the detail rows.
            Box(
                modifier = Modifier
                    .height(0.5.dp)
                    .background(color_989A9C)
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 10.dp)
            )
            // Each detail row uses the same pattern: a label at the start, a weighted Spacer that
            // pushes the value to the end, and a minimum height of 42 dp.
            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(end = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = stringResource(id = R.string.reference_number),
                    modifier = Modifier.padding(start = 13.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)

                )
                Spacer(modifier = Modifier.weight(1f))

                // Reference precedence: the invoice's rtaPaymentReference wins whenever
                // userJourneyInvoice is non-null. Otherwise the journey response's
                // rtaPaymentReference is used if it is non-null and not the string "0", then
                // paymentRefNo if non-null. Otherwise the row shows only its label. For example,
                // with no invoice, rtaPaymentReference "0" and paymentRefNo "A1", the row shows
                // "A1".
                if (extra.userJourneyInvoice != null) {
                    androidx.compose.material3.Text(
                        text = extra.userJourneyInvoice?.rtaPaymentReference.toString(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp))
                } else if (extra.loadJourneyResponse?.applicationCriteria?.rtaPaymentReference != null && extra.loadJourneyResponse?.applicationCriteria?.rtaPaymentReference != "0") {
                    androidx.compose.material3.Text(
                        text = extra.loadJourneyResponse?.applicationCriteria?.rtaPaymentReference.toString(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp))
                } else {
                    // This branch runs only after both rtaPaymentReference checks above have
                    // failed.
                    if (extra.loadJourneyResponse?.applicationCriteria?.paymentRefNo != null) {
                        androidx.compose.material3.Text(
                            text = extra.loadJourneyResponse?.applicationCriteria?.paymentRefNo.toString(),
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp))
                    }
                }
            }
            // Each export and vehicle row below appears only when its own field is non-null. A
            // response without exportToCountry or vehicleInfo therefore leaves just the reference
            // row and the fee area.
            if (extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.selectedCountry?.name != null) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(end = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = stringResource(id = R.string.spr_destination),
                        modifier = Modifier.padding(start = 13.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)

                    )
                    Spacer(modifier = Modifier.weight(1f))

                    androidx.compose.material3.Text(
                        text = extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.selectedCountry?.name.toString(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp))
                }
            }
            // The row's condition checks only that exportWay is present; how its value is worded
            // is decided below.
            if (extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.exportWay != null) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(end = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = stringResource(id = R.string.spr_shipping_method),
                        modifier = Modifier.padding(start = 13.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)

                    )
                    Spacer(modifier = Modifier.weight(1f))

                    // Only the exact string "SHIPPING_AGENT" maps to the freight label, and every
                    // other non-null exportWay is shown with the driving label.
                    androidx.compose.material3.Text(
                        text = if (extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.exportWay == "SHIPPING_AGENT") (stringResource(
                            id = com.cysaria.common.R.string.spr_freight
                        ))
                        else (stringResource(id = com.cysaria.common.R.string.spr_driving)),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp))
                }
            }
            // Only englishName is read, so the agent appears in English whatever the device
            // language.
            if (extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.shippingInfo?.englishName != null) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(end = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = stringResource(id = R.string.spr_shipping_agent),
                        modifier = Modifier.padding(start = 13.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)

                    )
                    Spacer(modifier = Modifier.weight(1f))

                    androidx.compose.material3.Text(
                        text = extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.shippingInfo?.englishName.toString(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp))
                }
            }

            // Vehicle rows use 16 dp side padding and bold values, unlike the 13 dp label padding
            // of the export rows. This first one adds 10 dp on top to separate the two groups.
            if (extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer != null) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.spr_make),
                        modifier = Modifier.padding(start = 16.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)

                    )
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer.toString(),
                        modifier = Modifier.padding(end = 16.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyBold.copy(fontSize = 12.sp)

                    )
                }
            }
            // Model, year and colour rows add only 5 dp on top, so they sit closer together than
            // the gap before make.
            if (extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.model != null) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.spr_model),
                        modifier = Modifier.padding(start = 16.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)

                    )
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.model.toString(),
                        modifier = Modifier.padding(end = 16.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyBold.copy(fontSize = 12.sp)

                    )
                }
            }
            // modelYear goes through toString, so its value is printed in that type's default text
            // form.
            if (extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.modelYear != null) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.spr_year),
                        modifier = Modifier.padding(start = 16.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)

                    )
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.modelYear.toString(),
                        modifier = Modifier.padding(end = 16.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyBold.copy(fontSize = 12.sp)

                    )
                }
            }

            // As with the other vehicle fields, a null colour removes the whole row rather than
            // showing an empty value.
            if (extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.color != null) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.spr_color),
                        modifier = Modifier.padding(start = 16.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)

                    )
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.color.toString(),
                        modifier = Modifier.padding(end = 16.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyBold.copy(fontSize = 12.sp)

                    )
                }
            }


            // The extra 10 dp bottom padding spaces the vehicle block from the gray fee band, but
            // only when this row is shown.
            if (extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.chassisNumber != null) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(top = 5.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.spr_chasis_number),
                        modifier = Modifier.padding(start = 16.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)

                    )
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.chassisNumber.toString(),
                        modifier = Modifier.padding(end = 16.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyBold.copy(fontSize = 12.sp)

                    )
                }
            }
            // Gray footer band at least 82 dp tall: the receipt button and optional fee label sit
            // on the left, and the optional amount sits on the right.
            Row(
                modifier = Modifier
                    .heightIn(min = 82.dp)
                    .background(gray_color_20)
                    .padding(end = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {


                Column(modifier = Modifier) {
                    // The label here and the amount column on the right use the same test, so they
                    // appear together. A null or exactly 0.0 total hides both, while the download
                    // button below stays in either case.
                    if (extra.totalPaidAmount != 0.0 && extra.totalPaidAmount != null) {
                        androidx.compose.material3.Text(
                            text = stringResource(id = com.cysaria.common.R.string.common_text_fee_paid),
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp))
                    }
                    // The button is outside the amount check, so a receipt download is offered
                    // even when no fee is shown.
                    Box(
                        modifier = Modifier.padding(start = 16.dp, top = 10.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // A ReceiptDownloadAction is built from extra, the view model and the
                        // captured context on each click and invoked immediately.
                        PaymentReceiptDownloadButton(
                            onPaymentReceiptButtonClicked = {
                                ReceiptDownloadAction(extra, vm, context)()
                            }
                        )
                    }
                }
                // The weighted Spacer pushes the amount column to the end of the band.
                Spacer(modifier = Modifier.weight(1f))

                if (extra.totalPaidAmount != 0.0 && extra.totalPaidAmount != null) {
                    Column(modifier = Modifier) {
                        // Printed with Double's default toString, so an amount of 150 appears as
                        // "150.0", with no currency symbol or grouping added here.
                        androidx.compose.material3.Text(
                            text = extra.totalPaidAmount.toString(),
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp))

                        // The payment-method line is a fixed string resource and does not depend
                        // on anything in extra.
                        androidx.compose.material3.Text(
                            text = stringResource(id = com.cysaria.common.R.string.common_by_dubai_pay),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp))
                    }
                }
            }


        }
    }

}

/**
 * Calls its callbacks during composition whenever isVisible is exactly true; null and false do
 * nothing.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {},
) {
    if (isVisible == true) {
        // Opening comes before reset, so the local flag is already set before the view model is
        // asked to clear the remote flag.
        openSheet()
        reset()
    }
}

/**
 * Navigates to the service-details route after popping the back stack up to the current graph.
 * Back from service details therefore does not return to this screen.
 */
internal fun navigateBack(navController: NavController) {
    navController.navigate(route = ServicesDirection.serviceDetails.destination) {
        // The empty block keeps popUpTo's defaults, so inclusive stays false and only the entries
        // above the graph are removed.
        popUpTo(navController.graph.id) {}
    }
}
