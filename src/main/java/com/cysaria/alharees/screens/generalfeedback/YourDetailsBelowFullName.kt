/*
 * Constraint lambda that places the details block right under the full-name reference, with its
 * start and end linked to the parent's edges.
 */
package com.cysaria.alharees.screens.generalfeedback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class YourDetailsBelowFullName(
    private val fullName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) { top.linkTo(fullName.bottom); start.linkTo(parent.start); end.linkTo(parent.end) }
    }
}
