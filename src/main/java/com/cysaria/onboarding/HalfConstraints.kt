/*
 * Constraint lambda that centres an element vertically on a horizontal anchor and stretches it
 * across the parent's width.
 */
package com.cysaria.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class HalfConstraints(
    private val half: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Linking top and bottom to the same anchor centres the element on it, whatever its
        // height.
        constrainScope.top.linkTo(half)
        constrainScope.bottom.linkTo(half)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.width = Dimension.fillToConstraints
    }
}
