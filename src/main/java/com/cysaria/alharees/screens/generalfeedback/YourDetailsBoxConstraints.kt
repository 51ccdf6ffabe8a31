package com.cysaria.alharees.screens.generalfeedback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the item below the mobile field, spanning the parent's width.
internal fun YourDetailsBoxConstraints(
    mobile: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    top.linkTo(mobile.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
