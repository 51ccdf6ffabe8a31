/*
 * Displays the hotel-name error message as an 11sp line in the theme's color_E71425, intended as
 * the content of an AnimatedVisibility block.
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

internal object CourierAddressBottomSheetLambda3 {
    /**
     * The invoke operator lets the object be called like a function from within an
     * AnimatedVisibilityScope receiver. The enter and exit animation comes from that scope, not
     * from this code.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The resource id resolves against com.cysaria.common.R, so changing the import would break
        // it.
        Text(
            text = stringResource(id = R.string.common_hotel_name_error_text),
            modifier = Modifier.padding(top = 4.dp),
            color = color_E71425,
            fontSize = 11.sp,
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.bodyRegular
        )
    }
}
