/*
 * Singleton ConstraintLayout constraint block that anchors an element to the parent's top-start
 * corner by linking its top and start edges.
 */
package com.cysaria.vldl.drivinglicense

import androidx.constraintlayout.compose.ConstrainScope

private object MainRenewContentTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
