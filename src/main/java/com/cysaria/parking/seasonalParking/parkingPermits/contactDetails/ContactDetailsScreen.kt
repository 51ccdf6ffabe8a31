/*
 * Builds the contact details step of the parking permit flow with Jetpack Compose.
 * ContactDetailsScreen passes the nav controller and arguments to ContactDetailViewModel once,
 * then collects its uiState and sends that state down to the form and the buttons. Both text
 * fields send their edits to handleCommonEventListener, and each field's id, taken from
 * PermitContactDetailsKeys, tells the view model which one changed. A remote error held in the
 * state opens a modal bottom sheet, after which the screen calls resetBottomSheetState. Submit is
 * enabled only when the state holds a valid e-mail and a non-empty number.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.contactDetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.components.PrefixTransformation
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.dao.ContactDetailScreenArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PermitContactDetailsKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425
import androidx.compose.ui.text.PlatformTextStyle
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.isValidEmail
import com.cysaria.parking.utils.ApplyType
import com.cysaria.parking.utils.setTitle
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import kotlinx.coroutines.launch

/**
 * Entry composable; it owns the bottom sheet state, the coroutine scope for showing and hiding the
 * sheet, and the record of which sheet is current.
 */
@Composable
fun ContactDetailsScreen(
    viewModel: ContactDetailViewModel,
    navController: NavController,
    arguments: ContactDetailScreenArguments,
) {
    // Remembered flag that makes setController run once while this screen stays in the
    // composition; if the screen leaves and re-enters, the flag resets and the call runs again.
    val initialized = remember { mutableStateOf(false) }

    // The effect is keyed on the flag, so setting it to true relaunches the effect once, and the
    // guard below then skips the call.
    LaunchedEffect(initialized.value) {
        if (initialized.value.not()) {
            viewModel.setController(navController, arguments)
            initialized.value = true
        }
    }
    val modalSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val viewState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Picks the sheet body; while it is null the sheet renders an empty Box.
    val currentSheet = remember {
        mutableStateOf<ContactDetailSheets?>(null)
    }
    // Hides the sheet but leaves currentSheet as it is, so the last content stays rendered during
    // and after the hide.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            modalSheetState.hide()
        }
    }
    val openSheet: (ContactDetailSheets) -> Unit = { sheet: ContactDetailSheets ->
        coroutineScope.launch {
            // The sheet is set before show() so its content is already composed when the sheet
            // animates in.
            currentSheet.value = sheet
            modalSheetState.show()
        }
    }

    val bottomSheetShape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )

    // The scaffold is the body of the sheet layout, so an open sheet covers the top bar and the
    // form.
    ModalBottomSheetLayout(sheetContent = {
        Box(modifier = Modifier.wrapContentSize()) {
            currentSheet.value?.let {
                ContactDetailSheetContent(
                    it, closeSheet, viewState,
                    viewModel
                )
            }
        }
    }, sheetState = modalSheetState, sheetShape = bottomSheetShape) {

        Scaffold(topBar = {
            ContactDetailTopBar(arguments,navController)
        }, backgroundColor = color_F6F6F6) {
            ScreenContent(
                model = viewModel,
                state = viewState,
                arguments
            )
        }
    }

    // This check runs during composition, not in an effect, so every recomposition in which both
    // conditions still hold launches another show; resetBottomSheetState is called in the same
    // pass for that reason.
    if (viewState.remoteErrorMessage.isNotEmpty()
        && viewState.isError
    ) {
        openSheet.invoke(ContactDetailSheets.ErrorSheet(viewState.remoteErrorMessage))
        viewModel.resetBottomSheetState()
    }

}

/**
 * Stacks the step progress bar over a white box with rounded top corners, holding the scrolling
 * form and the action area pinned to the bottom.
 */
