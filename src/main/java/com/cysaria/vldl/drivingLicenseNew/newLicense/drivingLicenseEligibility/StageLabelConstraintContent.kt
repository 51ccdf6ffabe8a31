/*
 * Supplies the content of a ConstraintLayout scope that draws a stage title and, when the stage
 * asks for it, a new badge placed against that title. Each run clears the scope's constraints and
 * rebuilds them. It then compares the helpers hash taken before the reset with the one after.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.cysaria.common.components.NewStampLabel
import com.cysaria.common.ui.theme.RtaOneTheme

internal class StageLabelConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val item: DriverLicenseEligibilityStageEnum,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        with(scope) {
            val previousHashCode = helpersHashCode
            reset()
            val (title, newBadge) = createRefs()
            Text(
                modifier = Modifier.constrainAs(ref = title, constrainBlock = StageTitleConstraint),
                text = stringResource(id = item.titleRedId),
                style = RtaOneTheme.typography.subheadRegular,
            )
            // remember(title) keeps the same constraint block while the title reference stays
            // unchanged, so recomposition does not build a new block.
            if (item.isShowNewLabel) {
                NewStampLabel(
                    modifier = Modifier.constrainAs(
                        ref = newBadge,
                        constrainBlock = remember(title) { StageNewLabelConstraint(title) }
                    )
                )
            }
            // A changed hash means the constraints differ from the last run, and SideEffect then
            // fires the callback after composition succeeds.
            if (previousHashCode != helpersHashCode) {
                SideEffect(onHelpersChanged)
            }
        }
    }
}
