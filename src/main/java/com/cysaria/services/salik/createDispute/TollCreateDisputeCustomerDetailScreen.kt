/*
 * Builds the customer-details step of a toll dispute flow in Compose. The screen gets a Hilt view
 * model, hands it the NavController and the violation list left on the previous back-stack entry,
 * and lays a modal bottom sheet over a Scaffold with top bar, bottom bar and form content. A
 * remembered CustomerDetailsSheets value picks what the sheet draws: showSheet sets it and then
 * opens the sheet, while hideSheet only closes it. CreateDisputeContent draws the name, phone,
 * email, traffic file number and licence issue place fields, and sends every edit out through
 * callbacks. Its error hints and phone border colour are worked out from the state it is given on
 * each composition.
 */
package com.cysaria.services.salik.createDispute

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.isValidEmail
import com.cysaria.services.R
import com.cysaria.services.dao.violation.Violation
import com.cysaria.services.salik.createDispute.loggedIn.ReviewDisputeTopBar
import com.cysaria.services.fines.guest.TrafficFileNumberInfoSheet
import kotlinx.coroutines.launch

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun TollCreateDisputeCustomerDetailScreen(navController: NavController) {
    // The view model is scoped to whatever LocalViewModelStoreOwner supplies, so it is shared with
    // other composables under the same owner. If there is no owner, checkNotNull throws
    // IllegalStateException with this message before any UI is built.
    val viewModel: CreateDisputeCustomerDetailsVM =
        hiltViewModel(viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        })
    // collectAsState turns the view model's uiState flow into Compose state, so each new emission
    // recomposes this screen and the bottom bar that reads it.
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = false,
    )
    // Reads the list stored under "bundleArgument" in the previous entry's savedStateHandle. The
    // value is null when there is no previous entry or nothing was stored, and setController
    // receives that null as it is.
    LaunchedEffectOneTime(key1 = Unit, isOneTime = true) {
        val listOfDisputes =
            navController.previousBackStackEntry?.savedStateHandle?.get<List<Violation>>("bundleArgument")
        viewModel.setController(
            controller = navController,
            bundle = listOfDisputes,
        )
    }
    // While this is null the sheet has no content, because sheetContent draws only through
    // currentBottomSheet?.let.
    var currentBottomSheet by remember {
        mutableStateOf<CustomerDetailsSheets?>(null)
    }
    // sheetState.hide() suspends while it animates, so it runs in the remembered scope.
    // currentBottomSheet is not cleared here, so the last content stays drawn as the sheet slides
    // away and until another sheet replaces it.
    val hideSheet: () -> Unit = {
        scope.launch {
            sheetState.hide()
        }
    }

    val focusManager = LocalFocusManager.current
    // Focus is cleared with force = true before the sheet opens, which drops focus from any text
    // field. Both sheet types set currentBottomSheet before show(), so the content is already
    // there when the animation starts. Any other CustomerDetailsSheets type changes nothing and
    // shows no sheet.
    val showSheet: (CustomerDetailsSheets) -> Unit = {
        scope.launch {
            focusManager.clearFocus(true)
            when (it) {
                is CustomerDetailsSheets.SelectionListSheet -> {
                    currentBottomSheet = it
                    sheetState.show()
                }

                is CustomerDetailsSheets.TfnInfoSheet -> {
                    currentBottomSheet = it
                    sheetState.show()
                }

                else -> {}
            }
        }
    }
    // The sheet layout wraps the whole Scaffold, so the sheet and its scrim cover the top and
    // bottom bars too. The content lambda passes rememberUpdatedState(state) as a State, so the
    // form reads the latest value, and the padding from Scaffold goes to the function that
    // TollCreateDisputeCustomerDetailContent returns.
    ModalBottomSheetLayout(
        sheetContent = {
            currentBottomSheet?.let { bottomSheet ->
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .navigationBarsPadding()
                        .imePadding(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Navigation-bar and IME padding keep the sheet content above the system bar
                    // and keyboard. Passing hideSheet lets the sheet close itself.
                    CustomerDetailBottomSheetContent(
                        currentScreen = bottomSheet,
                        closeSheet = hideSheet,
                        viewModel = viewModel
                    )
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        ),
        content = {
            Scaffold(
                containerColor = color_F6F6F6,
                topBar = {
                    ReviewDisputeTopBar(navController = navController)
                },
                bottomBar = {
                    TollCreateDisputeBottomBar(
                        viewModel = viewModel,
                        state = state
                    )
                },
                content = { innerPadding ->
                    TollCreateDisputeCustomerDetailContent(
                        viewModel = viewModel,
                        openSheet = showSheet,
                        state = rememberUpdatedState(state)
                    )(innerPadding)
                }
            )
        }
    )
}

@Composable
private fun CustomerDetailBottomSheetContent(
    currentScreen: CustomerDetailsSheets,
    closeSheet: () -> Unit,
    viewModel: CreateDisputeCustomerDetailsVM,
) {
    // Picks the body from the sheet type. In the list sheet a picked string goes to
    // viewModel.onUpdateLicense, and closeSheet is handed to StringListBottomSheet, which decides
    // when to call it. The info sheet gets no close callback. Any other type draws nothing.
    when (currentScreen) {
        is CustomerDetailsSheets.SelectionListSheet -> {
            StringListBottomSheet(
                title = stringResource(id = com.cysaria.common.R.string.common_select_emirate),
                list = currentScreen.sourceList,
                closeSheet = closeSheet,
                onSelectedItem = { selectedItem -> viewModel.onUpdateLicense(selectedItem) }
            )
        }

        is CustomerDetailsSheets.TfnInfoSheet -> {
            TrafficFileNumberInfoSheet()
        }

        else -> {}
    }
}

/**
 * Every parameter has a default, so the preview can call this with no arguments. The fields show
 * the values from state, but drivingLicenseValue comes in separately rather than from state.
 */
@Composable
internal fun CreateDisputeContent(
    modifier: Modifier = Modifier.wrapContentSize(),
    state: DisputeCustomerDetailState = DisputeCustomerDetailState(),
    onChangeName: (String) -> Unit = {},
    onChangeEmail: (String) -> Unit = {},
    onChangeTrafficFileNumber: (String) -> Unit = {},
    onChangePhoneNumber: (String) -> Unit = {},
    onClickLicense: () -> Unit = {},
    onClickRightIcon: () -> Unit = {},
    drivingLicenseValue: String = "",
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 0.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.sv_customer_detail),
                modifier = Modifier.padding(start = 12.dp, top = 20.dp, bottom = 0.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 16.sp
                )
            )
            TextFieldWithTitle(
                text = state.customerName,
                onDisputeChange = onChangeName,
                title = stringResource(id = R.string.sv_company_name),
                placeHolderTitle = stringResource(id = com.cysaria.common.R.string.common_fullname_input_validator)
            )
            // This flag is true when the name should show its error: it is not empty and shorter
            // than five characters. For example "Ali" (3) shows the hint, "Ahmed" (5) does not,
            // and "" hides it so an untouched field shows no error. It is recomputed only when
            // customerName changes.
            val isValidUserName = remember(state.customerName) {
                state.customerName.isNotEmpty() && state.customerName.length < 5
            }
            AnimatedVisibility(visible = isValidUserName) {
                Row(
                    modifier = Modifier.align(Alignment.Start),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        modifier = Modifier.padding(top = 4.dp, start = 12.dp),
                        text = stringResource(id = com.cysaria.common.R.string.common_fullname_input_validator),
                        fontSize = 11.sp,
                        color = color_E71425,
                        style = RtaOneTheme.typography.bodyRegular
                    )
                }
            }
            CountryDetails(
                phoneNumber = state.phoneNumber,
                onChangePhoneNumber = onChangePhoneNumber
            )
            // An asterisk is appended to the title text. The border colour comes from
            // state.toEmailBorderColor(), but TextFieldWithTitle does not hand borderColor on to
            // GenericTextInputLayout.
            TextFieldWithTitle(
                text = state.emailAddress,
                onDisputeChange = onChangeEmail,
                title = stringResource(id = com.cysaria.common.R.string.email_address_title) + "*",
                placeHolderTitle = stringResource(id = com.cysaria.common.R.string.common_email_placeholder),
                borderColor = state.toEmailBorderColor()
            )
            // True when the email is not empty and isValidEmail() returns false, so the error hint
            // is shown only after the user has typed something. It is remembered per emailAddress
            // value.
            val isValidEmail = remember(state.emailAddress) {
                state.emailAddress.isNotEmpty() && state.emailAddress.isValidEmail().not()
            }
            AnimatedVisibility(visible = isValidEmail) {
                Row(
                    modifier = Modifier.align(Alignment.Start),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        modifier = Modifier.padding(top = 4.dp, start = 12.dp),
                        text = stringResource(id = com.cysaria.common.R.string.common_enter_valid_email),
                        fontSize = 11.sp,
                        color = color_E71425,
                        style = RtaOneTheme.typography.bodyRegular
                    )
                }
            }
            // This field uses a number keyboard with a Done action, unlike the Text/Next default.
            // isShowIcon shows the default ic_info icon, and tapping it calls onClickRightIcon.
            TextFieldWithTitle(
                text = state.trafficFileNumber,
                onDisputeChange = onChangeTrafficFileNumber,
                title = stringResource(id = R.string.sv_tc_number),
                placeHolderTitle = stringResource(id = R.string.sv_tc_number),
                keyboardOption = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                isShowIcon = true,
                onClickRightIcon = onClickRightIcon
            )
            Column(
                Modifier.padding(start = 16.dp, top = 8.dp, end = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The drop-down only shows drivingLicenseValue and reports taps through
                // onClickLicense. The value is set elsewhere, through whatever that callback
                // opens.
                CustomDropDown(
                    label = stringResource(id = R.string.sv_dl_place_issue),
                    dropDownValue = drivingLicenseValue,
                    dropDownPlaceHolder = stringResource(id = com.cysaria.common.R.string.common_select),
                    onClick = onClickLicense
                )
            }
        }
    }
}

