/*
 * Shows the consent step of applying for a parking permit on someone else's behalf: a top bar with
 * a back icon, a scrolling consent text, and Confirm and Cancel buttons pinned at the bottom. The
 * screen wraps its Scaffold in a modal bottom sheet, which shows an error alert for whichever
 * EmiratesIdTermsConditionSheet is stored in remembered state. Confirm copies the incoming
 * ApplyForSomeOneElseArguments into EmirateIdPermitDetailArguments and navigates to the Emirates
 * ID permit detail route. Cancel and the back icon both pop the back stack. The button styles are
 * built as ButtonData by two private helpers.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForSomeOneElse

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.navigation.ParkingDirection
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.dao.ApplyForSomeOneElseArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R
import com.cysaria.parking.common.OverViewSection
import com.cysaria.parking.utils.ApplyType
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TermsConditionForSomeOneElseScreen(
    navController: NavController,
    arguments: ApplyForSomeOneElseArguments
) {
    var isLoading by remember { mutableStateOf(false) }
    // The sheet starts Hidden, so only the Scaffold is visible until something opens the sheet.
    val modalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden
    )
    // show() and hide() on the sheet state are suspend calls that animate, so they run in this
    // composition-bound scope rather than directly in a click callback.
    val scope = rememberCoroutineScope()
    // This is remembered across recompositions. Null means no sheet type has been chosen yet, and
    // the sheet body then renders an empty Box.
    val currentBottomSheet: MutableState<EmiratesIdTermsConditionSheet?> = remember {
        mutableStateOf(null)
    }

    // The sheet type is set before show() inside the same coroutine, so the content matching the
    // new type is in place while the sheet animates up.
    fun openBottomSheet(sheetType: EmiratesIdTermsConditionSheet) {
        scope.launch {
            currentBottomSheet.value = sheetType
            modalBottomSheetState.show()
        }
    }
    // Only hides the sheet and leaves currentBottomSheet unchanged, so the last sheet's content
    // stays composed until another type replaces it.
    fun closeBottomSheet() {
        scope.launch {
            modalBottomSheetState.hide()
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                Modifier.wrapContentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Sheet content is derived from currentBottomSheet each recomposition, so changing
                // that state alone swaps what the sheet shows.
                currentBottomSheet.value?.let { sheetType -> EmiratesIdTermsConditionSheetContent(sheetType) { closeBottomSheet() } }
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topEnd = 20.dp, topStart = 20.dp),
        content = {
            Scaffold(
                topBar = {
                    TermsConditionTopBar(navController)
                },
                backgroundColor = color_F6F6F6,
                content = {
                    TermsConditionForSomeOneElseScreenContent(
                        it,
                        arguments = arguments,
                        navController = navController,
                    )
                }
            )
        }
    )
}

@Composable
internal fun ScreenContent(arguments: ApplyForSomeOneElseArguments) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The title depends on the customer type. With customerTypeId equal to "SE" (the enum
        // name), it uses the consent screen title. Any other value uses the overview-section
        // string. The paragraph below is the same in both cases.
        val conditions: String = if (arguments.customerTypeId == ApplyType.SE.name) {
            stringResource(id = R.string.give_your_concent_screen_title)
        }
        else {
            stringResource(id = R.string.apply_pod_overview_section)
        }
        OverViewSection(
            conditions,
            stringResource(id = R.string.give_your_concent_overview_section_pgh)
        )
    }
}

/**
 * The parameter names do not match the buttons: onClickMySelf is wired to Confirm and
 * onClickSomeOneElse to Cancel. Both default to no-ops, so omitting one gives a button that does
 * nothing.
 */
@Composable
internal fun ApplyActions(
    onClickMySelf: () -> Unit = {},
    onClickSomeOneElse: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(pure_white_color)
            .padding(top = 16.dp, start = 0.dp, end = 0.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Confirm comes first in the column, so it sits above Cancel.
        RtaOneTextButton(data = toConfirmButton(
            onClick = onClickMySelf,
            text = stringResource(R.string.confirm_verify_btn_label))
        )

        RtaOneTextButton(data = toCancelButton(
            onClick = onClickSomeOneElse,
            text = stringResource(com.cysaria.common.R.string.common_cancel))
        )
    }
}

