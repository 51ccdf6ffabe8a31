/*
 * Constraint block that puts an item directly under the info reference.
 */
package com.cysaria.profile.manageprofile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BelowInfo(private val info: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(anchor = info.bottom)
        // Only start is linked, so the item sits against the parent's start edge instead of being
        // centered.
        constrain.start.linkTo(constrain.parent.start)
    }
}