/**
 * Wraps GenericTextInputLayout with fixed 16dp side and 8dp top padding. By default the keyboard
 * is Text with ImeAction.Next, so the IME offers to move to the next field.
 */
@Composable
fun TextFieldWithTitle(
    text: String = "",
    onDisputeChange: (String) -> Unit = {},
    title: String = "",
    placeHolderTitle: String = "",
    isShowIcon: Boolean = false,
    rightIconId: Int = com.cysaria.common.R.drawable.ic_info,
    borderColor: Color? = null,
    keyboardOption: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next
    ),
    onClickRightIcon: () -> Unit = {},
) {

    GenericTextInputLayout(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
        input = text,
        onValueChange = onDisputeChange,
        title = title,
        isShowIcon = isShowIcon,
        rightIconId = rightIconId,
        onClickRightIcon = onClickRightIcon,
        keyboardOptions = keyboardOption,
        placeholder = placeHolderTitle
    )
}

/**
 * Draws the mobile number row. A fixed country prefix sits in front of a digit-only field inside a
 * bordered card, with an error hint below it. The border and the hint both follow the 9..12 length
 * rule on phoneNumber.
 */
@Composable
private fun CountryDetails(
    onChangePhoneNumber: (String) -> Unit = {},
    phoneNumber: String = "",
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(id = R.string.link_salik_account_mobile_number_label),
            fontSize = 11.sp,
            color = color_53565A,
            style = RtaOneTheme.typography.headingTwoRegular
        )
        // The border colour has three cases. An empty value gets color_D3D4D4. A length from 9 to
        // 12 inclusive gets color_171C8F. Any other length gets color_E71425. For example
        // "50123456" (8) is the error colour and "501234567" (9) is the accepted colour.
        val cardBorderColor: Color = if (phoneNumber.isEmpty()) {
            color_D3D4D4
        } else {
            if (phoneNumber.length in 9..12) color_171C8F else color_E71425
        }
        val cardBorder = BorderStroke(width = 1.dp, color = cardBorderColor)
        val cardElevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        val cardColor = CardDefaults.cardColors(containerColor = pure_white_color)
        // Elevation is zero, so the 1dp border alone marks the card's edge.
        Card(
            modifier = Modifier.padding(top = 4.dp),
            shape = RoundedCornerShape(6.dp),
            colors = cardColor,
            elevation = cardElevation,
            border = cardBorder,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The "+971" prefix is static text. It is not part of phoneNumber, so the length
                // checks count only the digits the user typed.
                Text(
                    modifier = Modifier
                        .padding(start = 12.dp),
                    text = "+971",
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = pure_black_color,
                        fontSize = 13.sp
                    )
                )
                // The field's own border is transparent because the card draws it. The filter
                // lambda keeps only the digit characters of what it receives, for example "50-12
                // 3" becomes "50123". Empty focusEvent and changeEvent strings are passed as they
                // are.
                RTAOneTextField(
                    modifier = Modifier.padding(start = 12.dp),
                    hint = stringResource(id = R.string.link_salik_account_mobile_number_placeholder),
                    text = phoneNumber,
                    borderColor = Color.Transparent,
                    isError = false,
                    filter = { it.filter { char -> char.isDigit() } },
                    focusEvent = "",
                    changeEvent = "",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true,
                    onTextChange = onChangePhoneNumber
                )
            }
        }
        // This uses the same rule as the error border, so the hint is visible exactly when the
        // border has the error colour. Unlike the name and email flags it is not remembered and is
        // recomputed on each composition.
        val isValidPhoneNumber = phoneNumber.isNotEmpty() && (phoneNumber.length !in 9..12)
        AnimatedVisibility(visible = isValidPhoneNumber) {
            Row(
                modifier = Modifier.align(Alignment.Start),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier.padding(top = 4.dp, start = 8.dp),
                    text = stringResource(id = com.cysaria.common.R.string.common_enter_valid_number),
                    fontSize = 11.sp,
                    color = color_E71425,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun PreviewCreateDisputeContent() {
    CreateDisputeContent()
}
