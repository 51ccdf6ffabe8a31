/*
 * Shows the floor-number error message in the same small, colored, start-aligned style as the
 * other address field errors, for use inside AnimatedVisibility.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425

internal object CourierAddressBottomSheetLambda4 {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // TextAlign.Start follows layout direction, so in a right-to-left locale the message lines
        // up on the right edge instead of the left.
        Text(
            text = stringResource(id = R.string.common_floor_number_error_text),
            modifier = Modifier.padding(top = 4.dp),
            color = color_E71425,
            fontSize = 11.sp,
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.bodyRegular
        )
    }
}
