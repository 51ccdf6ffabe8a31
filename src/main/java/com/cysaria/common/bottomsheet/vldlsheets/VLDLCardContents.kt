package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A

/** The blockers card when there are no fines to clear. */
@Composable
internal fun FinesBlockerEmptyContent() {
    Text(
        text = stringResource(R.string.common_no_traffic_fines_text),
        modifier = Modifier.padding(12.dp),
        style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A, fontSize = 12.sp)
    )
}

/** The eye test step's card: tapping it (the card's own click) lists the eye test centres. */
@Composable
internal fun EyeTestCardContent() {
    Text(
        text = stringResource(R.string.eye_test_find_centre),
        modifier = Modifier.padding(10.dp),
        style = RtaOneTheme.typography.headingTwoRegular.copy(color = color_171C8F, fontSize = 12.sp, lineHeight = 15.sp)
    )
}
