/*
 * Compose screen where the user picks how to pay for parking and then confirms or cancels. The
 * view model's uiState supplies the option list, the current selection, a loading flag and
 * one-shot flags for the error and public-holiday sheets, and the screen sends selections and
 * button events back to the view model. The view model gets the nav controller and the purchase
 * arguments before anything else, in a guarded LaunchedEffect. The pay button handles SmsPay on
 * the screen by launching an SMS intent, or by showing an alert if no app can take it. Every other
 * option goes to the view model as a PayClicked component event.
 */
package com.cysaria.parking.searchParking

import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.OpenSheetThroughState
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.components.GenericErrorSheetDataClass
import com.cysaria.common.components.GenericErrorSheetWithActions
import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.components.PaymentOptionData
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.alertdialog.TitledAlertDialog
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.dao.PaymentArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PaymentOptionKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_1162DD
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.parking.R
import com.cysaria.common.components.PaymentOptionSelectionRadioButton

/**
 * Hosts the top bar, the option list, the pay and cancel buttons, the SMS alert and two modal
 * sheets, and draws all of them from the collected screenState.
 */
@Composable
fun PaymentOptionScreen(viewModel: PaymentOptionViewModel, navController: NavController, arguments: PaymentArguments) {

    // Each new value in uiState recomposes the screen, and the labels, enabled flags and sheet
    // triggers below are rebuilt from it.
    val screenState by viewModel.uiState.collectAsState()
    // These flags belong to the sheets themselves and are kept apart from the view model's
    // one-shot flags, so a sheet stays open after the view model flag is reset; rememberSaveable
    // keeps them across a configuration change.
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }
    val isVisiblePublicHolidaySheet = rememberSaveable { mutableStateOf(false) }

    // Alert shown when SMS payment is not available on the device
    val openDialog = remember { mutableStateOf(false) }
    // The dialog shows only after the pay onClick below finds no activity for the SMS intent, and
    // dismissing it clears the flag.
    if (openDialog.value) {
        TitledAlertDialog(title = stringResource(R.string.alert_title),
            titleStyle = RtaOneTheme.typography.semiBoldHeading.copy(
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            description = stringResource(R.string.alert_sms_not_available),
            descriptionStyle = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 13.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            onDismiss = {
                openDialog.value = false
            })
    }

    // Both modal sheets use this shape, with only the top corners rounded.
    val bottomSheetShape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
    )


    // This uses remember, not rememberSaveable, so a recreated composition starts at false and
    // repeats the setup calls below.
    var isInitialized by remember { mutableStateOf(false) }

    // The effect is keyed on the flag, so setting it to true starts the effect one more time, and
    // the guard makes that second run do nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            // The view model gets the nav controller before the purchase arguments are saved.
            viewModel.setController(navController)
             Log.e("BundleMscp",arguments.mscpBundle.toString())
            viewModel.saveInitiatePurchase(arguments)
            isInitialized = true
        }

    }

    val context = LocalContext.current
    // The result callback is empty; the launcher only opens the SMS app, and the screen does not
    // read what comes back.
    val sendSMSLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { })

    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            title = stringResource(R.string.parking_payments),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            onNavigationUp = { navController.popBackStack() }
        )
    }, backgroundColor = color_F6F6F6) { innerPadding ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)) {
            Column(modifier = Modifier.align(Alignment.TopCenter)) {
                Spacer(modifier = Modifier.height(24.dp))
                // The summary card appears only for the MultiStory parking filter; for any other
                // filter the list follows the top spacers directly.
                if (arguments.parkingFilter == ParkingFilter.MultiStory) Card(
                    modifier = Modifier
                        .padding(start = 0.dp, end = 0.dp)
                        .fillMaxWidth()
                        .height(69.dp),
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = color_E8E8F4,
                    contentColor = RtaOneTheme.colors.pureWhiteColor
                ) {
                    PaymentFilterCardContent(arguments = arguments)
                }


                Spacer(modifier = Modifier.height(24.dp))
                // The screen holds no selection of its own, so a tap changes the view model, and
                // the new selectedOption comes back through uiState to mark the radio button.
                ListOfPaymentSelectionGroup(
                    screenState.paymentOptionData,
                    screenState.selectedOption,
                    { viewModel.onOptionSelected(it) }
                )
            }

            Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                // The label comes from comparing selectedOption with enum names, so SmsPay gives
                // the pay-via text, a space, then the SMS text; null or any other name gives the
                // plain confirm label.
                val buttonLabel = when {
                    (screenState.selectedOption == ParkingEnumPaymentOptions.ParkingAccountPay.name) -> stringResource(
                        R.string.parking_pay_via_btn
                    ) + " " + stringResource(R.string.parking_account)
                    (screenState.selectedOption == ParkingEnumPaymentOptions.SmsPay.name) -> stringResource(
                        R.string.parking_pay_via_btn
                    ) + " " + stringResource(R.string.parking_sms)
                    (screenState.selectedOption == ParkingEnumPaymentOptions.CreditOrDebitPay.name)-> stringResource(
                        R.string.parking_pay_via_btn
                    ) + " " + stringResource(R.string.parking_cards)
                    (screenState.selectedOption == ParkingEnumPaymentOptions.ApplePay.name)-> stringResource(
                        R.string.parking_pay_via_btn
                    ) + " " + stringResource(R.string.parking_apple_pay)
                    else -> stringResource(R.string.parking_confirm_pay_btn)
                }
                RtaOneTextButton(
                    data = payButton(
                        eventHandler = viewModel::handleCommonEventStates,
                        clickEventKey =PaymentOptionKeys.PayClicked.name,
                        enabled = screenState.selectedOption?.isNotEmpty() ?: false,
                        selectedOption = screenState.selectedOption?:"",
                        label = buttonLabel,
                        onClick = {
                            val smsIntent = viewModel.getSmsIntent(screenState)
                            if (smsIntent.resolveActivity(context.packageManager) != null) {
                                sendSMSLauncher.launch(smsIntent)
                            } else {
                                openDialog.value = true
                            }
                        }
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                RtaOneTextButton(
                    data = toCancelButton(
                        onClick = {
                            navController.popBackStack()
                        }
                    )
                )
                Spacer(modifier = Modifier.height(30.dp))
            }

            AnimatedVisibility(
                screenState.isLoading, modifier = Modifier.align(Alignment.Center)
            ) {
            }
        }
    }
    // The error sheet shows the generic message with the remote message from the view model, and
    // closing it writes the visibility back into the saveable flag.
    ModalSheet(isVisible = isErrorSheetVisible.value,
        onVisibilityChange = { isErrorSheetVisible.value = it },
        topCornerRadius = bottomSheetShape,
        sheetBackgroundColor = pure_white_color) {
        HideSoftKeyboardKeyboard()
        AlertErrorMessage(
            screenState.isError,
            stringResource(com.cysaria.common.R.string.common_something_wrong),
            screenState.remoteErrorMessage
        )
    }
    // This turns the view model's one-shot error flag into the local sheet flag, then clears the
    // view model flag.
    OpenErrorSheet(
        { isErrorSheetVisible.value = true },
        screenState.isErrorSheetVisible,
        {
            viewModel.resetErrorSheetState()
        }
    )

    // In the holiday sheet, Yes sends PublicHolidayYesClick to the view model, and dismissing it
    // only closes the sheet on the screen.
    ModalSheet(isVisible = isVisiblePublicHolidaySheet.value,
        onVisibilityChange = { isVisiblePublicHolidaySheet.value = it },
        topCornerRadius = bottomSheetShape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = pure_white_color) {
        HideSoftKeyboardKeyboard()

        val date = screenState.afterHolidayParkingStartTime
        // The body joins the free-parking text, a newline and a space, then
        // afterHolidayParkingStartTime, which appears exactly as the view model supplies it.
        val desc = stringResource(id = R.string.Parking_free_today_desc)+ "\n " + date
        GenericErrorSheetWithActions(
            GenericErrorSheetDataClass(
                title = stringResource(id = R.string.Parking_free_today_title),
                descriptionMessage = desc,
                resIcon = R.drawable.holiday_bottomsheet_icon,
                leftActionKey = PaymentOptionKeys.PublicHolidayYesClick.name,
                events = { viewModel.handleCommonEventStates(it) },
                leftActionTitle = stringResource(id = com.cysaria.common.R.string.common_yes),
                rightActionTitle = stringResource(id = com.cysaria.common.R.string.common_no),
                leftActionTextStyle =RtaOneTheme.typography.semiBoldHeading.copy(color = color_1162DD, fontSize = 12.sp),
                rightActionTextStyle =RtaOneTheme.typography.bodyRegular.copy(color = pure_black_color, fontSize = 12.sp),
                onDismiss  ={
                    isVisiblePublicHolidaySheet.value = false
                }
                )
        )

    }
    // This uses the same open-then-reset handoff as OpenErrorSheet, through the shared helper, for
    // the holiday flag.
    OpenSheetThroughState(
        openSheet = { isVisiblePublicHolidaySheet.value = true },
        isVisible = screenState.isVisiblePublicHolidaySheet,
        reset = { viewModel.resetPublicHolidaySheetState() }
    )
}

