package com.cysaria.common.tooltip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Top positioned tooltip.
 *
 * @property scope [ConstraintLayoutScope] in which the tooltip body and tip are constrained.
 * @property onHelpersChanged Function, which notifies tooltip with any helpers changes.
 * @property tipPositionOffset Tip position offset according to the main tooltip.
 * @property cornerRadius Main tooltip corner radius, used for the tip start and end padding.
 * @property tipPosition Tip position.
 * @property content Main tooltip content.
 * @property tip Tip composable.
 */
private class TopTooltipContent constructor(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val tipPositionOffset: Dp,
    private val cornerRadius: Dp,
    private val tipPosition: EdgePosition,
    private val content: @Composable () -> Unit,
    private val tip: @Composable () -> Unit,
) {
    /**
     * Composable function, which emits [TopTooltipContent].
     */
    @Composable
    fun Content() {
        // Read before the reset so that the comparison after composing detects whether this pass
        // changed the layout helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears the references from the previous composition so createRefs starts fresh on every
        // recomposition.
        scope.reset()
        val (body, tipContainer) = scope.createRefs()
        with(scope) {
            // For example, an offset of -6dp gives 12dp of start padding and no end padding.
            Box(
                modifier = Modifier
                    .constrainAs(body) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .padding(
                        start = if (tipPositionOffset < 0.dp) {
                            // If tip offsets to the start - apply padding start
                            // to set the body width and prevent
                            // the tooltip body from moving to the start
                            // due to the unbound width
                            -2 * tipPositionOffset
                        } else {
                            0.dp
                        },
                        end = if (tipPositionOffset > 0.dp) {
                            // If tip offsets to the end - apply padding end
                            // to set the body width and prevent
                            // the tooltip body from moving to the end
                            // due to the unbound width
                            2 * tipPositionOffset
                        } else {
                            0.dp
                        }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
            Box(
                modifier = Modifier
                    .constrainAs(tipContainer) {
                        // The bias from tipPosition places the tip along the body width, between
                        // its start and end.
                        linkTo(
                            start = body.start,
                            end = body.end,
                            bias = tipPosition.percent,
                        )
                        // The tip sits directly under the body.
                        top.linkTo(body.bottom)
                    }
                    .padding(
                        start = with(tipPositionOffset.absoluteValue + cornerRadius) {
                            this
                        },
                        end = with(tipPositionOffset.absoluteValue + cornerRadius) {
                            this
                        }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                tip()
            }
        }
        // Notifies only when the helpers changed, so the callback does not fire on every
        // recomposition.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
