/*
 * Constraint block that puts an item directly under the image reference and centers it
 * horizontally.
 */
package com.cysaria.profile.manageprofile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BelowImage(private val image: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(image.bottom)
        // Start and end both go to the parent, so the item is centered rather than edge-aligned.
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
    }
}
