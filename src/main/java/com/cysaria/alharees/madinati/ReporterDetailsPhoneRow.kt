/*
 * Shows the current phone code beside a drop-down arrow in one centred row. Tapping the row runs
 * ReporterPhoneClickAction, which is built from the screen state and the sheet opener, with no
 * ripple shown.
 */
package com.cysaria.alharees.madinati

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color

@Composable
fun ReporterDetailsPhoneRow(
    viewState: MadinatiMainScreenState,
    openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit
) {
    // Padding comes before the click modifier, so the 12 dp and 10 dp margins sit outside the tap
    // area.
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .noRippleClickable(
                onClick = ReporterPhoneClickAction(viewState, openSheet)
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // A long code is cut to one line and ends in an ellipsis, so the row keeps a single-line
        // height.
        Text(
            text = viewState.phoneCode,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 13.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            textAlign = TextAlign.Center,
        )
        // The arrow has no content description, and its 10 dp start padding separates it from the
        // code.
        Icon(
            painter = painterResource(id = com.cysaria.common.R.drawable.ic_arrow_drop_down),
            contentDescription = null,
            modifier = Modifier.padding(start = 10.dp)
        )
    }
}
