package com.cysaria.vldl.common.courier

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

// Pins all four edges to the parent.
private val shippingContentConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
