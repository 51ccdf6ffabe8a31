package com.cysaria.vldl.cancel_vehicle_registration.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextDescriptionAndPlate
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.cancel_vehicle_registration.chooseService.ChooseServiceForCancelRegistrationScreenState

/**
 * The sheet that ChooseServiceForCancelRegistrationScreen opens when the vehicle has violations: the
 * vehicle (bodyText1 its make, bodyText2 its expiry, buttonBold and buttonRegular its plate number
 * and code), its blockers with the declare action (violationsAction), then its fines. Proceed
 * (onContinue) is enabled only when no blocker is left; fines alone do not stop the cancellation.
 */
@Composable
fun ViolationsBottomSheetContent(
    onContinue: () -> Unit,
    bodyText1: String,
    bodyText2: String,
    buttonBold: String,
    buttonRegular: String,
    state: ChooseServiceForCancelRegistrationScreenState,
    violationsAction: () -> Unit,
) {
    val violation = state.vehicleViolation
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        RadioButtonBoxWithTextDescriptionAndPlate(
            isSelected = false,
            onClick = {},
            title = bodyText1,
            description = bodyText2,
            plateNumber = buttonBold,
            plateSource = buttonRegular,
            showRadioButton = false,
        )
        if (!violation?.blockers.isNullOrEmpty()) {
            Text(
                text = stringResource(R.string.violations_component_blockers_title),
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                style = RtaOneTheme.typography.bodyBold
            )
            BlockerStepContentOne(onDeclareBlackPoint = violationsAction, viewState = state)
        }
        if (!violation?.fines.isNullOrEmpty()) {
            Text(
                text = stringResource(R.string.label_total_fines_to_be_paid_final_step),
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                style = RtaOneTheme.typography.bodyBold
            )
            with(ViolationFinesStepper(state)) { Content() }
        }
        RtaPrimaryButtonLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp),
            onClicked = onContinue,
            isEnable = violation?.blockers.isNullOrEmpty(),
            text = stringResource(R.string.common_proceed)
        )
    }
}

/**
 * The declare action above the blocker rows: blockers are cleared by declaring the black points.
 */
@Composable
internal fun NeedDeclareFinesText(onClick: () -> Unit) {
    RtaOneSecondaryButton(
        modifier = Modifier.padding(bottom = 16.dp),
        text = stringResource(R.string.action_declare_black_points),
        onClick = onClick
    )
}
