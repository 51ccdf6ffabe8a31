/*
 * Renders the Emirates ID verification screen. It collects an ID number through a text field and
 * an expiry date through a date picker, and passes each change to EmiratesIDVerificationViewModel.
 * Most of what the screen shows comes from the view model's uiState, collected as Compose state:
 * field values, the loader, and the traffic-file, OTP and remote-error flags. Flags that only the
 * screen controls, such as the help sheets and the local error sheet, live in remembered or
 * saveable booleans. The view model receives the NavController in a one-time effect, before
 * anything the user does on the screen can reach it.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.vldl.electric_scooter_license.viewmodels.EmiratesIDVerificationViewModel
import java.util.Calendar
import java.util.Date

/**
 * All modal sheets are composed before the Scaffold and take their visibility from flags. A sheet
 * appears by setting its flag, not by calling a function. The form sits in a weighted column above
 * the continue button, and the loader overlay comes after it.
 */
@Composable
fun EmiratesIDVerificationView(navController: NavController, viewModel:EmiratesIDVerificationViewModel){
    val context = LocalContext.current
    var isSheetVisible by remember { mutableStateOf(true) }
    // The help sheet starts visible, so it opens on first entry. Because the flag is saveable, a
    // sheet the user has dismissed stays closed after a configuration change. The info icon in the
    // ID field sets it back to true.
    var isBottomSheetVisible by rememberSaveable { mutableStateOf(true) }
    // Each emission from uiState recomposes this function. Every viewState.value read below sees
    // the latest snapshot.
    var viewState = viewModel.uiState.collectAsState()
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    // The flag uses remember, not rememberSaveable, so it resets when the composition is
    // recreated. In that case setController runs again with the current NavController.
    var isInitialized by remember { mutableStateOf(false) }

    // Setting isInitialized to true restarts this effect because it is the key. The guard turns
    // that second run into a no-op, so setController runs once per composition.
    LaunchedEffect(key1 =  isInitialized ) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }
    // Opened only by the top bar's right icon. The sheet reports its new visibility through
    // onDismiss, and that value is stored as is.
    var isInfoSheetOpen by rememberSaveable { mutableStateOf(false) }
    ModalSheet(isVisible = isInfoSheetOpen, onDismiss = {
        isInfoSheetOpen = it
    }, shape = shape, elevation = 0.dp, backgroundColor = pure_white_color, content = EmiratesIDVerificationInfoSheetContent)

    // These are the initial year, month and day shown by the picker. They are read from a fresh
    // Calendar on every recomposition, so the dialog always opens on today.
    val mYear: Int
    val mMonth: Int
    val mDay: Int


    val mCalendar = Calendar.getInstance()

    mYear = mCalendar.get(Calendar.YEAR)
    // Calendar.MONTH is zero-based: January gives 0. The picker callback therefore adds 1 before
    // formatting.
    mMonth = mCalendar.get(Calendar.MONTH)
    mDay = mCalendar.get(Calendar.DAY_OF_MONTH)

    mCalendar.time = Date()

    // Declaring a string value to
    // store date in string format
    val mDate = remember { mutableStateOf("") }

    // Declaring DatePickerDialog and setting
    // initial values as current values (present year, month and day)
    val mDatePickerDialog = DatePickerDialog(
        context, R.style.MyDatePickerStyle,
        { _: DatePicker, mYear: Int, mMonth: Int, mDayOfMonth: Int ->
            val month = if (mMonth+1 < 10) {
                "0${mMonth+1}"
            } else {
                (mMonth+1).toString()
            }
            // The callback's parameters shadow the outer mYear and mMonth, so the values formatted
            // here are the ones the user picked. Day and month are zero-padded to two digits so
            // the string always has the form year-MM-DD.
            val day = if (mDayOfMonth < 10) {
                "0$mDayOfMonth"
            } else {
                mDayOfMonth.toString()
            }
            // Worked example: picking the fifth day of the third month gives mMonth = 2 and
            // mDayOfMonth = 5. That yields month "03" and day "05", so the result is
            // "<year>-03-05".
            mDate.value = "$mYear-$month-$day"
            if (mDate.value.isNotEmpty()) {
                // This is the only route by which a date reaches the view model. The expiry text
                // field is disabled and never receives typed input.
                viewModel.setEmiratesIdExpiry(mDate.value)

            }
        }, mYear, mMonth, mDay
    )

    // The sheet is driven by the saveable flag from above. Both the initial state and the ID
    // field's info icon can open it.
    ModalSheet(isVisible = isBottomSheetVisible, onDismiss = {
        isBottomSheetVisible = it
    }, shape = shape, elevation = 0.dp, backgroundColor = pure_white_color, content = EmiratesIDVerificationModalSheetContent)

    // Visibility comes from the view model's state. On dismiss, the new value is written straight
    // into the current state object's showTrafficSheet property rather than through a view-model
    // method. The card's button navigates.
    ModalSheet(isVisible = viewState.value.showTrafficSheet, onDismiss = {viewState.value.showTrafficSheet = it}, shape = shape, elevation = 0.dp, backgroundColor = pure_white_color) {
        HideSoftKeyboardKeyboard()

        LinkTrafficFileCard {
            navController.navigate("")
        }
    }

    // The local flag keeps this sheet open after the view-model trigger has been reset. It closes
    // only through onDismiss.
    ModalSheet(isVisible = isErrorSheetVisible,onDismiss = {isErrorSheetVisible = it } , shape = shape, backgroundColor = pure_white_color){
        HideSoftKeyboardKeyboard()
        // When the view-model flag is null, the first argument falls back to true. The message
        // text comes from errorMsg in the same state snapshot.
        AlertErrorMessage(viewState.value.isRemoteErrorSheetVisible ?: true,stringResource(R.string.common_something_wrong),viewState.value.errorMsg)
    }
    // This runs on every recomposition. When the remote error flag is true, it first opens the
    // local sheet and then calls resetRemoteErrorState. The view model's flag therefore works as a
    // one-shot trigger, and the sheet's lifetime depends only on isErrorSheetVisible.
    OpenErrorSheet(  openSheet = {  isErrorSheetVisible =true }, isVisible = viewState.value.isRemoteErrorSheetVisible, reset =  { viewModel.resetRemoteErrorState() })

    // onDismiss does nothing here, so the user cannot close the OTP sheet from this screen. It
    // leaves the composition only when showOtpVerificationSheet turns false.
    if(viewState.value.showOtpVerificationSheet){
        ModalSheet(isVisible = true, onDismiss = {}, false, shape = shape, elevation = 0.dp, backgroundColor = pure_white_color) {
            OtpVerificationSheet(viewModel = viewModel, events = {
            })
        }
    }
    // The back icon pops the back stack. The right icon opens the info sheet declared above.
    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = stringResource(id = R.string.electrical_scooter_driving_permit),
                leftIcon = R.drawable.ic_back,
                onNavigationUp = { navController.popBackStack() },
                rightIcon = R.drawable.info_alharees,
                rightAction = { isInfoSheetOpen = true },
            )
        },
        backgroundColor = color_F6F6F6,
    ) { paddingValues ->
        Column {
            // Both children of the outer Column are weighted (0.9 and 0.1), so the form takes nine
            // tenths of the available height and the button box takes the rest.
            Column(
                modifier=Modifier
                    .fillMaxSize()
                    .weight(0.9f)
                    .padding(top = 2.dp)
                    .background(pure_white_color, shape = RoundedCornerShape(14.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.spr_identity_verification),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = pure_black_color,
                        fontSize = 16.sp,
                        lineHeight = 15.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Inherits the default number keyboard from TextFieldWithTitle. The CommonEvent
                // passed to the info click is ignored, and the click only reopens the help sheet.
                TextFieldWithTitle(
                    text = viewState.value.emirateIdNumber,
                    onValueChange = {viewModel.setEmiratesIdNumber(it)},
                    title = stringResource(id = R.string.common_emirates_id_number),
                    placeHolderTitle = stringResource(id = R.string.common_emirates_id_number_placeholder),
                    isShowIcon = true,
                    rightIconId =R.drawable.info_icon_blue_border,
                    rightIconClickEvent = { isBottomSheetVisible = true },
                    // Grey while empty, red while the number is still short, blue otherwise
                    borderStokeColor = when {
                        viewState.value.emirateIdNumber.isEmpty() -> color_D3D4D4
                        // Red only while the entry, dashes aside, is 1 to 14 characters long and
                        // made up solely of letters, digits, spaces or dashes; anything longer, or
                        // any short entry containing other characters, falls through to the blue
                        // border.
                        viewState.value.emirateIdNumber.count { it != '-' } in 1..14 &&
                                viewState.value.emirateIdNumber.all { it.isLetterOrDigit() || it.isWhitespace() || it == '-' } -> color_E71425
                        else -> color_171C8F
                    }
                )
                // The expiry field below is disabled, so it takes no keyboard input. Taps on the
                // field or on its decoration box open mDatePickerDialog, and the chosen date comes
                // back through setEmiratesIdExpiry.
                Text(
                    text = stringResource(id = R.string.common_emirates_id_expiry_date),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_53565A,
                        fontSize = 14.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
               //Enter Emirates ID Expiry Date*
                BasicTextField(
                    value = viewState.value.emirateIdExpiry,
                    onValueChange = {
                        viewModel.setEmiratesIdExpiry(it)
                    },                modifier = Modifier
                        .focusable(true)
                        .onFocusChanged { }
                        .noRippleClickable { mDatePickerDialog.show() }
                        .background(color_white),
                    enabled = false,
                    textStyle = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_53565A,
                        fontSize = 13.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    decorationBox = { innerTextField ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .noRippleClickable { mDatePickerDialog.show() }
                        ) {
                            // While the view model's expiry is empty, this shows the last date
                            // picked in this composition, held in mDate. Once the view model
                            // stores a value, only the inner text field is drawn.
                            if (viewState.value.emirateIdExpiry.isEmpty()) {
                                Text(text = mDate.value)
                            }
                            innerTextField()
                        }
                    }
                )
            }
            // Holds the continue button in the remaining tenth of the height. Its enabled state is
            // recomputed from validateFields on each recomposition.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                    .weight(0.1f)
            ) {
                // The continue button is enabled exactly when the UI state's field validation
                // passes, and a press asks the view model to look the Emirates ID up (createAuth).
                RtaOneTextButton(
                    PrimaryButton(
                        onClick = CreateAuthAction(viewModel),
                        viewState.value.validateFields(),
                        text = stringResource(id = R.string.common_continue)
                    )
                )
            }

        }
        // Composed after the Column inside the Scaffold content, so it is drawn over the form
        // whenever the state's loader flag is true.
        AppLoaderLayout(isLoading = viewState.value.loader)

    }
}

