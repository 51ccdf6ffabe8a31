/*
 * Constraint block that pins an item to the parent's top edge and centers it horizontally.
 */
package com.cysaria.profile.manageprofile

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Being an object, one shared stateless instance serves every use.
 */
private object UserImageParentConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
    }
}
