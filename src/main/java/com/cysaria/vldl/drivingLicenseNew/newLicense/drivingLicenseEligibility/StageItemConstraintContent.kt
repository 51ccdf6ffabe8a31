/*
 * Composable content for a constraint layout row that shows a stage title and, when the stage is
 * flagged, a new label placed 8dp after the title and aligned to its baseline. Each composition
 * writes the content tracker, rebuilds refs in the layout scope, then takes a snapshot of the
 * container constraints after composition. The first snapshot seeds both the start and end sets,
 * and each later one is sent through the channel.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.cysaria.common.components.NewStampLabel
import com.cysaria.common.ui.theme.RtaOneTheme
import kotlinx.coroutines.channels.Channel

private class StageItemConstraintContent(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val startSet: MutableState<RawConstraintSet?>,
    private val endSet: MutableState<RawConstraintSet?>,
    private val item: DriverLicenseEligibilityStageEnum
) {
    @Composable
    fun invoke() {
        // Sets the tracker that StageLayoutPolicy reads during measure.
        contentTracker.value = Unit
        // Only an Unknown source is claimed, so a source that is already set is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clearing the scope first stops refs and constraints from earlier compositions from
            // piling up before createRefs.
            this.reset()
            val (stageRef, newLabelRef) = createRefs()

            Text(
                text = stringResource(item.titleRedId),
                style = RtaOneTheme.typography.subheadRegular,
                modifier = Modifier.constrainAs(stageRef) {}
            )

            if (item.isShowNewLabel) {
                NewStampLabel(
                    modifier = Modifier.constrainAs(newLabelRef) {
                        start.linkTo(stageRef.end, margin = 8.dp)
                        baseline.linkTo(stageRef.baseline)
                    }
                )
            }
        }

        // Seed the start/end sets on first composition, afterwards push new sets through the channel
        SideEffect {
            // Cloning keeps the snapshot apart from later edits to the live container.
            val set = RawConstraintSet(scope.containerObject.clone())
            // Both sets are present once the first snapshot has seeded them.
            if (startSet.value != null && endSet.value != null) {
                channel.trySend(set)
            } else {
                startSet.value = set
                // Start and end share the same first snapshot.
                endSet.value = startSet.value
            }
        }
    }
}
