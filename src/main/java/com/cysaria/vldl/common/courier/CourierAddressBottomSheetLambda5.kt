/*
 * Renders the apartment-number error message as small colored text within an AnimatedVisibility
 * scope. It takes no parameters, so the wording comes entirely from the string resource.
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

internal object CourierAddressBottomSheetLambda5 {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The 4.dp top padding is part of the animated content, so the space above the message
        // appears and disappears together with the text.
        Text(
            text = stringResource(id = R.string.common_apartment_number_error_text),
            modifier = Modifier.padding(top = 4.dp),
            color = color_E71425,
            fontSize = 11.sp,
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.bodyRegular
        )
    }
}
