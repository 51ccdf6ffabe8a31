/*
 * Renders the review step of a parking permit application: a modal bottom sheet wraps a scaffold
 * whose scrolling body shows the applicant details, the main and additional vehicles, a terms
 * checkbox and Previous/Next buttons. The details and vehicles come straight from the
 * ReviewApplicationArguments passed in. Only the checkbox state is read from the view model's
 * uiState flow. User actions go back to the view model, and the view model is handed the
 * controller and arguments once, on first composition. Tapping the terms text opens a bottom sheet
 * whose content follows the currentBottomSheet state, and the flow type picks between the POD and
 * the other layouts.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.components.PlateByType
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.GetSeasonalVehiclesResponse
import com.cysaria.common.dao.ReviewApplicationArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_88B0EE
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E7EFFC
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.purple_checkbox_color
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.addDaysToDate
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.getDate
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.parking.R
import com.cysaria.parking.seasonalParking.parkingPermits.manager.PODPermitType
import com.cysaria.parking.utils.ApplyType
import kotlinx.coroutines.launch

/**
 * Screen that shows the application summary for review before continuing.
 *
 * @param viewModel The view model for the screen.
 * @param navController The navigation controller.
 * @param arguments The data collected in the previous steps.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ReviewApplicationScreen(
    viewModel: ReviewApplicationViewModel,
    navController: NavController,
    arguments: ReviewApplicationArguments
) {
    // Plain remember keeps this flag only while the screen stays in composition, so setController
    // runs once per visit rather than on every recomposition.
    val isInitialized = remember { mutableStateOf(false) }
    // The effect is keyed on the flag, so setting it to true restarts the effect once. The guard
    // then makes that second run do nothing.
    LaunchedEffect(isInitialized.value) {
        if (!isInitialized.value) {
            viewModel.setController(navController, arguments)
            isInitialized.value = true
        }
    }
    // The sheet starts hidden and appears only through openSheet.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden
        )
    // Each new state emitted by the view model recomposes the screen with uiState.value.
    val uiState = viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // This stays null until openSheet sets it, and while it is null the sheet content renders
    // nothing.
    val currentBottomSheet: MutableState<ReviewApplicationSheets?> =
        remember {
            mutableStateOf(null)
        }
    // Only hides the sheet and leaves currentBottomSheet as it is, so the old content stays in
    // place while the sheet animates away.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            sheetState.hide()
        }
    }
    // The sheet is stored before show() is called, so the content is already chosen when the sheet
    // slides in.
    val openSheet: (sheet: ReviewApplicationSheets) -> Unit = {
        coroutineScope.launch {
            currentBottomSheet.value = it
            sheetState.show()
        }
    }
    // Only the top corners are rounded, because the sheet rises from the bottom edge.
    val shape: Shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            Box(modifier = Modifier.wrapContentSize()) {
                Log.e("category", arguments.customerTypeID.toString())
                // The chosen sheet receives closeSheet, the current UI state, the view model, and
                // the flow type and customer type from the arguments.
                currentBottomSheet.value?.let { sheet ->
                    ReviewApplicationSheetContent(
                        sheet,
                        { closeSheet() },
                        uiState.value,
                        viewModel,
                        arguments.flowType,
                        arguments.customerTypeID
                    )
                }
            }
        },
        sheetShape = shape,
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = stringResource(R.string.apply_common_review_app_step_title))
                    },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    backgroundColor = Color.White
                )
            },
            backgroundColor = color_F6F6F6,
            content = {
                ScreenContent(model = viewModel, arguments, uiState.value, openSheet)
            }
        )
    }
}

/**
 * Builds the scrolling body: the progress bar, then a white panel with the title, the applicant
 * card, the vehicles card, the terms row and the action buttons. It reads the checkbox state from
 * state and sends user actions to model or to the sheet opener function.
 */
