/*
 * Pins a composable's top, start and end to its parent and leaves its bottom free.
 */
package com.cysaria.vldl.common.paymentsummary

import androidx.constraintlayout.compose.ConstrainScope

val ParentEdgesConstraint:  ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
