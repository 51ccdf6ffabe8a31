/*
 * Renders the other-emirate contact form: an emirate picker, English and Arabic name fields, a
 * mobile number row, an email field and a Next button, all wrapped in a loader. Field values,
 * error flags and the loader come from the view model's uiState, and edits to the names, the email
 * and the emirate choice go back through handleCommonEvent tagged with an event key, so the form
 * holds none of its own data. The only local state is the flag that opens the emirate sheet and a
 * one-time initialization flag. An OTP verification sheet sits above the form and follows uiState,
 * and Next calls createApplication once uiState.isValidContactDetails allows it.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.events.EmirateIdKeys
import com.cysaria.common.ui.theme.*
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel
import com.cysaria.vldl.common.identityverification.otpverification.OtpVerificationBottomSheet
import com.cysaria.vldl.R
import kotlinx.coroutines.launch

@Composable
fun OtherEmiratesVerificationContent(
    viewModel: OtherEmirateViewModel,
    navController: NavController
){
    // Collecting the flow as State makes every new OtherEmirateState recompose this function, so
    // every field, error text and sheet flag below reads one consistent snapshot.
    val uiState:OtherEmirateState by viewModel.uiState.collectAsState()
    val state = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Keyboard inset in pixels, 0 while the keyboard is hidden; reading it here recomposes on each
    // height change and restarts the effect keyed on it.
    val bottom: Int = WindowInsets.Companion.ime.getBottom(LocalDensity.current)
    // rememberSaveable keeps the open or closed sheet state across configuration changes, unlike
    // the plain remember used for isInitialized.
    val openEmirateSheet = rememberSaveable { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    // The emirate sheet takes 40% of the screen height
    val screenHeight = (configuration.screenHeightDp.dp * 0.4f).value.toInt().dp
    // Only the top corners are rounded so the sheet meets the bottom edge of the screen flush.
    val otpSheetShape =
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp)

    // Keeps the focused field visible when the keyboard opens
    LaunchedEffect(bottom, block = {
        coroutineScope.launch {
            // Scrolls to an offset equal to the keyboard height, so a 300 px keyboard scrolls to
            // 300 and closing it (0) scrolls back to the top. The job runs in the composition
            // scope, so a restarted effect does not cancel it; a newer animateScrollTo on the same
            // ScrollState takes over the scroll instead.
            state.animateScrollTo(bottom)
        }
    })

    // Plain remember, so the flag resets whenever this composable leaves and re-enters
    // composition, and the NavController is handed over again.
    val isInitialized = remember { mutableStateOf(false) }
    // Keyed on the flag: setting it to true restarts the effect once, and the check below then
    // skips the body, so the two calls run once per fresh flag.
    LaunchedEffect(isInitialized.value) {
        if (!isInitialized.value) {
            // Both calls receive the same NavController, setController first and initNavController
            // second.
            viewModel.setController(navController)
            viewModel.initNavController(navController)
            isInitialized.value = true
        }
    }

    // Shown while uiState.showOtpVerificationSheet is true; events raised inside it go to
    // viewModel.handleEvents. With an empty onDismissRequest, only a change in uiState closes it
    // from this screen.
    OtpVerificationBottomSheet(
        viewModel = hiltViewModel<IdentityVerificationsViewModel>(),
        mainEvents = viewModel::handleEvents,
        isSheetVisible = uiState.showOtpVerificationSheet,
        onDismissRequest = { }
    )

    // Open while openEmirateSheet is true. The dismiss callback gets a Boolean, and only false
    // clears the flag.
    ModalSheet(
        openSheet = openEmirateSheet.value,
        shape = otpSheetShape,
        tonalElevation = 0.dp,
        containerColor = com.cysaria.common.ui.theme.pure_white_color,
        onDismissRequest = { if (!it) openEmirateSheet.value = false },
        sheetContentView = {
            Box(
                modifier = Modifier
                    .height(screenHeight)
                    .fillMaxWidth()
            ) {
                // Lists uiState.emirateList; what the sheet emits goes to handleCommonEvent tagged
                // SELECTED_EMIRATE, and closeSheet clears the local flag so the ModalSheet closes.
                StringListBottomSheet(
                    title = stringResource(R.string.select_emirate_label),
                    list = uiState.emirateList,
                    event = { viewModel.handleCommonEvent(it) },
                    eventName = BottomSheetEventKeys.SELECTED_EMIRATE.name,
                    closeSheet = { openEmirateSheet.value = false },
                )
            }
        }
    )

    // Shows the loader while uiState.loader is true, with the form below as its content.
    CustomLoaderComponent(
        showLoader = uiState.loader,
    ) {
        Column(
            modifier = Modifier
               .fillMaxSize()
               .background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Inner column holding the whole form, pushed down 38 dp from the top.
            Column(
                modifier = Modifier
                  .padding(top= 38.dp)
                  .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Appending "*" marks a required field; the English name label below has none.
                Text(
                    text = stringResource(id = R.string.select_emirate_label)+"*",
                    modifier = Modifier.padding(start = 16.dp),
                    color = color_53565A,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
                // Shows uiState.selectedEmirate as its text; tapping it only sets
                // openEmirateSheet, which the ModalSheet above reads to open.
                SelectListComponent(
                    text = stringResource(id = R.string.select_emirate_label),
                    isEnabled = true,
                    data = SelectPickerData(
                        containerStartPaddingModifier = 16,
                        containerEndPaddingModifier = 16,
                        containerTopPaddingModifier = 8,
                        backgroundColor = color_white,
                        textData = SelectPickerDataTextData(
                            text = uiState.selectedEmirate,
                            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                        )
                    ),
                    bottomSheetScreen = CommonBottomSheetScreen.TitleBottomSheet,
                    openSheet = { openEmirateSheet.value = true }
                )
                Text(
                    text = stringResource(id = R.string.name_customor_english_label),
                    modifier = Modifier.padding(start = 16.dp,top = 16.dp),
                    color = color_53565A,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
                // Each edit goes to handleCommonEvent under EnglishNameChanged. The tag is grey
                // (D3D4D4) while the value is null or empty and turns 171C8F once any text exists.
                // hasError stays false, so only the message below reports a problem.
                RTAOneTextField(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                        hint = stringResource(id = R.string.name_customor_english_placeholder),
                        text = uiState.englishNameValue,
                        tagColor = if(uiState.englishNameValue.isNullOrEmpty()) com.cysaria.common.ui.theme.color_D3D4D4  else com.cysaria.common.ui.theme.color_171C8F,
                        hasError = false,
                        valueChangeHandler = { viewModel.handleCommonEvent(it) },
                        focusChangeHandler = "",
                        eventKey = EmirateIdKeys.EnglishNameChanged.name,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done),
                        singleLine = true,
                    )
                    // The empty-field message appears while uiState.isValidEnglishName is true,
                    // animating in and out as the flag changes.
                    AnimatedVisibility(visible = uiState.isValidEnglishName) {
                    Text(
                        modifier = Modifier
                           .fillMaxWidth()
                           .padding(start = 16.dp, top = 4.dp, end = 8.dp),
                        text = stringResource(id = R.string.field_can_not_be_empty),
                        color = color_E71425,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp),
                    )
                }
                // Label for the Arabic name, marked required with "*".
                Text(
                    text = stringResource(id = R.string.name_customor_arabic_label)+"*",
                    modifier = Modifier.padding(start = 16.dp,top = 16.dp),
                    color = color_53565A,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
                // Same colour and event rules as the English field, keyed ArabicNameChanged; no
                // keyboardType is set, so the default keyboard is used.
                RTAOneTextField(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    hint = stringResource(id = R.string.name_customor_arabic_placeholder),
                    text = uiState.arabicNameValue,
                    tagColor = if(uiState.arabicNameValue.isNullOrEmpty()) com.cysaria.common.ui.theme.color_D3D4D4  else com.cysaria.common.ui.theme.color_171C8F,
                    hasError = false,
                    valueChangeHandler = { viewModel.handleCommonEvent(it) },
                    focusChangeHandler = "",
                    eventKey = EmirateIdKeys.ArabicNameChanged.name,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    singleLine = true,
                )
                // The empty-field message follows uiState.isValidarabicName in the same way.
                AnimatedVisibility(visible = uiState.isValidarabicName) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 4.dp, end = 8.dp),
                        text = stringResource(id = R.string.field_can_not_be_empty),
                        color = com.cysaria.common.ui.theme.color_E71425,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp),
                    )
                }
                // Label for the mobile number row.
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.common_mobile_number_input_label),
                    modifier = Modifier.padding(start = 16.dp,top = 16.dp),
                    color = color_53565A,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
                // The card border repeats the tag-colour rule on uiState.mobileNumber: grey while
                // null or empty, 171C8F otherwise.
                Card(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .background(Color.Transparent),
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(width = 1.dp, color =  if(uiState.mobileNumber.isNullOrEmpty()) com.cysaria.common.ui.theme.color_D3D4D4  else com.cysaria.common.ui.theme.color_171C8F),
                    elevation = 0.dp
                ) {
                    // The fixed +971 prefix and the number field; edits reach the view model as mobile-number changes.
                    OtherEmiratesMobileNumberRow(viewModel, viewModel.uiState.collectAsState())
                }
                // The empty-field message for the mobile number shows while
                // uiState.isValidMobileNumber is true.
                AnimatedVisibility(visible = uiState.isValidMobileNumber) {
                    Text(
                        modifier = Modifier
                           .fillMaxWidth()
                           .padding(start = 16.dp, top = 4.dp, end = 8.dp),
                        text = stringResource(id = R.string.field_can_not_be_empty),
                        color = com.cysaria.common.ui.theme.color_E71425,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp),
                    )
                }
                // The explicit fontSize argument overrides the size in the bodyRegular style,
                // giving 14 sp like the other labels.
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.common_email)+"*",
                    modifier = Modifier.padding(start = 16.dp,top = 16.dp),
                    color = color_53565A,
                    fontSize = 14.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
               // Unlike the other text fields, hasError is bound to uiState.showEmailError, and
               // focus changes are tagged EmailFocused while edits are tagged EmailChanged;
               // ImeAction.Next moves focus on instead of closing the keyboard.
               RTAOneTextField(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp,end = 16.dp,bottom = 6.dp),
                    hint = stringResource(id = com.cysaria.common.R.string.common_email_placeholder),
                    text = uiState.email,
                    tagColor = if(uiState.email.isNullOrEmpty()) com.cysaria.common.ui.theme.color_D3D4D4  else com.cysaria.common.ui.theme.color_171C8F,
                    hasError = uiState.showEmailError,
                    valueChangeHandler = { viewModel.handleCommonEvent(it) },
                    focusChangeHandler = CreateAccountEvent.EmailFocused.name,
                    eventKey = CreateAccountEvent.EmailChanged.name,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                )
                // Shows the email-specific error text under the same showEmailError flag that
                // marks the field as in error.
                AnimatedVisibility(visible = uiState.showEmailError) {
                    Text(
                        modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp, end = 8.dp),
                        text = stringResource(id = R.string.email_input_error_message),
                        color = com.cysaria.common.ui.theme.color_E71425,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp),
                    )
                }
            // Gives the Next button 16 dp side margins and 10 dp above and below.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp)
              ) {

                // The button stays disabled until uiState.isValidContactDetails is true; a click
                // calls createApplication on the view model, and this screen then reacts only to
                // the uiState it emits, such as the loader or the OTP sheet flag.
                RtaOneTextButton(
                    PrimaryButton(
                        { viewModel.createApplication() },
                        enabled = uiState.isValidContactDetails,
                        text = stringResource(id = com.cysaria.common.R.string.common_next)

                    )
                )
            }
                }
        }
    }
}
