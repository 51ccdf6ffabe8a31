/*
 * Draws the round markers of a stepper. Every variant hands its icon to StepIndicator, which makes
 * a fixed-size box with a 1dp circular Color_D3D4D4 border and centres the content it is given.
 * Two variants pick a drawable resource from isActive and draw it untinted. The vector variants
 * draw a 16dp icon in a tint the caller chooses, and the error variant only supplies a warning
 * icon and a red default.
 */
package com.cysaria.common.components.stepper

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.xsims.stepper_compose.Const

@Composable
fun StepNumberIndicator(modifier: Modifier = Modifier, isActive: Boolean) {
    StepIndicator(modifier) {
        // isActive true selects error_textfield_icon; false selects success_message_filled_icon.
        val painter = if (isActive) {
            painterResource(id = R.drawable.error_textfield_icon)
        } else
        {
            painterResource(id = R.drawable.success_message_filled_icon)
        }
        // Color.Unspecified keeps the drawable's own colours instead of applying a content tint,
        // and the null description leaves the icon unannounced to accessibility services.
        Icon(painter,contentDescription = null,tint = Color.Unspecified)
    }
}

@Composable
fun StepWithWarningIndicator(modifier: Modifier = Modifier, isActive: Boolean) {
    StepIndicator(modifier) {
        // Active shows success_message_filled_icon; inactive shows low_balance_icon.
        val painter = if (isActive) {
            painterResource(id = R.drawable.success_message_filled_icon)
        } else
        {
            painterResource(id = R.drawable.low_balance_icon)
        }
        Icon(painter,contentDescription = null,tint = Color.Unspecified)
    }
}


@Composable
fun StepErrorIconIndicator(modifier: Modifier = Modifier, errorIcon: ImageVector = Icons.Filled.Warning, isActive: Boolean = false, tint: Color = Const.RedError) {
    // Pure delegation, so only the default icon and tint differ from StepIconIndicator.
    StepIconIndicator(modifier, errorIcon, isActive, tint)
}

@Composable
fun StepIconIndicator(modifier: Modifier = Modifier, icon: ImageVector, isActive: Boolean, tint: Color = Color.White) {
    StepIndicator(modifier) {
        // The fixed 16dp size applies whatever the vector's own dimensions.
        Icon(
            imageVector = icon,
            contentDescription = "Step icon",
            modifier = Modifier.size(16.dp),
            tint = tint
        )
    }
}

@Composable
fun StepIndicator(modifier: Modifier = Modifier, composable: @Composable () -> Unit) {
    // Width and height share one constant, so the CircleShape border draws a circle, not an oval.
    // The caller's modifier is applied before them.
    Box(
        modifier = modifier
            .width(Const.ACTIVE_STEPPER_CIRCLE_SIZE)
            .height(Const.ACTIVE_STEPPER_CIRCLE_SIZE)
            .border(width = 1.dp, color = Color_D3D4D4, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        composable()
    }
}