/**
 * A title label above an RTAOneTextField. The default keyboardOption is built from keyboardType,
 * so passing only keyboardType changes the keyboard. Passing keyboardOption replaces it
 * completely, and keyboardType is then ignored.
 */
@Composable
fun TextFieldWithTitle(text: String = "", onValueChange: (String) -> Unit = {}, title:String = "", placeHolderTitle: String = "Please Enter", isShowIcon:Boolean = false,
                       rightIconId: Int = R.drawable.info_icon, rightIconClickEvent: (CommonEvent) -> Unit = {},
                       keyboardType: KeyboardType = KeyboardType.Number,
                       borderStokeColor: Color = Color(0xFFD3D4D4),
                       keyboardOption: KeyboardOptions = KeyboardOptions(
                           keyboardType = keyboardType, imeAction = ImeAction.Done
                       )
) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
        style = RtaOneTheme.typography.bodyRegular.copy(
            color = color_53565A,
            fontSize = 14.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    )
    // The field reports every edit through onValueChange and shows whatever text the caller passes
    // back. The caller owns the value, so if onValueChange does not update that source, the
    // displayed text does not change.
    RTAOneTextField(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 8.dp),
        value = text,
        placeHolder = placeHolderTitle,
        showInfoIcon = isShowIcon,
        infoIcon =rightIconId,
        onInfoClick = rightIconClickEvent,
        keyboardOptions = keyboardOption,
        borderStokeColor = borderStokeColor,
        onTextChange = onValueChange
    )



}
/**
 * Bridges the view model's nullable error flag to a local sheet flag. Only true triggers it; null
 * and false do nothing. openSheet always runs before reset, so the sheet is already requested when
 * the view-model flag is handed back.
 */
