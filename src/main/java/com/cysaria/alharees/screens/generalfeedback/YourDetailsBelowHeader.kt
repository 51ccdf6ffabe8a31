/*
 * Constraint lambda that places the details block right under the header reference, with its start
 * and end linked to the parent's edges.
 */
package com.cysaria.alharees.screens.generalfeedback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class YourDetailsBelowHeader(
    private val header: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) { top.linkTo(header.bottom); start.linkTo(parent.start); end.linkTo(parent.end) }
    }
}