@Composable
private fun ScreenContent(
    model: ReviewApplicationViewModel,
    arguments: ReviewApplicationArguments,
    state: ReviewApplicationState,
    function: (ReviewApplicationSheets) -> Unit
) {
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // The flow type is compared with the POD enum name as a string.
        val isPod = arguments.flowType == ApplyType.POD.name
        // Both step numbers are one higher in the POD flow: 5 and 4 for POD, against 4 and 3 for
        // any other flow.
        RtaOneStepsProgressBar(
            Modifier
                .padding(start = 14.dp, top = 22.dp, end = 14.dp)
                .fillMaxWidth(),
            if (isPod) 5 else 4,
            if (isPod) 4 else 3,
            stringResource(R.string.apply_common_applicant_detail_section_title)
        )
        // clip comes before background, so the white fill takes the rounded top corners.
        Box(modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxSize()
            .clip(RoundedCornerShape(
                topStart = 12.dp,
                topEnd = 12.dp
            ))
            .background(color = Color.White)) {
            Column(
                modifier =
                Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 0.dp)
            ) {
                Text(
                    text = stringResource(R.string.apply_common_review_app_step_title),
                    color = RtaOneTheme.colors.pureBlackColor,
                    modifier = Modifier.padding(start = 14.dp, top = 20.dp),
                    textAlign = TextAlign.Start,
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        fontSize = 16.sp
                    )
                )
                ApplicantDetailsComponent(arguments = arguments)
                AdditionVehiclesComponent(
                    response = arguments.selectedMainVehicleList,
                    list = arguments.additionalVehicle,
                    arguments
                )
                Row(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 2.dp, top = 16.dp, end = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The checkbox keeps no state of its own. A change goes to the view model, and
                    // the new value comes back through uiState, which redraws the checkbox.
                    Checkbox(
                        checked = state.acceptTermsConditions,
                        onCheckedChange = { newCheckedState ->
                            model.onChangeTermsConditionStatus(newCheckedState)
                        },
                        colors =
                        CheckboxDefaults.colors(
                            checkedColor = purple_checkbox_color,
                            uncheckedColor = color_A7A9A9,
                            checkmarkColor = Color.White
                        )
                    )

                    val acceptTextMain = stringResource(R.string.accept_terms_and_condition)
                    val acceptTextUnderlined =
                        stringResource(R.string.accept_terms_and_condition_uberlined_text)
                    // The full sentence is passed to textMultiStyle together with the underlined
                    // phrase and the bold underlined style to use for it.
                    val acceptText =
                        textMultiStyle(
                            originalText = acceptTextMain,
                            customTextList =
                            listOf(
                                TextWithStyle(
                                    acceptTextUnderlined,
                                    style =
                                    RtaOneTheme.typography.semiBoldHeading.copy(
                                        color = pure_black_color,
                                        textDecoration = TextDecoration.Underline,
                                        fontSize = 12.sp,
                                        lineHeight = 14.sp,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                                    )
                                )
                            )
                        )

                    Text(
                        text = acceptText,
                        modifier =
                        Modifier.noRippleClickable {
                            // Tapping the text opens the terms sheet for the current flow type,
                            // while tapping the checkbox toggles acceptance, so reading the terms
                            // does not accept them.
                            function(ReviewApplicationSheets.TermsCondition(arguments.flowType))
                        },
                        style =
                        RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp,
                            lineHeight = 14.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                }
                ActionComponents(model, state)
            }
        }
    }
}

/**
 * Shows the applicant section as a card. The rows it shows depend on the flow type, and the expiry
 * date row appears only when the permit duration is numeric.
 */
