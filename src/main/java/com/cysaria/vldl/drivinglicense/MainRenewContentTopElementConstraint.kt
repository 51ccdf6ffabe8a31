/*
 * ConstraintLayout constraint block that links an element's start and end to the parent's,
 * centring it horizontally, and its top to topElement's bottom, so it sits directly below that
 * element.
 */
package com.cysaria.vldl.drivinglicense

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MainRenewContentTopElementConstraint(
    private val topElement: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(topElement.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
