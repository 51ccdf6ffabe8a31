/*
 * Renders the prerequisites step that a user passes before continuing to the plate or registration
 * details. TollPrerequisiteScreen reads checkbox, continue and loading state from
 * TollPrerequisiteVM and the guest flag from the shared ActiveTagSharedViewModel. It hands all of
 * these to the stateless ScreenContent, which only passes values and callbacks down to the
 * stepper, info cards, checkboxes and continue button. Checkbox taps go back to the view model,
 * and the view model's state decides whether Continue is enabled. Tapping the terms text opens a
 * bottom sheet, which either downloads the terms PDF or hands over to a privacy sheet; both sheets
 * are driven by two local flags.
 */
package com.cysaria.services.salik.activeTag.prerequisites

import android.content.Context
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.manager.downloadPdfFromUrl
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.services.R
import com.cysaria.services.navigation.tag_activation.TollPrerequisiteScreenRoute
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel
import com.cysaria.services.salik.activeTag.components.GetTopBarTitle
import com.cysaria.services.salik.activeTag.manageVehicle.bodyRegularStyle
import com.cysaria.services.salik.activeTag.manageVehicle.semiBoldStyle

/**
 * The view model is scoped by Hilt to this destination. The shared model is taken through the
 * route's activeTagSharedViewModel extension, so the guest flag comes from state held outside this
 * screen.
 */
@Composable
fun TollPrerequisiteScreen(
    navController: NavController,
    vm: TollPrerequisiteVM = hiltViewModel(),
    model: ActiveTagSharedViewModel = with(TollPrerequisiteScreenRoute) { navController.activeTagSharedViewModel() }
) {
    val context = LocalContext.current
    // Plain remember is used rather than rememberSaveable, so both sheet flags reset to closed
    // when the activity is recreated.
    val isShowTermsConditionSheet = remember { mutableStateOf(false) }
    val isShowPrivacySheet = remember { mutableStateOf(false) }
    // Gives the view model the NavController that navigateToPlateDetails is later called on. The
    // one-time flag keeps this call out of every recomposition.
    LaunchedEffectOneTime(isOneTime = true) {
        vm.setController(navController)
    }
    // The top bar title switches on the guest flag, and back simply pops the navigation stack.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = GetTopBarTitle(model.uiState.isContinueGuestFlow.value),
                onNavigationUp = { navController.popBackStack() }
            )
        },
        containerColor = color_F6F6F6
    ) { padding ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(padding), contentAlignment = Alignment.TopStart) {
            Column {
                // The arguments are positional and follow ScreenContent's parameter order. The
                // first two are both (Boolean) -> Unit, so swapping them would still compile but
                // would wire each checkbox to the other's update method.
                ScreenContent(
                    { vm.updateReadAllInformationStatus(it) },
                    { vm.updateTermsAndConditionsAcceptance(it) },
                    vm.uiState,
                    { vm.navigateToPlateDetails() },
                    model.uiState.isContinueGuestFlow.value,
                    { isShowTermsConditionSheet.value = true }
                )
            }
            // It is declared after the Column inside the same Box, so while isLoading is true the
            // loader draws over the content.
            AppLoaderLayout(isFullScreen = true, isLoading = vm.uiState.isLoading.value)

        }
    }
    // The sheets sit outside the Scaffold and are shown only through the flags. Choosing terms
    // downloads the PDF under the sta_terms title and closes the sheet.
    TermsAndConditionsBottomSheet(
        isSheetVisible = isShowTermsConditionSheet.value,
        onDismissRequest = { isShowTermsConditionSheet.value = false },
        onClickTermsCondition = {
            val termsUrl = getTagActivationTermsConditionUrl()
            val termsTitle = context.getString(R.string.sta_terms)
            downloadPdfFromUrl(context, pdfUrl = termsUrl, featureName = termsTitle)
            isShowTermsConditionSheet.value = false
        },
        onClickPrivacyPolicy = {
            isShowPrivacySheet.value = true
            isShowTermsConditionSheet.value = false
        }
    )
    PrivacyInfoBottomSheet(
        isSheetVisible = isShowPrivacySheet.value,
        onSheetDismissed = { isShowPrivacySheet.value = false }
    )

}

/**
 * Every parameter has a default so the preview can call this with no arguments; with those
 * defaults it renders the guest variant.
 */
