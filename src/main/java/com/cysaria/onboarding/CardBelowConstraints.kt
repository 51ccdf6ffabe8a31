/*
 * Constraint lambda that stacks an element directly above a referenced card and centres it
 * horizontally in the parent.
 */
package com.cysaria.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CardBelowConstraints(
    private val cardConstraintLayoutRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) =
        with(constrainScope) {
            // No top link or height is set, so the element keeps its own height.
            bottom.linkTo(cardConstraintLayoutRef.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
}