/**
 * Filled primary button: theme blue background, 14 top and bottom padding, 6 start and end. The
 * text style drops the platform font padding so the label stays vertically centred within those
 * paddings. The "Title" default only applies when a caller omits text; both callers here pass a
 * string resource.
 */
@Composable
private fun toConfirmButton(onClick: () -> Unit, text: String = "Title") = ButtonData(
    buttonText = text,
    topPadding = 14,
    bottomPadding = 14,
    startPaddingModifier = 6,
    endPaddingModifier = 6,
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    disabledBackgroundColor = color_CACBCB,
    disabledContentColor = color_gray_fonc,
    action = onClick,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        ),
    )
)

/**
 * Outlined secondary variant with the same paddings as Confirm. It has a white fill, a 1-unit grey
 * border, and dark-blue text. The colour is set both as contentColor and inside the text style, so
 * the label stays blue even if the style overrides content colour.
 */
@Composable
private fun toCancelButton(onClick: () -> Unit, text: String = "Title") = ButtonData(
    buttonText = text,
    backgroundColor = pure_white_color,
    topPadding = 14,
    bottomPadding = 14,
    startPaddingModifier = 6,
    endPaddingModifier = 6,
    borderStroke = 1,
    borderStrokeColor = color_gray_fonc,
    contentColor = color_171C8F,
    disabledBackgroundColor = color_CACBCB,
    disabledContentColor = color_gray_fonc,
    action = onClick,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = color_171C8F,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )
)

@Composable
private fun EmiratesIdTermsConditionSheetContent(
    sheetType: EmiratesIdTermsConditionSheet,
    closeBottomSheet: () -> Unit
) {
    // ErrorSheet always shows the generic "something went wrong" title. Its own message is used
    // when present; a null message falls back to the common try-again text. Hidden draws nothing.
    when (sheetType) {
        is EmiratesIdTermsConditionSheet.ErrorSheet -> {
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
                messageAlert = sheetType.message ?: stringResource(id = com.cysaria.common.R.string.common_try_again_message)
            )
        }

        EmiratesIdTermsConditionSheet.Hidden -> {

        }
    }
}

/**
 * Top bar of the someone-else terms, with a back icon that leaves the screen.
 */
@Composable
private fun TermsConditionTopBar(navController: NavController) {
    RTATopAppbarWithLeftIcon(
        title = stringResource(id = R.string.spr_give_your_consent),
        leftIcon = com.cysaria.common.R.drawable.ic_back,
        onNavigationUp = { navController.popBackStack() }
    )
}

/**
 * The consent text with Confirm and Cancel under it: Confirm goes on to the Emirates ID
 * eligibility step for the other person, with the permit choices of the previous screen; Cancel
 * goes back.
 */
@Composable
internal fun TermsConditionForSomeOneElseScreenLoaderContent(
    arguments: ApplyForSomeOneElseArguments,
    navController: NavController
) {
    // The consent text is limited to the top 80% of the box, and the actions are anchored to the
    // bottom. For example, in an 800dp-tall box the text column gets at most 640dp and scrolls
    // inside it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxHeight(0.8f)
        ) {
            ScreenContent(arguments)
        }
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            // Every field is copied one to one from the incoming arguments. The only exception is
            // documentType: a null value becomes an empty list, so the next screen always receives
            // a list. The route object's destination string is what is navigated to.
            ApplyActions(
                onClickMySelf = {
                    navController.navigate(
                        ParkingDirection.navigateEmirateIdPermitDetailScreenRoute(
                            EmirateIdPermitDetailArguments(
                                flowType = arguments.flowType,
                                customerTypeId = arguments.customerTypeId,
                                permitDuration = arguments.permitDuration,
                                durationID = arguments.durationID,
                                isApplyingForMySelf = arguments.isApplyingForMySelf,
                                eligibilityStatus = arguments.eligibilityStatus,
                                verifyEligibilityData = arguments.verifyEligibilityData,
                                documentType = arguments.documentType ?: arrayListOf(),
                                permitType = arguments.permitType,
                                maxSecondaryPlates = arguments.maxSecondaryPlates
                            )
                        ).destination
                    )
                },
                onClickSomeOneElse = { navController.popBackStack() }
            )
        }
    }
}