@Composable
internal fun ScreenContent(
    model: ContactDetailViewModel,
    state: ContactDetailState,
    arguments: ContactDetailScreenArguments
) {
    // One bound reference serves as onValueChange for both fields; the view model tells them apart
    // by the id each field passes.
    val function = model::handleCommonEventListener
    Column(modifier = Modifier.fillMaxSize()) {
        // The bar is always drawn full: a flowType equal to ApplyType.POD.name gives step 5 of 5,
        // and any other value gives step 4 of 4.
        RtaOneStepsProgressBar(
            modifier = Modifier
                .padding(start = 14.dp, top = 22.dp, end = 14.dp)
                .fillMaxWidth(),
            numberOfSteps = if(arguments.flowType == ApplyType.POD.name) 5 else 4,
            currentStep = if(arguments.flowType == ApplyType.POD.name) 5 else 4,
            nextStepTitle = ""
        )
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(Color.White)
        ) {

            // The form fills 88% of the box height and the bottom column fills 18%, so the two
            // overlap by 6%; the 250dp spacer below lets the last field scroll up above the
            // buttons.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxHeight(0.88f)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                ContactDetailSection(state = state, function = function)

                Spacer(modifier = Modifier.height(250.dp))
            }

            // Bottom-anchored area for the back and submit buttons, drawn over the lower part of
            // the form.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxHeight(0.18f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ActionComponents(model = model, state = state)
            }

        }
    }
}


/**
 * The heading, the required e-mail field with its inline error, and the mobile number field, all
 * read from state.
 */
@Composable
private fun ContactDetailSection(
    state: ContactDetailState,
    function: (CommonEvent) -> Unit
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 24.dp)) {
        Text(
            modifier = Modifier.padding(start = 0.dp, top = 0.dp),
            text = stringResource(com.cysaria.parking.R.string.contact_detail_step),
            textAlign = TextAlign.Start,
            color = RtaOneTheme.colors.pureBlackColor,
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                fontSize = 16.sp
            )
        )

        // The trailing asterisk marks the e-mail field as required, matching the Submit rule in
        // ActionComponents.
        Text(
            text = "${stringResource(com.cysaria.common.R.string.email_address_title)}*",
            modifier = Modifier.padding(top = 16.dp),
            color = color_A7A9A9,
            fontSize = 12.sp,
            style = RtaOneTheme.typography.headingTwoRegular
        )

        // hasError stays false, so this field never shows its own error state; an invalid e-mail
        // is reported by the AnimatedVisibility below instead.
        RTAOneTextField(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(48.dp),
            hint = stringResource(com.cysaria.common.R.string.common_email_placeholder),
            value = state.emailAddressValue,
            borderColor = state.toEmailBorderColor(),
            hasError = false,
            onValueChange = function,
            type = "",
            id = PermitContactDetailsKeys.onChangedEmailAddress.name,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            singleLine = true
        )

        // An empty field shows no error, so an untouched form stays quiet; the message appears
        // only once text has been typed that fails isValidEmail.
        AnimatedVisibility(visible = state.emailAddressValue.isNotEmpty() && state.emailAddressValue.isValidEmail().not()) {
            EmailErrorMessage()
        }

        Text(
            text = stringResource(id = com.cysaria.common.R.string.common_mobile_number_input_label),
            modifier = Modifier.padding(top = 16.dp),
            color = color_53565A,
            fontSize = 11.sp,
            style = RtaOneTheme.typography.headingTwoRegular
        )
        // Mobile number field that takes only numeric keys, has no hint and is shown with a "+971
        // " prefix transformation.
        RTAOneTextField(
            modifier = Modifier.padding(start = 0.dp, top = 4.dp),
            hint = "",
            value = state.contactNumberValue,
            borderColor = when {
                // A blank value or "NA" in any case, for example "na", gives the grey border; any
                // other value gives the blue one.
                state.contactNumberValue.isNullOrBlank() || state.contactNumberValue.equals(
                    "NA",
                    true
                ) -> {
                    color_D3D4D4
                }
                else -> {
                    color_171C8F
                }
            },
            hasError = false,
            onValueChange = function,
            type = "",
            id = PermitContactDetailsKeys.onChangedContactNumber.name,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            visualTransformation = PrefixTransformation("+971 ")
        )

    }
}

