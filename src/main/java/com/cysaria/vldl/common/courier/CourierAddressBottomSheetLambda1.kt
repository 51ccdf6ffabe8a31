/*
 * Shows the building-name error message as a small line of text. It is meant to sit inside an
 * AnimatedVisibility, so it appears and disappears with that scope's animation.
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

internal object CourierAddressBottomSheetLambda1 {
    /**
     * Because invoke extends AnimatedVisibilityScope, it can only be called where such a scope is
     * the receiver. Whether the message is shown is decided by the caller, not here.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The string comes from com.cysaria.common.R, not this module's R.
        Text(
            text = stringResource(id = R.string.common_building_name_error_text),
            modifier = Modifier.padding(top = 4.dp),
            color = color_E71425,
            fontSize = 11.sp,
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.bodyRegular
        )
    }
}
