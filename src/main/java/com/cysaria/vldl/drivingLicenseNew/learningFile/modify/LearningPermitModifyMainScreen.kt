/*
 * Shows the menu of changes a user may make to a learning permit and sends each choice to its own
 * flow. The entry composable gets a view model, gives it permit data converted from the
 * eligibility response in extra, and draws ScreenContent from the view model's state. Every option
 * except cancel first goes through the view model's journey validation, and navigation happens
 * only in its onProceedNext callback, using the licensing auth and application reference from
 * extra. Cancel opens a bottom sheet instead, and its confirm action calls the cancel API and then
 * replaces this screen with a pending-status screen. Which optional buttons appear depends on the
 * modificationOptions flags in the eligibility response.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.buttons.RtaWhiteButtonWithArrow
import com.cysaria.common.components.vldl.CommonCancelApplicationBottomSheet
import com.cysaria.common.components.vldl.LearningPermitBoxInfoComponent
import com.cysaria.common.components.vldl.LearningPermitData
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.ModificationOptions
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitOptionTypeEnum
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.ModifyLearningPermitChangeCategoryScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common.ModifyLearningPermitCommonScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.golden.ModifyProfileToGoldenChanceScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.ModifyInstituteOrBranchReasonsScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication.ModifyLearningPermitPendingApplicationStatusScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip.ModifyProfileToVipScreenExtra
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyInstituteOrBranchReasonsScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitChangeCategoryScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitChangeToGoldenScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitChangeToVipScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitPendingApplicationStatusScreenRoute

/**
 * Forward navigation all goes through controller, while the back button is handed to
 * onClickBackButton so the caller decides what back does.
 */
@Composable
fun LearningPermitModifyMainScreen(
    controller: NavController,
    extra: LearningPermitModifyMainScreenExtra,
    onClickBackButton: () -> Unit,
) {
    // The view model holds the UI state this screen draws, which is the permit info and the common
    // screen state. The screen reads it through uiState and changes it only through view model
    // calls.
    val viewModel = hiltViewModel<LearningPermitModifyMainViewModel>()
    val uiState = viewModel.uiState.collectAsState()

    // The info box draws uiState.learningPermitData rather than reading extra directly, so permit
    // details appear only once the view model holds the data converted here from the eligibility
    // response.
    LaunchedEffectOneTime {
        viewModel.updateLearningPermitData(extra.checkEligibilityResponse.toLearningPermitData())
    }

    // Sheet visibility is local state, not view model state. The cancel option in ScreenContent
    // sets it to true, and the sheet's onDismiss sets it to false.
    val showCancelSheetState = remember { mutableStateOf(false) }
    // On confirm, the trailing lambda given to callCancelLearningFile runs when the view model
    // invokes it. Inside it, order matters: the parent back stack is popped first, so the
    // pending-status screen is pushed onto the trimmed stack and back from it does not return to
    // this options menu.
    ShowCancelLearningFileSheet(
        show = showCancelSheetState.value,
        onDismiss = { showCancelSheetState.value = false },
        onCancel = {
            // Call API to cancel the learning file
            viewModel.callCancelLearningFile(
                licensingAuth = extra.guestLicensingAuth,
                appReferenceNo = extra.appReferenceNo,
            ) {
                // Pop modify options screen to keep stack right
                NavControllerUtils.popBackStackOfParent(navController = controller)
                // Navigate to modify learning permit pending application status screen
                ModifyLearningPermitPendingApplicationStatusScreenRoute.navigateTo(
                    navController = controller,
                    extra = ModifyLearningPermitPendingApplicationStatusScreenExtra(
                        licensingAuth = extra.guestLicensingAuth,
                        appReferenceNo = extra.appReferenceNo,
                    )
                )
            }
        }
    )

    // ScreenContent filters out the cancel choice, and every other type goes to
    // callValidateJourneyThenProceed with the same auth and reference number. Navigation sits only
    // inside onProceedNext, so if the view model does not call it, the user stays on this screen.
    ScreenContent(
        extra = extra,
        uiState = uiState.value,
        onBackClick = onClickBackButton,
        onDismissErrorSheet = viewModel::resetIsShowErrorBottomSheet,
        onOptionClick = { type ->
            viewModel.callValidateJourneyThenProceed(
                licensingAuth = extra.guestLicensingAuth,
                appReferenceNo = extra.appReferenceNo,
                type = type,
                onProceedNext = {
                    when (type) {
                        // Category changes go through navigateToModifyPermitCategoryScreen, which
                        // turns the eligibility response into display strings instead of passing
                        // the response on.
                        ModifyPermitOptionTypeEnum.CHANGE_PERMIT_CATEGORY -> {
                            navigateToModifyPermitCategoryScreen(
                                navController = controller,
                                licensingAuth = extra.guestLicensingAuth,
                                applicationRefNo = extra.appReferenceNo,
                                checkEligibilityResponse = extra.checkEligibilityResponse,
                            )
                        }

                        // Of the four flows, only the institute flow receives the whole
                        // eligibility response in its extra.
                        ModifyPermitOptionTypeEnum.CHANGE_DRIVING_INSTITUTE -> {
                            ModifyInstituteOrBranchReasonsScreenRoute.navigateTo(
                                navController = controller,
                                extra = ModifyInstituteOrBranchReasonsScreenExtra(
                                    licensingAuth = extra.guestLicensingAuth,
                                    appReferenceNo = extra.appReferenceNo,
                                    checkEligibilityResponse = extra.checkEligibilityResponse,
                                )
                            )
                        }

                        // The golden chance flow needs only the current category code. If
                        // licenseCategory or its code is null, an empty string is sent.
                        ModifyPermitOptionTypeEnum.CHANGE_TO_GOLDEN_CHANCE -> {
                            ModifyLearningPermitChangeToGoldenScreenRoute.navigateTo(
                                navController = controller,
                                extra = ModifyProfileToGoldenChanceScreenExtra(
                                    guestLicensingAuth = extra.guestLicensingAuth,
                                    appReferenceNo = extra.appReferenceNo,
                                    licenseCategoryCode = extra.checkEligibilityResponse.licenseCategory?.code
                                        ?: "",
                                )
                            )
                        }

                        // The VIP flow gets only the auth and reference number, and no eligibility
                        // data is passed on.
                        ModifyPermitOptionTypeEnum.CHANGE_TO_VIP_PROFILE -> {
                            ModifyLearningPermitChangeToVipScreenRoute.navigateTo(
                                navController = controller,
                                extra = ModifyProfileToVipScreenExtra(
                                    guestLicensingAuth = extra.guestLicensingAuth,
                                    appReferenceNo = extra.appReferenceNo,
                                )
                            )
                        }

                        // This branch keeps the when covering every enum value. The cancel option
                        // is diverted in ScreenContent before validation, so the buttons never
                        // lead here.
                        ModifyPermitOptionTypeEnum.CANCEL_LEARNING_FILE -> {
                            // This condition is handled in onCancelButtonClick
                        }
                    }
                }
            )

        },
        onCancelButtonClick = {
            showCancelSheetState.value = true
        }
    )
}

