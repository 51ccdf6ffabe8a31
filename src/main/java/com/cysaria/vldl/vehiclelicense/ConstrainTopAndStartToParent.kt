/*
 * Reusable constraint block that pins a composable's top and start edges to its parent's, placing
 * it in the top-start corner.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopAndStartToParent : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
