/*
 * Constraint block that puts an item directly under the number reference and centers it
 * horizontally.
 */
package com.cysaria.profile.manageprofile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BelowNumber(private val number: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(anchor = number.bottom)
        // Start and end both go to the parent, so the item is centered between the parent's edges.
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
    }
}