/**
 * This is a thin wrapper over the shared cancel sheet: show controls visibility, onDismiss is
 * called to hide it, and onCancel is wired to onCancelApplication. cancelApplication gets a no-op,
 * so onCancelApplication is the only action path set from this screen.
 */
@Composable
private fun ShowCancelLearningFileSheet(
    show: Boolean,
    onDismiss: () -> Unit,
    onCancel: () -> Unit = {},
) {
    CommonCancelApplicationBottomSheet(
        showBottomSheet = show,
        onHideBottomSheet = onDismiss,
        onCancelApplication = onCancel,
        cancelApplication = {}
    )
}

/**
 * The golden branch passes a category code, but this helper sends category names for both the
 * current category and the switch-to category.
 */
private fun navigateToModifyPermitCategoryScreen(
    navController: NavController,
    licensingAuth: LicensingAuth?,
    applicationRefNo: String,
    checkEligibilityResponse: com.cysaria.common.dao.vldl.GetCheckEligibilityResponse,
) {
    // Starts the category flow from this screen, so isFromApprovedState is false; null
    // institute, switch target and category name all become empty strings.
    ModifyLearningPermitChangeCategoryScreenRoute.navigateTo(
        navController = navController,
        extra = ModifyLearningPermitChangeCategoryScreenExtra(
            guestLicensingAuth = licensingAuth,
            appReferenceNo = applicationRefNo,
            drivingSchoolName = checkEligibilityResponse.drivingInstitute.orEmpty(),
            toCategory = checkEligibilityResponse.canSwitchToCategory?.name.orEmpty(),
            fromCategory = checkEligibilityResponse.licenseCategory?.name.orEmpty(),
            isFromApprovedState = false,
        )
    )
}

/**
 * This is a stateless layer that takes only state and callbacks, which lets the preview draw it
 * with hand-built state and no view model.
 */