/**
 * This runs during composition, and when isVisible is true it opens the sheet first and then
 * resets, so the later false value does not close the sheet; null and false do nothing.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    if (isVisible == true) {
        openSheet.invoke()
        reset.invoke()
    }
}

/**
 * Each option gets one radio button, matched to the selection by the name of its isMethod enum,
 * and an empty list draws an empty column.
 */
@Composable
fun ListOfPaymentSelectionGroup(
    options: List<PaymentOptionData>,
    selectedOption: String?,
    onOptionSelected: (String) -> Unit,
    modifier: Modifier = Modifier.wrapContentHeight()
) {
    Column(modifier = modifier) {
        options.forEach { option ->
            val isSelected = option.isMethod.name == selectedOption
            // The price is passed as text using the default toString of the price value, with no
            // formatting done here.
            PaymentOptionSelectionRadioButton(isSelected = isSelected,
                onSelected = { onOptionSelected(option.isMethod.name) },
                price = option.price.toString(),
                selectedColor = pure_blue_color,
                unSelectedColor = color_A9AAAC,
                isLowBalance = option.isLowBalance,
                isPriceVisible = option.isPriceVisible,
                paymentType = option.isMethod)
            // The spacer follows every row, the last one included.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Builds the pay button's data; the action is remembered with the selection, onClick, handler and
 * key as keys, so a change to any of them makes a new action.
 */
@Composable
private fun payButton(
    eventHandler: (CommonEvent) -> Unit = {},
    clickEventKey: String,
    label: String,
    enabled: Boolean,
    onClick: () -> Unit = {},
    selectedOption:String
) = ButtonData(buttonText = label,
    btnFontSize = 12,
    roundedCorner = 6,
    backgroundColor = pure_blue_color,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = pure_white_color,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    action = remember(selectedOption,onClick,eventHandler,clickEventKey){
        {
            // SmsPay is the only option that runs the onClick from the screen; every other
            // selection sends a ComponentClickedEvent with the given key to the view model.
            if (selectedOption == ParkingEnumPaymentOptions.SmsPay.name) onClick()
            else eventHandler(CommonEvent.ComponentClickedEvent(clickEventKey))
        }
    }, customWidth = -1, customHeight = 48, viewSize = "custom", enabled = enabled)

/**
 * Builds an outlined cancel button with a blue border and text on white, whose remembered action
 * only calls onClick and is rebuilt when onClick changes.
 */
@Composable
fun toCancelButton(onClick: () -> Unit = {}) = ButtonData(buttonText = stringResource(com.cysaria.common.R.string.common_cancel),
    btnFontSize = 12,
    roundedCorner = 6,
    borderStroke = 1,
    contentColor = RtaOneTheme.colors.pureBlueColor,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    backgroundColor = RtaOneTheme.colors.pureWhiteColor,
    action = remember(onClick){
        {
            onClick()
        }
    }, customWidth = -1, customHeight = 48, viewSize = "custom", borderStrokeColor = RtaOneTheme.colors.pureBlueColor
)
