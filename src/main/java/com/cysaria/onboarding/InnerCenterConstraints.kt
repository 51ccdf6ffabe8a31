/*
 * Constraint lambda that centres an element vertically in the parent and aligns its end edge to a
 * given vertical anchor.
 */
package com.cysaria.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

private class InnerCenterConstraints(
    private val guidelineInnerCenter: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // With no start link, the end edge alone fixes the horizontal position.
        end.linkTo(guidelineInnerCenter)
    }
}
