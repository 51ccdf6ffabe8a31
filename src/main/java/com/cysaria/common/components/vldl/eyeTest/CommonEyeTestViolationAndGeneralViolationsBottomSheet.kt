/*
 * Shows a modal bottom sheet that lists the driver's eye test status and general fines and
 * blockers violations as stepper steps, with an optional driving license card and one proceed
 * button. The public composable wraps the private SheetContent in CommonModalBottomSheet and
 * forwards every argument. SheetContent builds the step list in display order (eye test step
 * first, then violation steps), decides whether proceeding is enabled and which label the button
 * shows, and hands all of it to CommonStepperListBottomSheetContent. The previews go through
 * TestScreen, which renders SheetContent inside a plain Column instead of the modal sheet.
 */
package com.cysaria.common.components.vldl.eyeTest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.appdynamics.compose.rememberNavControllerWithAppdynamicsObservable
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.cards.violations.getGeneralFinesAndBlockersViolationsUiSteps
import com.cysaria.common.components.stepperNew.CommonStepperListBottomSheetContent
import com.cysaria.common.components.stepperNew.Step
import com.cysaria.common.components.vldl.DrivingLicenseInfoCard
import com.cysaria.common.dao.vldl.driverinfo.DrivingLicenseInfoCardModel
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.dao.vldl.driverinfo.getDrivingLicenseInfoCardModelTestData
import com.cysaria.common.dao.vldl.driverinfo.violationsInfoTestData

/**
 * Entry point for callers; visible drives the sheet's visibility, and onDismissRequest goes both
 * to the sheet and to the eye test violation step, so dismissing from either place runs the same
 * callback.
 */
@Composable
fun CommonEyeTestViolationAndGeneralViolationsBottomSheet(navController: NavController, visible: Boolean, onDismissRequest: () -> Unit, alwaysShowEyeTestStatus: Boolean = false, hasEyeTestViolation: Boolean, needMedicalAssessment: Boolean = false, drivingLicenseInfoCardModel: DrivingLicenseInfoCardModel? = null, violationsInfo: ViolationsInfo? = null, onDeclareBlackPointsClick: () -> Unit = {}, onProceedNext: () -> Unit = {}, showCancelApplicationActionAsPositiveButton: Boolean = false) {
    CommonModalBottomSheet(skipPartiallyExpanded = true, isSheetVisible = visible, onDismissRequest = onDismissRequest) {
        SheetContent(
            controller = navController,
            onDismissRequest = onDismissRequest,
            alwaysShowEyeTestStatus = alwaysShowEyeTestStatus,
            hasEyeTestViolation = hasEyeTestViolation,
            needMedicalAssessment = needMedicalAssessment,
            drivingLicenseInfoCardModel = drivingLicenseInfoCardModel,
            info = violationsInfo,
            onDeclareBlackPointsClick = onDeclareBlackPointsClick,
            onProceedNext = onProceedNext,
            showCancelApplicationActionAsPositiveButton = showCancelApplicationActionAsPositiveButton
        )
    }
}

