/*
 * Renders the country-code field of a draft form as a compact row: the draft's current code in
 * small black body text, followed by a drop-down arrow icon. The class is itself a composable
 * function value, so an instance built with the screen state, the sheet opener and the entity can
 * be passed wherever a composable lambda is expected. Taps leave the row only through openSheet.
 * The row keeps no Compose state of its own and reads the code from the entity on every
 * recomposition.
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
import com.cysaria.database.entities.MadinatiDraftEntity

// Country-code dropdown row
internal class DraftFormRowContent(
    private val viewState: MadinatiMainScreenState,
    private val openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit,
    private val entity: MadinatiDraftEntity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val countryCode = entity.countryCode
        // The style comes from the theme's body style, so the font family and weight follow the
        // theme, and only the color and size are overridden.
        val codeStyle = RtaOneTheme.typography.bodyRegular.copy(
            color = pure_black_color,
            fontSize = 13.sp
        )

        // Tapping anywhere in the row, with no ripple, opens the country-code sheet of the draft
        // ("draft": the code picked goes to the selected draft).
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .noRippleClickable(onClick = {
                    openSheet(MadinaTiMainScreenBottomSheetScreen.CountryCode("draft"))
                }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The code stays on one line with no wrapping, and a code too long for the available
            // width is cut with an ellipsis.
            Text(
                text = countryCode,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = codeStyle
            )
            // The null contentDescription leaves this decorative arrow out of accessibility, so
            // the code text carries the meaning.
            Icon(
                painter = painterResource(com.cysaria.common.R.drawable.ic_arrow_drop_down),
                contentDescription = null,
                modifier = Modifier.padding(start = 10.dp),
            )
        }
    }
}
