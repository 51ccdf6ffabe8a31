/*
 * Builds Compose cards that show, as steps in a Stepper inside a titled card, what must be dealt
 * with before the user can continue. ViolationsInfoCardComponent turns a ViolationsInfo into at
 * most two steps: an error-state black-points step first, then an info-state fines step, each
 * added only when its list is present and non-empty. UnPayableFinesCardComponent shows one warning
 * step whose title carries the blocker count. The step builders are composable because they read
 * string resources and theme styles while building each Step.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.stepperNew.Step
import com.cysaria.common.components.stepperNew.StepState
import com.cysaria.common.components.stepperNew.Stepper
import com.cysaria.common.dao.vldl.driverinfo.ViolationInfo
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.dao.vldl.driverinfo.violationsInfoTestData
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.Blocker
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun ViolationsInfoCardComponent(
    modifier: Modifier = Modifier,
    violationsInfo: ViolationsInfo,
    title: String = stringResource(id = R.string.to_proceed_you_need_to),
    showDotsIndicator: Boolean = true,
    onDeclareBlackPointsClick: () -> Unit
) {

    // The card and its title render even when both lists are null or empty; the Stepper then just
    // gets no steps.
    RtaCardWithTitle(modifier = modifier, title = title) {

        Stepper(
            steps = buildList {

                // ifEmpty { null } folds an empty list into null, so one null check covers both
                // cases; blockers = emptyList() adds no step.
                val blackPointViolations = violationsInfo.blockers?.ifEmpty { null }
                if (blackPointViolations != null) {
                    val totalAmount = violationsInfo.totalBlockersAmount
                    // A missing black-point count is shown as 0.
                    val totalBlackPoints = violationsInfo.totalBlackPointsCount ?: 0
                    // A missing flag counts as true, so the declare button shows unless the data
                    // explicitly says false.
                    val needDeclareFines = violationsInfo.needDeclareFines ?: true
                    val blackPointsStep = blackPointsStep(
                        violations = blackPointViolations,
                        totalAmount = totalAmount,
                        blackPoints = totalBlackPoints,
                        needDeclareFines = needDeclareFines,
                        showDotsIndicator = showDotsIndicator,
                        onDeclareBlackPointsClick = onDeclareBlackPointsClick
                    )
                    // The add order sets the display order, so black points always come before
                    // fines.
                    add(blackPointsStep)
                }

                // Fines are checked on their own, so either step can appear without the other.
                val finesViolations = violationsInfo.fines?.ifEmpty { null }
                if (finesViolations != null) {
                    val totalAmount = violationsInfo.totalFinesAmount
                    val finesRowListItemsStep = finesRowListItemsStep(
                        violations = finesViolations,
                        totalAmount = totalAmount,
                        showDotsIndicator = showDotsIndicator
                    )
                    add(finesRowListItemsStep)
                }

            },
            verticalArrangement = Arrangement.spacedBy(12.dp)
        )
    }
}

/**
 * The Step's content lambda runs later, when the Stepper draws it, and captures these arguments.
 */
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
        // The padding keeps the optional button apart from the list below it. When the flag is
        // false, only the list is drawn.
        if (needDeclareFines)
            RtaOneSecondaryButton(
                modifier = Modifier.padding(bottom = 16.dp),
                text = stringResource(R.string.action_declare_black_points),
                onClick = onDeclareBlackPointsClick
            )
        ViolationsInfoRowListItemsComponent(
            data = violations,
            totalAmount = totalAmount,
            blackPoints = blackPoints,
            showDotsIndicator = showDotsIndicator
        )
    }
}

/**
 * Unlike blackPointsStep, this passes no blackPoints and keeps the default title style.
 */
@Composable
private fun finesRowListItemsStep(
    violations: List<ViolationInfo>,
    totalAmount: Double?,
    showDotsIndicator: Boolean
): Step {
    return Step(
        title = stringResource(R.string.label_total_fines_to_be_paid_final_step),
        state = StepState.INFO
    ) {
        ViolationsInfoRowListItemsComponent(
            data = violations,
            totalAmount = totalAmount,
            showDotsIndicator = showDotsIndicator
        )
    }
}

@Composable
fun UnPayableFinesCardComponent(
    modifier: Modifier = Modifier,
    blockers: List<Blocker>
) {

    RtaCardWithTitle(
        modifier = modifier,
        title = stringResource(id = R.string.to_proceed_you_need_to)
    ) {
        Stepper(
            steps = buildList {

                // The same empty-to-null fold applies here: an empty blockers list leaves the
                // Stepper with no steps under the card title.
                val fines = blockers.ifEmpty { null }

                if (fines != null){
                    add(unPayableFinesStep(fines))
                }

            },
            verticalArrangement = Arrangement.spacedBy(12.dp)
        )
    }
}
@Composable
private fun unPayableFinesStep(fines:List<Blocker>?): Step {
  // The count goes into the title's format string; with three blockers it is formatted with 3. A
  // null list would give 0, but the only caller here passes a non-empty list. The empty content
  // lambda means the step shows only its title.
  return  Step(
        title = stringResource(R.string.vl_certificates_error_sheet_step, fines?.size?:0),
        titleStyle = RtaOneTheme.typography.subheadRegularGray,
        state = StepState.WARNING,
        content = {}
    )
}

@Preview(
    name = "Violations Info Card",
    showBackground = true,
    device = "spec:width=360dp,height=691dp,dpi=320"
)
@Composable
private fun ViolationsInfoCardComponent_Preview() {
    // The padded Box gives the card room from the preview edges.
    Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
        ViolationsInfoCardComponent(
            violationsInfo = violationsInfoTestData(
                hasFines = true,
                hasBlockers = true,
                needDeclareFines = true
            ),
            onDeclareBlackPointsClick = {}
        )
    }
}

@Preview(
    name = "Violations Info Card",
    showBackground = true,
    device = "spec:width=360dp,height=691dp,dpi=320",
    locale = "ar"
)
/**
 * Same as the preview above, but with the Arabic locale, so the translated strings and layout can
 * be checked.
 */
@Composable
private fun ViolationsInfoCardComponent_PreviewArabic() {
    Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
        ViolationsInfoCardComponent(
            violationsInfo = violationsInfoTestData(
                hasFines = true,
                hasBlockers = true,
                needDeclareFines = true
            ),
            onDeclareBlackPointsClick = {}
        )
    }
}
