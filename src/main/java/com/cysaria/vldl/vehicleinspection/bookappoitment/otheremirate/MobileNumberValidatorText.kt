/*
 * Shows a small red error line asking for a valid mobile number. It is indented 16 dp from the
 * start and sits 4 dp below the content above it. It is an extension on AnimatedVisibilityScope,
 * so it can only be called inside an AnimatedVisibility content block, which controls when it is
 * shown.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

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

@Composable
internal fun AnimatedVisibilityScope.MobileNumberValidatorText() {
    // The text comes from the common module's R, not this module's, so the resource must exist
    // there.
    Text(
        text = stringResource(id = R.string.common_enter_valid_mobile_num),
        modifier = Modifier.padding(start = 16.dp, top = 4.dp),
        color = color_E71425,
        fontSize = 11.sp,
        textAlign = TextAlign.Start,
        style = RtaOneTheme.typography.bodyRegular
    )
}
