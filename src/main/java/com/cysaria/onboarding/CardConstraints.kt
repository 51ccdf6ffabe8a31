/*
 * Constraint block for a ConstraintLayout child: puts its top under the given reference and links
 * its start and end to the parent's edges.
 */
package com.cysaria.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CardConstraints(
    private val cardConstraintLayoutRef: ConstrainedLayoutReference
) :(ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(cardConstraintLayoutRef.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