@Composable
private fun ScreenContent(
    updateReadAllInformationStatus: (Boolean) -> Unit = {},
    onTermsAcceptanceChanged: (Boolean) -> Unit = {},
    state: TollPrerequisiteState = TollPrerequisiteState(),
    onClick: () -> Unit = {},
    isGuestFlow: Boolean = true,
    onTermsAndConditionsClick: () -> Unit = {}
) {
    Column(Modifier.fillMaxSize()) {
        Stepper(isGuestFlow)
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp),
            elevation = CardDefaults.cardElevation(0.dp),
            colors = CardDefaults.cardColors(pure_white_color)
        ) {
            // This inner column takes the card's remaining height through weight(1f) and scrolls
            // when its content is taller than that.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BeforeStartHeading(isGuestFlow)
                Spacer(Modifier.weight(1f))
                Spacer(Modifier.height(30.dp))
                // The two checkboxes come before Continue, because Continue's enabled state
                // depends on what they report to the view model.
                StartRegistrationCheckBox(state, updateReadAllInformationStatus)
                TermsConditionCheckBox(state, onTermsAcceptanceChanged, onTermsAndConditionsClick)
                Spacer(Modifier.height(20.dp))
                ContinueButton(state, onClick)
            }
        }
    }
}

@Composable
private fun StartRegistrationCheckBox(
    state: TollPrerequisiteState,
    updateReadAllInformationStatus: (Boolean) -> Unit = { },
) {
    Column(modifier = Modifier.padding(start = 4.dp, top = 0.dp)) {
        Row(
            modifier = Modifier.padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The checkbox holds no state of its own. It shows state.isReadAllInformation and
            // forwards each new value to the caller, so it only changes once the view model
            // updates that state.
            Checkbox(
                colors = CheckboxDefaults.colors(
                    checkedColor = color_7477BC,
                    uncheckedColor = color_D3D4D4,
                    checkmarkColor = Color.White
                ),
                checked = state.isReadAllInformation.value,
                onCheckedChange = updateReadAllInformationStatus
            )
            // The text is limited to two lines with an ellipsis, so any longer translation is cut
            // off.
            Text(
                text = stringResource(id = R.string.sta_necessary_info_check),
                fontSize = 12.sp,
                softWrap = true,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.fillMaxWidth(),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
    }
}

@Composable
private fun TermsConditionCheckBox(
    state: TollPrerequisiteState,
    onTermsAcceptanceChanged: (Boolean) -> Unit,
    onTermsAndConditionsClick: () -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.padding(start = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Checkbox(
            colors = CheckboxDefaults.colors(
                checkedColor = color_7477BC,
                uncheckedColor = color_D3D4D4,
                checkmarkColor = Color.White
            ),
            checked = state.isTermsConditionChecked.value,
            onCheckedChange = { onTermsAcceptanceChanged(it) },
            modifier = Modifier.semantics(
                mergeDescendants = false, properties = {}
            )
        )
        // Remembered without keys, so the sentence is built once from the context's resources and
        // then reused while this row stays composed.
        val termsAndPolicyText = remember { generateTermsAndPolicyText(context) }
        val linkSpanStyle = RtaOneTheme.typography.semiBoldHeading.copy(
            color = pure_blue_color,
            fontSize = 12.sp
        )
        // Both link phrases come from the same resources that generateTermsAndPolicyText embeds.
        // That means each phrase occurs word for word in the combined text passed to
        // textMultiStyle.
        val spanStyles = listOf(
            TextWithStyle(
                customText = stringResource(id = R.string.sta_terms),
                style = linkSpanStyle
            ),
            TextWithStyle(
                customText = stringResource(id = R.string.sta_private_policy),
                style = linkSpanStyle
            )
        )
        val annotatedText = textMultiStyle(termsAndPolicyText, spanStyles)
        Text(
            text = annotatedText,
            modifier = Modifier
                .clickableWithRipple {
                    // The whole text is one click target, so tapping anywhere on it, including the
                    // privacy phrase, opens the terms sheet; privacy is reached from inside that
                    // sheet.
                    onTermsAndConditionsClick()
                }
                .fillMaxWidth()
                .padding(end = 16.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(
                textAlign = TextAlign.Start,
                lineHeight = 16.sp,
                platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false),
            ),
        )
    }
}

/**
 * The pieces are joined with literal spaces, because sta_and carries none of its own. With pieces
 * D, T, A and P, the result is "D T A P". The description comes from the common module's resources
 * and the other pieces from the services module.
 */
private fun generateTermsAndPolicyText(context: Context) =
    context.getString(com.cysaria.common.R.string.spr_terms_and_condition_description) +
            (" ${context.getString(R.string.sta_terms)} ") +
            (context.getString(R.string.sta_and)) +
            (" ${context.getString(R.string.sta_private_policy)}")

@Composable
private fun ContinueButton(
    state: TollPrerequisiteState,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The screen does not combine the checkbox states itself. Enabling the button rests
        // entirely on state.isContinue as set by the view model.
        RtaOneTextButton(
            data = PrimaryButton(
                onClick = onClick,
                text = stringResource(com.cysaria.common.R.string.common_continue),
                enabled = state.isContinue.value
            )
        )
    }
}

@Composable
private fun Stepper(isGuestFlow: Boolean) {
    // The guest flow shows 6 steps and the other flow shows 4. Both values are keyed on
    // isGuestFlow, so a change of flag recomputes them.
    val stepsCount by remember(isGuestFlow) { mutableIntStateOf(if (isGuestFlow) 6 else 4) }
    // This holds a string resource id rather than text: sv_reg_details for guests and
    // sta_plate_details otherwise. It names the next step in the progress bar, while currentStep
    // stays fixed at 1.
    val logText by remember(isGuestFlow) { mutableIntStateOf(if (isGuestFlow) R.string.sv_reg_details else R.string.sta_plate_details) }
    RtaOneStepsProgressBar(
        modifier = Modifier
            .padding(start = 14.dp, top = 22.dp, end = 14.dp)
            .fillMaxWidth(),
        numberOfSteps = stepsCount,
        currentStep = 1,
        nextStepTitle = stringResource(id = logText)
    )
}

@Composable
private fun BeforeStartHeading(isGuestFlow: Boolean = true) {
    Text(
        text = stringResource(id = R.string.sta_before_start),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp),
        style = semiBoldStyle(
            size = 16,
            color = pure_black_color
        ),
    )
    Text(
        text = stringResource(id = R.string.sta_follow_online_msg),
        modifier = Modifier
            .padding(start = 16.dp, top = 15.dp)
            .fillMaxWidth(),
        style = bodyRegularStyle(
            size = 12,
            color = pure_black_color
        ),
    )
    // The guest flag is passed through only to decide whether the mobile number card appears.
    SalikTagComponent(
        salikTitle = stringResource(id = R.string.sta_number_key),
        salikDescription = stringResource(id = R.string.sta_printed_back),
        tcTitle = stringResource(id = R.string.sta_tc_uae_reg),
        tcDescription = stringResource(id = R.string.sta_vr_card_info),
        imageResId = com.cysaria.common.R.drawable.traffic_file_number_new_image,
        isGuestFlow = isGuestFlow,
        phoneNumberTitle = stringResource(id = R.string.sta_your_mobile_number),
        phoneNumberDescription = stringResource(id = R.string.sta_for_communication)
    )
}

