package com.cysaria.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.common.R

// Label of the stepper's "start" text button.
internal val startButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.common_start),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight(500),
        lineHeight = 16.8.sp
    )
}