/**
 * Two buttons of equal weight share the row; Back is always enabled, and Submit depends on the
 * validation below.
 */
@Composable
private fun ActionComponents(
    model: ContactDetailViewModel,
    state: ContactDetailState
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Back goes through the view model's onBackClicked, while the top bar icon pops the
        // NavController directly.
        TextButton(
            onClick = {
                model.onBackClicked()
            },
            modifier = Modifier
                .weight(1f)
                .height(46.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(1.dp, pure_blue_color),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )

        ) {
            BackButtonLabel()
        }

        // For example, a valid e-mail with an empty number gives false, and the same e-mail with
        // any number of length one or more gives true; the number's format is not checked here.
        val passed = state.emailAddressValue.length > 0 && state.emailAddressValue.isValidEmail() && state.contactNumberValue.length > 0
        // Submit hands off to the view model's navigateToSuccess and takes no field values, so the
        // view model must already hold them from the change events.
        TextButton(
            onClick = {
                model.navigateToSuccess()
            },
            modifier = Modifier
                .weight(1f)
                .height(46.dp)
                .padding(start = 6.dp),
            enabled = passed,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color_171C8F,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            NextButtonLabel()
        }
    }
}


/**
 * Only ErrorSheet draws content; any other sheet variant leaves the sheet body empty.
 */
@Composable
fun ContactDetailSheetContent(
    currentScreen: ContactDetailSheets,
    closeSheet: () -> Unit,
    viewState: ContactDetailState,
    viewModel: ContactDetailViewModel
) {
    when (currentScreen) {
        is ContactDetailSheets.ErrorSheet -> {
            // A null message falls back to the generic try-again string, under the fixed
            // "something went wrong" title.
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
                messageAlert = currentScreen.message ?: stringResource(com.cysaria.common.R.string.common_try_again_message)
            )

        }
        else -> {

        }
    }

}

/**
 * Top bar titled after the flow type (POD or senior Emirati), with a back icon that leaves the
 * screen.
 */
@Composable
private fun ContactDetailTopBar(
    arguments: ContactDetailScreenArguments,
    navController: NavController
) {
    RTATopAppbarWithLeftIcon(
        title = stringResource(setTitle(arguments.flowType)),
        leftIcon = com.cysaria.common.R.drawable.ic_back,
        onNavigationUp = { navController.popBackStack() }
    )
}

// Red hint text shown below the e-mail field.
@Composable
private fun EmailErrorMessage() {
    Text(
        text = stringResource(com.cysaria.common.R.string.email_verification_subtitle),
        modifier = Modifier.padding(top = 4.dp),
        color = color_E71425,
        fontSize = 11.sp,
        textAlign = TextAlign.Start,
        style = RtaOneTheme.typography.bodyRegular,
    )
}

/**
 * PlatformTextStyle(false) turns off font padding, so with a 14sp line height the label's height
 * follows its font size inside the 46dp button.
 */
@Composable
private fun BackButtonLabel() {
    Text(
        text = stringResource(com.cysaria.common.R.string.common_back),
        color = color_171C8F,
        fontSize = 14.sp,
        style = RtaOneTheme.typography.bodyRegular.copy(
            lineHeight = 14.sp,
            platformStyle = PlatformTextStyle(false),
        ),
    )
}

/**
 * Styled the same way as BackButtonLabel, in white, for the filled blue Submit button.
 */
@Composable
private fun NextButtonLabel() {
    Text(
        text = stringResource(com.cysaria.parking.R.string.submit_request),
        color = Color.White,
        fontSize = 14.sp,
        style = RtaOneTheme.typography.bodyRegular.copy(
            lineHeight = 14.sp,
            platformStyle = PlatformTextStyle(false),
        ),
    )
}