@Composable
private fun SalikTagComponent(
    salikTitle: String,
    salikDescription: String,
    tcTitle: String,
    tcDescription: String,
    imageResId: Int,
    isGuestFlow: Boolean = true,
    phoneNumberTitle: String,
    phoneNumberDescription: String,
) {
    // Merging descendants makes the cards read out as one accessibility node instead of one node
    // per text.
    Column(
        modifier = Modifier
            .semantics(
                mergeDescendants = true, properties = {}
            )
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        SectionCard(title = salikTitle, description = salikDescription)
        Spacer(modifier = Modifier.height(16.dp))
        // A guest sees three cards (key number, mobile number, registration card); otherwise the
        // mobile card and its spacer are skipped, leaving two cards.
        if (isGuestFlow) {
            SectionCard(title = phoneNumberTitle, description = phoneNumberDescription)
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Only this last card receives an image, so the other cards take SectionCard's null
        // default and render text only.
        SectionCard(title = tcTitle, description = tcDescription, imageResId = imageResId)
    }
}

@Composable
private fun SectionCard(title: String, description: String, imageResId: Int? = null) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color_F6F6F6, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        Text(
            text = title,
            style = semiBoldStyle(
                size = 14,
                color = pure_black_color
            ),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = description,
            style = bodyRegularStyle(
                size = 12,
                color = color_53565A
            ),
        )
        // With no resource id the card ends after the description, with no trailing spacer. A
        // given image is decorative, with no content description, and is fitted into a fixed 150dp
        // height without distorting its aspect ratio.
        if (imageResId != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Image(
                painter = painterResource(id = imageResId),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewScreen() {
    // Relies on ScreenContent's defaults: the guest flow, a fresh TollPrerequisiteState and no-op
    // callbacks, with no view model involved.
    ScreenContent()
}
