/*
 * Turns a driver's violation info into zero, one or two stepper steps. The first is an error-state
 * step for blockers with black points and an optional declare button, and the second is an
 * info-state step for fines. Both steps draw their rows with the same list component. A null or
 * empty list produces no step for that category, so the returned list can be empty.
 */
package com.cysaria.common.cards.violations

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.cards.ViolationsInfoRowListItemsComponent
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.stepperNew.Step
import com.cysaria.common.components.stepperNew.StepState
import com.cysaria.common.dao.vldl.driverinfo.ViolationInfo
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * This runs during composition because the step helpers resolve string resources. Blockers are
 * added before fines, so when both are present the blockers step is at index 0.
 */
@Composable
fun getGeneralFinesAndBlockersViolationsUiSteps(
    violationsInfo: ViolationsInfo,
    onDeclareBlackPointsClick: () -> Unit,
    showDotsIndicator: Boolean = true,
): List<Step> {
    // takeIf turns an empty list into null, so the let below is skipped. For example, blockers =
    // [] produces no blockers step.
    val blockers = violationsInfo.blockers
        ?.takeIf(Collection<*>::isNotEmpty)

    val fines = violationsInfo.fines
        ?.takeIf(Collection<*>::isNotEmpty)

    return buildList {
        blockers?.let {
            val totalBlockersAmount = violationsInfo.totalBlockersAmount
            // A missing black points count is shown as 0 rather than left out.
            val totalBlackPointsCount = violationsInfo.totalBlackPointsCount ?: 0

            add(
                blackPointsStep(
                    violations = blockers,
                    totalAmount = totalBlockersAmount,
                    blackPoints = totalBlackPointsCount,
                    needDeclareFines = violationsInfo.needDeclareFines != false,
                    showDotsIndicator = showDotsIndicator,
                    onDeclareBlackPointsClick = onDeclareBlackPointsClick
                )
            )
        }

        fines?.let {
            add(
                finesRowListItemsStep(
                    violations = fines,
                    totalAmount = violationsInfo.totalFinesAmount,
                    showDotsIndicator = showDotsIndicator
                )
            )
        }
    }
}

@Composable
private fun blackPointsStep(
    violations: List<ViolationInfo>,
    totalAmount: Double?,
    blackPoints: Int,
    needDeclareFines: Boolean,
    showDotsIndicator: Boolean,
    onDeclareBlackPointsClick: () -> Unit
): Step {
    return Step(
        title = stringResource(R.string.violations_component_blockers_title),
        titleStyle = RtaOneTheme.typography.subheadRegularGray,
        state = StepState.ERROR
    ) {
        // The declare button sits above the violation rows, with 16dp of space below it.
        if (needDeclareFines) {
            RtaOneSecondaryButton(
                modifier = Modifier.padding(bottom = 16.dp),
                text = stringResource(R.string.action_declare_black_points),
                onClick = onDeclareBlackPointsClick
            )
        }

        // totalAmount may be null and is passed through unchanged.
        ViolationsInfoRowListItemsComponent(
            modifier = Modifier,
            data = violations,
            totalAmount = totalAmount,
            blackPoints = blackPoints,
            showDotsIndicator = showDotsIndicator
        )
    }
}

@Composable
private fun finesRowListItemsStep(
    violations: List<ViolationInfo>,
    totalAmount: Double?,
    showDotsIndicator: Boolean
) = Step(
    title = stringResource(R.string.label_total_fines_to_be_paid_final_step),
    state = StepState.INFO
) {
    // blackPoints is not passed here, unlike in the blockers step, so the component's default
    // value applies.
    ViolationsInfoRowListItemsComponent(
        modifier = Modifier,
        data = violations,
        totalAmount = totalAmount,
        showDotsIndicator = showDotsIndicator,
    )
}
