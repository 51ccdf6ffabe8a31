/*
 * Emits a heading and an illustration with no container of their own, so they stack inside
 * whatever layout the caller places them in. Both keep 16.dp side margins.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R as CommonR
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R

/** The unified ID explainer of the guest sheets: its title (without the form's asterisk) and where the number stands. */
@Composable
fun infoTextView() {
    // replace removes every asterisk, not only a trailing one, so the shared form label can serve
    // as a plain heading.
    Text(
        text = stringResource(CommonR.string.spr_scooter_unified_id).replace("*", ""),
        style = RtaOneTheme.typography.headingTwoRegular,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
    )
    // With a null contentDescription, screen readers skip the picture and only the title above
    // describes it.
    Image(
        painter = painterResource(id = R.drawable.image_unified_number),
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        contentDescription = null
    )
}
