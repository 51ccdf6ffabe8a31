/*
 * Builds the guest screens for booking a vehicle inspection in Compose. Every composable here
 * reads the single uiState flow of a BookAppoitmentViewModel and sends user choices back through
 * its methods or its handleEvents and handleCommonEvent handlers. The guest first picks Dubai or
 * another emirate with two radio buttons, and each choice reveals its own verification section.
 * Modal sheets for errors, OTP and the verify-type picker open from uiState flags and call view
 * model reset methods when they close. In the Dubai section, the chosen verify-type label, a
 * localized string, is matched against string resources to choose both an
 * IdentityVerificationDateTab and the identity screen to show.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.OpenSheetThroughState
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.radioButtons.SingleRadioButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.vldl.R
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel
import com.cysaria.vldl.common.identityverification.identitywithdate.IdentityWithDateIdScreen
import com.cysaria.vldl.common.identityverification.numberplate.NumberPlateScreen
import com.cysaria.vldl.common.identityverification.otpverification.IdentityVerificationRequiredOtpSheets
import com.cysaria.vldl.utils.IdentityVerificationDateTab
import com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate.OtherEmiratesVerificationContent
import com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate.OtherEmirateViewModel

/**
 * Entry screen: runs one-time view model setup, then draws a scaffold with a top bar and the guest
 * content behind a loader overlay driven by uiState.loader.
 */
@Composable
fun GuestBookInspection(
    viewModel: BookAppoitmentViewModel,
    navController: NavController
) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Held with remember, not rememberSaveable, so the flag starts false again whenever this
    // composable leaves and re-enters composition, and setup then runs again.
    var isInitialized by remember { mutableStateOf(false) }
    // Keyed on the flag. Setting it to true restarts the effect once, but the guard then skips the
    // body, so the three setup calls run a single time per composition lifetime, in the order
    // written.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setInitialElements(context, navController)
            viewModel.initNavController(navController)
            viewModel.setController(navController, context)
            isInitialized = true
        }
    }
    CustomLoaderComponent(
        showLoader = uiState.loader
    ) {
        // The content lambda receives the scaffold's PaddingValues as it and passes them to
        // guestBookContent, so the content can be offset below the top bar.
        Scaffold(
            backgroundColor = color_F6F6F6, topBar = { guestBookTopBar(navController) },  content = {
                guestBookContent(
                    viewModel,
                    navController,
                    it
                )
            }
        )
    }
}


/**
 * Main guest body: composes the error sheet, the OTP sheets and the verify-type sheet, then the
 * region question with the Dubai and other-emirate sections under it.
 */
