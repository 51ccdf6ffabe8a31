/*
 * Button label as a RowScope body: a single white Text at weight W500 and 14sp. Its wording comes
 * from the shared string resource dashboard_link_tfn_btn, so it is resolved for the current
 * configuration's locale.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal val LinkTrafficFileButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(com.cysaria.common.R.string.dashboard_link_tfn_btn),
        fontWeight = FontWeight.W500,
        color = Color.White,
        fontSize = 14.sp,
    )
}
