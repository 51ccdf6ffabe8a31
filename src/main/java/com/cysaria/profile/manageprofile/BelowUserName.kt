/*
 * Constraint block that puts an item directly under the user name reference and centers it
 * horizontally.
 */
package com.cysaria.profile.manageprofile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BelowUserName(private val userName: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(userName.bottom)
        // Start and end both go to the parent, so the item is centered rather than edge-aligned.
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
    }
}