@Composable
fun GuestContentScreen(viewModel: BookAppoitmentViewModel, navController: NavController) {
    val uiState by viewModel.uiState.collectAsState()
    val topRoundedSheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    // Overwritten from uiState.showOtpSheet on every recomposition, so the view model remains the
    // source of truth and the saved value is only a mirror.
    var showVerifyWithEro = rememberSaveable { mutableStateOf(false) }
    showVerifyWithEro.value = uiState.showOtpSheet
    val isStillWaitingForErrorVisibility = rememberSaveable {
        mutableStateOf(false)
    }
    // The visibility is true for any non-null message, but the sheet is composed only for a
    // non-empty one. For example, an errorMessage of "" sets the flag to true yet shows no sheet.
    isStillWaitingForErrorVisibility.value = uiState.errorMessage != null
    if(uiState.errorMessage?.isNotEmpty() == true) {
        // Closing this sheet calls resetErrorMessage instead of changing local state, so its
        // visibility comes back only through uiState.
        ModalSheet(
            sheetVisibility = isStillWaitingForErrorVisibility.value,
            setSheetVisibility = { viewModel.resetErrorMessage() },
            swipeEnable = true,
            sheetShape = topRoundedSheetShape,
            containerColor = pure_white_color,
            sheetContent = {
                HideSoftKeyboardKeyboard()
                AlertErrorMessage(
                    isError = true,
                    titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
                    messageAlert = if (!uiState.errorMessage.isNullOrEmpty()) uiState.errorMessage ?: "" else stringResource(id = com.cysaria.common.R.string.common_try_again_message),
                )
            }
        )
    }
    // Events from the shared identity OTP flow are routed into viewModel.handleEvents, and the
    // phone sheet follows the mirrored showOtpSheet flag.
    val identityVerificationsViewModel: IdentityVerificationsViewModel = hiltViewModel()
    IdentityVerificationRequiredOtpSheets(
        identityVerificationsViewModel = identityVerificationsViewModel,
        onEventsFromIdentityVerificationFlow = viewModel::handleEvents,
        showPhoneVerificationSheet = showVerifyWithEro.value,
        showOtpVerificationSheet = uiState.showOtpVerificationSheet,
        onDismissSheet = {},
    )
    val showVerifyWithSubmit = rememberSaveable {
        mutableStateOf(false)
    }

    // Remembered with the state holder as key, so the same lambda instance is kept across
    // recompositions. It can only open the verify-type sheet, never close it.
    val send: () -> Unit = remember(showVerifyWithSubmit) {
        { showVerifyWithSubmit.value = true }
    }


    // Hands the opener, the openVerifyWith flag from uiState and a callback that calls
    // resetSheetState to OpenSheetThroughState.
    OpenSheetThroughState(send, uiState.openVerifyWith) {
        viewModel.resetSheetState()
    }

    // Lets ModalSheet set the local visibility directly, for example to false when the sheet is
    // swiped closed.
    val showBottomSheetCallback: (Boolean) -> Unit = remember(showVerifyWithSubmit) {
        { showVerifyWithSheet: Boolean -> showVerifyWithSubmit.value = showVerifyWithSheet }
    }
    // Hides the sheet locally and also resets the view model's sheet state. It is not remembered,
    // so a new lambda is built on each recomposition.
    val showBottomSheetDismiss =  {
        showVerifyWithSubmit.value = false
        viewModel.resetSheetState()
    }

    showCheckedInSheet(
        showVerifyWithSubmit.value,
        showBottomSheetCallback,
        topRoundedSheetShape,
        viewModel,
        showBottomSheetDismiss
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .heightIn(min = 52.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.vl_inspec_guest_where_registred_radio_title),
                    style = RtaOneTypography().body1Bold.copy(
                        fontSize = 16.sp, color = Color.Black, lineHeight = 22.sp
                    ),
                    textAlign = TextAlign.Start,
                )
            }

        }
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Sends the opposite of the current selection, so a tap on a selected Dubai option
            // passes false. Taps are ignored while the loader is showing.
            SingleRadioButton(
                selected = uiState.isGuestDubaiSelected,
                onClick = { if (!uiState.loader) viewModel.onDubaiOptionSelected(!uiState.isGuestDubaiSelected) },
                text = stringResource(R.string.vl_inspec_guest_dubai_radio_opt),
                radioButtonColor = pure_blue_color,
            )
            Spacer(modifier = Modifier.height(24.dp))
            SingleRadioButton(
                selected = uiState.isOtherEmirateOptionSelected,
                onClick = { if (!uiState.loader) viewModel.onOtherEmirateSelected(!uiState.isOtherEmirateOptionSelected) },
                text = stringResource(R.string.vl_inspec_guest_other_radio_opt),
                radioButtonColor = pure_blue_color,
            )
        }

        // Each section follows its own uiState flag independently. Whether the flags exclude each
        // other is decided by the view model's selection methods.
        AnimatedVisibility(visible = uiState.isGuestDubaiSelected ) {
            DubaiVerificationContent(viewModel,navController)
        }
        AnimatedVisibility(visible = uiState.isOtherEmirateOptionSelected) {
            // Obtained inside the animated content, so this view model is requested only once the
            // other-emirate section is composed.
            val otherEmirateViewModel: OtherEmirateViewModel = hiltViewModel()
            OtherEmiratesVerificationContent(otherEmirateViewModel,navController)
        }
    }

}


/**
 * Wraps VerifyBottomSheet in a swipeable modal of fixed 253.dp height. Visibility is controlled
 * entirely by the caller through isSheetVisible and onVisibleChange.
 */