@Composable
private fun ScreenContent(
    extra: LearningPermitModifyMainScreenExtra,
    uiState: LearningPermitModifyMainUiState,
    onBackClick: () -> Unit,
    onDismissErrorSheet: () -> Unit,
    onOptionClick: (ModifyPermitOptionTypeEnum) -> Unit,
    onCancelButtonClick: () -> Unit,
) {

    // The common screen gets commonUiState along with onDismissErrorSheet, which is wired to the
    // view model's resetIsShowErrorBottomSheet, so the error sheet state is reset in the view
    // model and not here.
    ModifyLearningPermitCommonScreen(
        onClickBackButton = onBackClick,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = onDismissErrorSheet,
        background = COLOR_BACKGROUND_GRAY,
        containerColor = Color.White,
        content = {

            MainScreenContent(
                data = uiState.learningPermitData,
                options = extra.checkEligibilityResponse.modificationOptions,
                onOptionClick = {
                    if (it == ModifyPermitOptionTypeEnum.CANCEL_LEARNING_FILE) {
                        // Cancel is routed here so it opens the confirmation sheet without the
                        // journey validation the other options get. For example, tapping cancel
                        // never calls callValidateJourneyThenProceed.
                        onCancelButtonClick()
                    } else {
                        onOptionClick(it)
                    }
                })

        }
    )
}

/**
 * options may be null. Each optional flag is compared with true, so a null options object or a
 * null flag hides that button. For example, options = null shows only the institute and cancel
 * buttons.
 */
@Composable
private fun MainScreenContent(
    data: LearningPermitData?,
    options: ModificationOptions?,
    onOptionClick: (ModifyPermitOptionTypeEnum) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // If there is no permit data yet, both the info box and its 10 dp spacer are skipped, so
        // the title moves to the top of the column.
        data?.let {
            LearningPermitBoxInfoComponent(learningPermitData = it)
            Spacer(modifier = Modifier.height(10.dp))
        }
        SubHeadBoldTitleTextView(
            title = stringResource(R.string.label_choose_to_modify),
            modifier = Modifier.padding(vertical = 16.dp)
        )
        // Buttons appear top to bottom as category, institute, VIP, golden, cancel. Only category,
        // VIP and golden depend on flags.
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            if (options?.permitCategory == true) {
                RtaWhiteButtonWithArrow(
                    text = stringResource(R.string.label_permit_category),
                    onClick = {
                        onOptionClick(ModifyPermitOptionTypeEnum.CHANGE_PERMIT_CATEGORY)
                    }
                )
            }
            // The institute button has no flag check, and neither does the cancel button below, so
            // both are shown for every eligibility response.
            RtaWhiteButtonWithArrow(
                text = stringResource(R.string.label_driving_institute_branch),
                onClick = {
                    onOptionClick(ModifyPermitOptionTypeEnum.CHANGE_DRIVING_INSTITUTE)
                }
            )
            if (options?.vipProfile == true) {
                RtaWhiteButtonWithArrow(
                    text = stringResource(R.string.label_change_profile_to_vip),
                    onClick = {
                        onOptionClick(ModifyPermitOptionTypeEnum.CHANGE_TO_VIP_PROFILE)
                    }
                )
            }
            if (options?.normalToGolden == true) {
                RtaWhiteButtonWithArrow(
                    text = stringResource(R.string.label_change_to_golden_chance),
                    onClick = {
                        onOptionClick(ModifyPermitOptionTypeEnum.CHANGE_TO_GOLDEN_CHANCE)
                    }
                )
            }
            // This button sends CANCEL_LEARNING_FILE like any other option. The caller, not this
            // layout, turns it into the confirmation sheet.
            RtaWhiteButtonWithArrow(
                text = stringResource(R.string.label_cancel_learning_file),
                onClick = {
                    onOptionClick(ModifyPermitOptionTypeEnum.CANCEL_LEARNING_FILE)
                }
            )
        }

    }
}

/**
 * Draws ScreenContent in light and dark themes with all three option flags set to true, so all
 * five buttons appear.
 */
@PreviewLightDark
@Composable
private fun Screen_Preview() {
    val extra = LearningPermitModifyMainScreenExtra(
        guestLicensingAuth = null,
        checkEligibilityResponse = com.cysaria.common.dao.vldl.GetCheckEligibilityResponse(
            applicationReferenceNo = null, driverFullName = null, drivingInstitute = null,
            learningPermitExpiryDate = null, learningPermitExpired = null, trafficFileNumber = null,
            learningPermitNumber = null, driverPhoto = null,
            modificationOptions = ModificationOptions(
                vipProfile = true,
                permitCategory = true,
                normalToGolden = true,
            )
        )
    )
    // An empty expiry date shows how the info box looks for a permit with no expiry yet.
    val uiState = LearningPermitModifyMainUiState(
        learningPermitData = LearningPermitData(
            driverFullName = "Jordan Avery",
            drivingInstitute = "Belhasa Driving Center",
            trafficFileNumber = "4076161",
            learningPermitNumber = "447154151",
            expiryDate = "",
            driverPhoto = null,
        )
    )

    // The state is built by hand and every callback is a no-op, so taps in the preview do nothing
    // and no view model or navigation is involved.
    ScreenContent(
        extra = extra,
        uiState = uiState,
        onBackClick = {},
        onDismissErrorSheet = {},
        onOptionClick = {},
        onCancelButtonClick = {},
    )
}