@Composable
private fun OpenErrorSheet( openSheet: () -> Unit={} ,  isVisible: Boolean? = null , reset:()-> Unit ={}) {
    if(isVisible == true){
        openSheet()
        reset()
    }
}
/**
 * A card with the traffic-file icon, the dashboard card title and a full-width button. The
 * button's only behaviour is to invoke onClickToLinkLicense, which is a no-op by default.
 */
@Composable
fun LinkTrafficFileCard(onClickToLinkLicense: () -> Unit = {}) {
    Card(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 40.dp),
        shape = RoundedCornerShape(
            topStart = 6.dp, topEnd = 6.dp, bottomStart = 6.dp, bottomEnd = 6.dp
        ), backgroundColor = color_E8E8F4
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painterResource(id = R.drawable.link_traffic_icon),
                contentDescription = "traffic_file",
                modifier = Modifier.padding(top = 24.dp),
                contentScale = ContentScale.FillBounds
            )

            Text(
                text = stringResource(
                    id = R.string.dashboard_card_title
                ),
                color = color_black,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp
                ),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(start = 12.dp, top = 14.dp, end = 12.dp)
            )
            // The label comes from LinkTrafficFileButtonLabel. The disabled colours apply only if
            // the button becomes disabled, and this call leaves it enabled.
            TextButton(
                onClick = { onClickToLinkLicense() },
                modifier = Modifier
                    .padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc // disabled text color
                ),
                content = LinkTrafficFileButtonLabel
            )

        }
    }


}
