/*
 * Constraint block that links a child's top and bottom to the parent's and its start to a supplied
 * vertical guideline, leaving its end unconstrained.
 */
package com.cysaria.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class InnerCenterConstraints (
    private val guidelineInnerCenter: ConstraintLayoutBaseScope.VerticalAnchor
) :(ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(guidelineInnerCenter)

    }
}
