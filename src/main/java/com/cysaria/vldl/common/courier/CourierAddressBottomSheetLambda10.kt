/*
 * Renders the address-line error message as small text inside an AnimatedVisibility content scope,
 * so it shows only while the enclosing visibility state is on.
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

internal object CourierAddressBottomSheetLambda10 {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The explicit 11.sp fontSize takes precedence over the size in RtaOneTheme's bodyRegular
        // style. The style still supplies the rest of the typography.
        Text(
            text = stringResource(id = R.string.common_address_line_error_text),
            modifier = Modifier.padding(top = 4.dp),
            color = color_E71425,
            fontSize = 11.sp,
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.bodyRegular
        )
    }
}