@Composable
fun showCheckedInSheet(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    viewModel: BookAppoitmentViewModel,
    onDismiss: () -> Unit
) {
    ModalSheet(
        sheetVisibility = isSheetVisible,
        setSheetVisibility = onVisibleChange,
        swipeEnable = true,
        sheetShape = sheetShape,
        sheetElevation = 0.dp,
        containerColor = pure_white_color,
        sheetContent = {
            Column(
                modifier = Modifier
                    .height(253.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VerifyBottomSheet(
                   viewModel,
                     {
                         // With GuestContentScreen's showBottomSheetDismiss as onDismiss,
                         // resetSheetState runs inside that callback and again on the next line.
                         onDismiss()
                         viewModel.resetSheetState()
                     }
                )
            }
        })
}
/**
 * Turns a displayed label back into a tab by comparing it with the current locale's strings, so a
 * label is recognized only in the language it was built in. Branches are checked top to bottom and
 * the first equal string wins. A label equal to dl_step_iv_by_plate_number_tab gives PLATE, and an
 * empty or unknown label gives null.
 */
private fun getIdentityVerificationMethodType(
    context: Context,
    label: String
): IdentityVerificationDateTab? {
    return when (label) {
        context.getString(R.string.dl_step_iv_by_emirateid_tab) -> {
            IdentityVerificationDateTab.EMIRATES_ID
        }

        context.getString(R.string.dl_step_iv_by_traffic_file_number_tab) -> {
            IdentityVerificationDateTab.TRAFFIC_FILE
        }

        context.getString(R.string.dl_step_iv_by_plate_number_tab) -> {
            IdentityVerificationDateTab.PLATE
        }

        context.getString(R.string.dl_step_iv_by_driving_license_tab) -> {
            IdentityVerificationDateTab.DRIVER_LICENCE
        }

        else -> {
            null
        }
    }
}


/**
 * Dubai branch: shows the verify-type picker and, below it, the identity screen that matches the
 * picked label.
 */
@Composable
fun DubaiVerificationContent(viewModel: BookAppoitmentViewModel,navController: NavController) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Recomputed on every recomposition from verifyTypeSelected. It is null until one of the four
    // known labels is picked.
    val identityVerificationMethodType =
        getIdentityVerificationMethodType(
            context,
            uiState.verifyTypeSelected
        )
    Column(horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(id = R.string.vl_inspec_guest_verify_title),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 45.dp),
            style = RtaOneTypography().subTitleBold.copy(fontSize = 16.sp, lineHeight = 19.sp),
            textAlign = TextAlign.Start
        )
        // The appended asterisk marks the verify-with field as required.
        Text(
            text = stringResource(id = R.string.vl_inspec_guest_verify_with_label)+"*",
            modifier = Modifier.padding(start = 16.dp, end = 16.dp,top=36.dp,bottom = 8.dp),
            style = RtaOneTypography().headingTwoRegular.copy(fontSize = 14.sp, lineHeight = 19.sp, color = color_53565A),
            textAlign = TextAlign.Start
        )
        // The picker row shows the currently selected label as its text, so an empty selection
        // shows no chosen value.
        val verificationWithData = SelectPickerData(
            containerStartPaddingModifier = 16,
            containerEndPaddingModifier = 16,
            backgroundColor = color_white,
            textData = SelectPickerDataTextData(
                text = uiState.verifyTypeSelected,
                textStyle = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 13.sp
                ),
            )
        )
        // Opening the picker only raises the view model's identity sheet flag, and is skipped
        // while the loader is showing.
        SelectListComponent(
            text = stringResource(id = R.string.book_inspection_service_type_choose),
            isEnabled = true,
            data = verificationWithData,
            bottomSheetScreen = CommonBottomSheetScreen.TitleBottomSheet,
            openSheet = {  if (!uiState.loader) viewModel.stateIdentitySheet(true) }
        )

        val selectedState = uiState.verifyTypeSelected
        // Matches the same four resources as getIdentityVerificationMethodType. When no label
        // matches, for example before anything is picked, no identity screen is composed. Emirates
        // ID, driving licence and traffic file share IdentityWithDateIdScreen and differ only in
        // methodTab, while plate uses NumberPlateScreen. Each branch requests its own view model
        // with hiltViewModel().
        when (selectedState) {
            stringResource(R.string.dl_step_iv_by_emirateid_tab) -> {
                IdentityWithDateIdScreen(
                    viewModel = hiltViewModel(),
                    onProceedClicked = {},
                    methodTab = identityVerificationMethodType,
                    events = viewModel::handleEvents,
                    navController = navController
                )
            }

            stringResource(R.string.dl_step_iv_by_driving_license_tab) -> {
                IdentityWithDateIdScreen(
                    viewModel = hiltViewModel(),
                    onProceedClicked = {},
                    methodTab = identityVerificationMethodType,
                    events = viewModel::handleEvents,
                    navController = navController
                )
            }

            stringResource(R.string.dl_step_iv_by_traffic_file_number_tab) -> {
                IdentityWithDateIdScreen(
                    viewModel = hiltViewModel(),
                    onProceedClicked = {},
                    methodTab = identityVerificationMethodType,
                    events = viewModel::handleEvents,
                    navController = navController
                )
            }

            stringResource(R.string.dl_step_iv_by_plate_number_tab) -> {
                NumberPlateScreen(
                    viewModel = hiltViewModel(),
                    onProceedClicked = {},
                    identityVerificationType = identityVerificationMethodType,
                    events = viewModel::handleEvents,
                    navController = navController
                )
            }
        }
    }
}

/**
 * Lists the four verify-type labels and reports a pick to handleCommonEvent under the
 * SELECTED_IDENTITY_TYPE key. These labels come from the same resources that
 * DubaiVerificationContent and getIdentityVerificationMethodType compare against.
 */
@Composable
fun VerifyBottomSheet(
    viewModel: BookAppoitmentViewModel,
    onDismiss: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()

    val allLabels = listOf(
        stringResource(R.string.dl_step_iv_by_emirateid_tab),
        stringResource(R.string.dl_step_iv_by_driving_license_tab),
        stringResource(R.string.dl_step_iv_by_plate_number_tab),
        stringResource(R.string.dl_step_iv_by_traffic_file_number_tab)
    )

    StringListBottomSheet(
        title = stringResource(R.string.vl_inspec_guest_verify_with_label),
        list = allLabels,
        event =  viewModel::handleCommonEvent,
        eventName = BottomSheetEventKeys.SELECTED_IDENTITY_TYPE.name,
        closeSheet = {
            if (!uiState.loader) {
                // Closing is ignored while the loader is showing. Otherwise the identity sheet
                // flag is cleared first and the caller's dismiss runs after it.
                viewModel.stateIdentitySheet(false)
                onDismiss()
            }
        }
    )
}