@Composable
private fun ColumnScope.SheetContent(controller: NavController, onDismissRequest: () -> Unit, alwaysShowEyeTestStatus: Boolean, hasEyeTestViolation: Boolean, needMedicalAssessment: Boolean, drivingLicenseInfoCardModel: DrivingLicenseInfoCardModel?, info: ViolationsInfo?, onDeclareBlackPointsClick: () -> Unit, onProceedNext: () -> Unit, showCancelApplicationActionAsPositiveButton: Boolean) {
    // Rebuilt on every recomposition, and the order of additions below is the order in which the
    // steps appear.
    val uiSteps = mutableListOf<Step>()
    // A violation takes precedence: when hasEyeTestViolation is true, the completed step is never
    // added, even if alwaysShowEyeTestStatus is set. When both flags are false, no eye test step
    // appears at all.
    when {
        hasEyeTestViolation -> {
            uiSteps += getCommonEyeTestViolationUiStep(controller = controller, needMedicalAssessment = needMedicalAssessment, onDismissRequest = onDismissRequest)
        }
        alwaysShowEyeTestStatus -> {
            uiSteps += getCommonEyeTestCompletedUiStep()
        }
    }

    // Null when info is null or reports no fines and blockers violations, so in those cases only
    // the eye test step, if any, is listed.
    val violationsInfo = if (info != null && !info.hasNoFinesAndBlockersViolations) info else null

    violationsInfo?.let {
        uiSteps += getGeneralFinesAndBlockersViolationsUiSteps(violationsInfo = violationsInfo, onDeclareBlackPointsClick = onDeclareBlackPointsClick)
    }

    // Proceeding is allowed without an eye test violation and blocking violations, or when the action cancels the application
    val proceedEnabled = if (hasEyeTestViolation || info?.hasNoBlockersViolations != true) showCancelApplicationActionAsPositiveButton else true

    // proceedEnabled reads the unfiltered info. For example, with hasEyeTestViolation false and
    // info null, info?.hasNoBlockersViolations is null, which is not true, so the button is
    // enabled only when the cancel flag is set. The button label switches between cancel
    // application and proceed, but both labels call onProceedNext.
    CommonStepperListBottomSheetContent(
        uiSteps = uiSteps,
        secondaryContent = drivingLicenseInfoCardModel?.let {
            {
                // Rendered only when a license model was given; otherwise secondaryContent is null
                // and no card slot is passed.
                Box(
                    Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .padding(bottom = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Always shown expanded inside this sheet.
                    DrivingLicenseInfoCard(
                        expanded = true,
                        model = drivingLicenseInfoCardModel
                    )
                }
            }
        },
        proceedWithText = stringResource(
            if (showCancelApplicationActionAsPositiveButton) R.string.spr_cancel_application else R.string.common_proceed
        ),
        proceedEnabled = proceedEnabled,
        onProceedClick = onProceedNext
    )
}

/**
 * Uses the TestScreen defaults, so the eye test violation step is shown with no violations info.
 */
@Preview(showBackground = true)
@Composable
private fun SheetContent_JustEyeTest_Preview() {
    TestScreen()
}

/**
 * Same as the default preview, but the violation step is built with needMedicalAssessment set.
 */
@Preview(showBackground = true)
@Composable
private fun SheetContent_medicalAssessment_Preview() {
    TestScreen(needMedicalAssessment = true)
}

/**
 * Eye test violation with the cancel flag set, so the button reads cancel application and stays
 * enabled.
 */
@Preview(showBackground = true)
@Composable
private fun SheetContent_EyeTest_CancelApplication_Preview() {
    TestScreen(showCancelApplicationActionAsPositiveButton = true)
}

@Preview(showBackground = true)
@Composable
private fun SheetContent_With_License_And_BlackPoints_Preview() {
    TestScreen(
        drivingLicenseInfoCardModel = getDrivingLicenseInfoCardModelTestData(),
        hasEyeTestViolation = true,
        info = violationsInfoTestData(hasFines = true, hasBlockers = true)
    )
}

/**
 * With hasEyeTestViolation false and alwaysShowEyeTestStatus left at its true default, the
 * completed eye test step is listed ahead of the violation steps.
 */
@Preview(showBackground = true)
@Composable
private fun SheetContent_ValidEyeTest_With_License_And_Fines_Preview() {
    TestScreen(
        drivingLicenseInfoCardModel = getDrivingLicenseInfoCardModelTestData(),
        hasEyeTestViolation = false,
        info = violationsInfoTestData(hasFines = true, hasBlockers = true)
    )
}

/**
 * Unlike the public composable, this defaults both alwaysShowEyeTestStatus and hasEyeTestViolation
 * to true.
 */
@Composable
private fun TestScreen(
    drivingLicenseInfoCardModel: DrivingLicenseInfoCardModel? = null,
    alwaysShowEyeTestStatus: Boolean = true,
    hasEyeTestViolation: Boolean = true,
    needMedicalAssessment: Boolean = false,
    info: ViolationsInfo? = null,
    showCancelApplicationActionAsPositiveButton: Boolean = false
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Remembered, so the same controller survives recomposition of the preview.
        val controller = rememberNavControllerWithAppdynamicsObservable()
        SheetContent(
            controller = controller, onDismissRequest = {}, alwaysShowEyeTestStatus = alwaysShowEyeTestStatus,
            hasEyeTestViolation = hasEyeTestViolation, needMedicalAssessment = needMedicalAssessment,
            drivingLicenseInfoCardModel = drivingLicenseInfoCardModel, info = info, onDeclareBlackPointsClick = {},
            onProceedNext = {}, showCancelApplicationActionAsPositiveButton = showCancelApplicationActionAsPositiveButton
        )
    }
}