@Composable
private fun ApplicantDetailsComponent(arguments: ReviewApplicationArguments) {
    // The padding calls before and after fillMaxWidth add up to a 16 dp margin on each side and 6
    // dp below the card.
    Card(
        modifier = Modifier
            .padding(start = 12.dp, top = 8.dp, end = 12.dp)
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, bottom = 6.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = Color.White,
        border = BorderStroke(1.dp, color_F6F6F6),
        elevation = 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
        ) {

            // The header row is inset 3 dp inside the card and fills only its top corners with the
            // grey background.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(3.dp)
                    .height(50.dp)
                    .background(
                        color_F6F6F6,
                        RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                    )
                    .noRippleClickable { },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.apply_common_applicant_detail_section_title),
                    color = RtaOneTheme.colors.pureBlackColor,
                    modifier = Modifier.padding(start = 13.dp),
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp
                    )
                )
            }

            // The applicant's own eligibility data wins. The data for applying on someone else's
            // behalf is used only when the first is null or has no English name.
            val name = (arguments.verifyEligibilityData?.customerEnglishName) ?: (arguments.verifyEligibilitySomeOneElseData?.customerEnglishName)
            UserDetailItem(
                title = stringResource(R.string.apply_common_applicant_name_label),
                value = name.toString()
            )
            // The POD and non-POD conditions exclude each other, so exactly one of the permit type
            // and start date rows appears.
            if (arguments.flowType == ApplyType.POD.name){
                UserDetailItem(
                    title = stringResource(R.string.parking_permit_type),
                    value = arguments.permitType
                )
            }
            if (arguments.flowType != ApplyType.POD.name)
            {
                UserDetailItem(
                    title = stringResource(R.string.parking_permit_start_date),
                    value = getDate().toString()
                )
            }
            // The duration string is shown as it is, followed by the day label, for every flow.
            UserDetailItem(
                title = stringResource(R.string.parking_duration),
                value = arguments.permitDuration + stringResource(R.string.parking_day))
            // If the duration parses as an integer, for example "30", the expiry row shows
            // addDaysToDate of today's date and 30 in dd/MM/yyyy form. A value like "" or "30
            // days" gives null and hides the row.
            arguments.permitDuration.toIntOrNull()?.let {
                UserDetailItem(
                    title = stringResource(R.string.apply_senior_permit_expiry_date),
                    value = addDaysToDate(getDate().toString(), it, "dd/MM/yyyy")
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

        }
    }
}

/**
 * Shows one label over its value, the label in 12 sp and the value in 14 sp, inset 16 dp on each
 * side.
 */
@Composable
private fun UserDetailItem(
    title: String,
    value: String,
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
    ) {
        Text(
            text = title,
            color = RtaOneTheme.colors.pureBlackColor,
            modifier = Modifier.padding(start = 0.dp),
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 12.sp
            )
        )
        Text(
            text = value,
            color = RtaOneTheme.colors.pureBlackColor,
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 14.sp
            )
        )
    }
}

/**
 * The call site passes all three arguments, so the defaults apply only to other callers.
 */
@Composable
private fun AdditionVehiclesComponent(
    response: GetSeasonalVehiclesResponse? = GetSeasonalVehiclesResponse(),
    list: List<GetSeasonalVehiclesResponse>? = emptyList(),
    arguments: ReviewApplicationArguments
) {
    Card(
        modifier = Modifier
            .padding(start = 12.dp, top = 8.dp, end = 12.dp)
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, bottom = 6.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = Color.White,
        border = BorderStroke(1.dp, color_F6F6F6),
        elevation = 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(3.dp)
                    .height(50.dp)
                    .background(
                        color_F6F6F6,
                        RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.apply_common_vh_detail_section_title),
                    color = RtaOneTheme.colors.pureBlackColor,
                    modifier = Modifier.padding(start = 13.dp),
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp
                    )
                )
            }
            // The vehicle info banner is hidden for the tourist parking and rehabilitation centre
            // customer type codes. The check looks at customerTypeID alone, whatever the flow
            // type.
            if (arguments.customerTypeID != PODPermitType.TOURIST_PARKING.code && arguments.customerTypeID != PODPermitType.REHABILIATION_CENTRE.code) {
                InfoComponent()
            }
            Text(
                text = stringResource(id = R.string.main_vehicle),
                color = RtaOneTheme.colors.pureBlackColor,
                modifier = Modifier.padding(start = 16.dp, top = 1.dp),
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 12.sp
                )
            )

            Box(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)
            ) {
                // The emirate id falls back to 2 when the value is missing, empty or not numeric:
                // "" fails takeIf and "ab" fails toIntOrNull, both giving 2, while "3" gives 3.
                PlateByType(
                    plateEmirateId = response?.plateInfo?.plateEmirateId?.takeIf { it.isNotEmpty() }
                        ?.toIntOrNull() ?: 2,
                    plateNumber = response?.plateInfo?.plateNumber.toString(),
                    plateCode = response?.plateInfo?.plateCodeDesc.toString(),
                    isSelected = false,
                )
            }
            // A null list renders nothing at all, and an empty list keeps the AnimatedVisibility
            // hidden.
            list?.let {
                AnimatedVisibility(visible = it.isNotEmpty()) {
                    // AdditionVehiclesAnimatedContent is called with the list, and its result is
                    // then invoked with this AnimatedVisibilityScope as the receiver.
                    AdditionVehiclesAnimatedContent(it)(this)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))

        }
    }
}

