/*
 * Constraint block that places an element directly below topElement, with its start and end pinned
 * to the parent's edges.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopElementConstraints(private val topElement: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            // No bottom link is set, so nothing constrains the element's bottom edge.
            top.linkTo(topElement.bottom)
            end.linkTo(parent.end)
        }
    }
}
