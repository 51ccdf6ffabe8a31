/*
 * Pins an element to its parent's end edge, centred vertically between top and bottom.
 */
package com.cysaria.common.components

import androidx.constraintlayout.compose.ConstrainScope

private val constrainLambda: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
