/*
 * Constraint block that puts an item directly under the email reference and centers it
 * horizontally.
 */
package com.cysaria.profile.manageprofile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowEmail(private val email: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(email.bottom)
        // Linking both start and end to the parent centers the item between them.
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
    }
}
