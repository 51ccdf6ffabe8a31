package com.cysaria.common.components.vldl.eyeTest

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.AppConstants
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.stepperNew.Step
import com.cysaria.common.components.stepperNew.StepState
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.loadWebPage

/**
 * Warning step telling the user to take the eye test (or the medical test when a medical
 * assessment is needed); its button closes the sheet and opens the authorized hospitals page.
 * The eye test centres screen (CommonEyeTestCentersScreenRoute) is not built yet, so the page is
 * opened as CommonEyeTestViolationCardBottomSheet does.
 */
@Composable
internal fun getCommonEyeTestViolationUiStep(
    controller: NavController,
    needMedicalAssessment: Boolean,
    onDismissRequest: () -> Unit,
): Step {
    val context = LocalContext.current
    val config = EyeTestUiHandlingConfig(
        titleText = if (needMedicalAssessment) R.string.label_medical_test else R.string.title_eye_test,
        descriptionText = R.string.label_take_eye_test_at_authorized_hospitals,
        buttonText = if (needMedicalAssessment) R.string.medical_centers else R.string.action_view_authorized_hospitals,
        viewAuthorizedHospitalsClick = {
            onDismissRequest()
            context.loadWebPage(AppConstants.AUTHORIZED_HOSPITALS_LOCATION_URL)
        }
    )
    return Step(
        title = stringResource(config.titleText),
        state = StepState.WARNING,
        content = {
            Text(
                text = stringResource(config.descriptionText),
                style = RtaOneTheme.typography.caption1RegularGray
            )
            RtaOneSecondaryButton(
                text = stringResource(config.buttonText),
                onClick = config.viewAuthorizedHospitalsClick
            )
        }
    )
}

/**
 * Success step shown when the eye test is valid and the caller asks to always show its status.
 */
@Composable
internal fun getCommonEyeTestCompletedUiStep(): Step {
    return Step(
        title = stringResource(R.string.title_eye_test),
        state = StepState.SUCCESS,
        content = {}
    )
}
