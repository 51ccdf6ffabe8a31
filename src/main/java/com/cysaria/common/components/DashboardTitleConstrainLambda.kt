/*
 * Pins an element to its parent's start edge, centred vertically between top and bottom.
 */
package com.cysaria.common.components

import androidx.constraintlayout.compose.ConstrainScope

private val constrainLambda: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