/**
 * Draws an info banner: a bordered box with rounded corners holding an untinted icon beside the
 * vehicle info text.
 */
@Composable
private fun InfoComponent() {
    Box(
        modifier =
        Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .background(
                color_E7EFFC,
                RoundedCornerShape(6.dp)
            )
            .border(
                width = 1.dp,
                color_88B0EE,
                RoundedCornerShape(6.dp)
            )
    ) {
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Color.Unspecified keeps the icon's own drawable colours rather than tinting it with
            // the content colour.
            Icon(
                painter = painterResource(id = com.cysaria.common.R.drawable.info_colored_icon),
                contentDescription = null,
                modifier =
                Modifier
                    .wrapContentSize()
                    .padding(end = 6.dp),
                tint = Color.Unspecified
            )
            val acceptTextMain = stringResource(R.string.apply_common_vh_info_toaster)
            val acceptTextUnderlined = ""
            val acceptText =
                textMultiStyle(
                    originalText = acceptTextMain,
                    customTextList =
                    listOf(
                        TextWithStyle(
                            acceptTextUnderlined,
                            style =
                            RtaOneTheme.typography.semiBoldHeading.copy(
                                color = pure_black_color.copy(alpha = 0.8f),
                                fontSize = 12.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                    )
                )
            // The base style sets an 80% alpha black text colour for the whole message.
            Text(
                text = acceptText,
                style =
                RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color.copy(alpha = 0.8f),
                    fontSize = 12.sp,
                    lineHeight = 14.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
            )
        }
    }
}

/**
 * Lays out the Previous and Next buttons side by side with equal weight. Previous is always
 * enabled, and Next is enabled only while the terms are accepted.
 */
@Composable
private fun ActionComponents(
    model: ReviewApplicationViewModel,
    state: ReviewApplicationState
) {
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 16.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Previous goes through the view model, unlike the top bar arrow, which pops the back
        // stack itself.
        TextButton(
            onClick = { model.onBackBtnClicked() },
            modifier =
            Modifier
                .weight(1f)
                .height(46.dp),
            border = BorderStroke(1.dp, pure_blue_color),
            shape = RoundedCornerShape(6.dp),
            colors =
            ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
            content = {
                Text(
                    text = stringResource(id = R.string.previous_btn_txt),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style =
                    RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp
                    )
                )
            }
        )

        // The disabled colours apply until the terms checkbox is ticked, because enabled follows
        // state.acceptTermsConditions.
        TextButton(
            onClick = { model.navigateToContactDetailsScreen() },
            modifier =
            Modifier
                .weight(1f)
                .height(46.dp)
                .padding(start = 6.dp),
            enabled = state.acceptTermsConditions,
            shape = RoundedCornerShape(6.dp),
            colors =
            ButtonDefaults.buttonColors(
                backgroundColor = color_171C8F,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
            content = {
                Text(
                    text = stringResource(id = R.string.next_btn_txt),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style =
                    RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp
                    )
                )
            }
        )
    }
}
