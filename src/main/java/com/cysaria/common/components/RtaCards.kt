/*
 * Two Compose card layouts that each draw a title header above caller-supplied content. The
 * deprecated card takes a string resource ID and builds its own grey header strip inside a white
 * Material card. The subhead layout takes a plain string, delegates the header to
 * SubHeadRegularTitleWithTopRoundedBackgroundTextView, and wraps everything in a rounded border.
 * Two previews render each layout with empty content.
 */
package com.cysaria.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_Border
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6F6F6

/**
 * A Composable function to display a card with a title.
 *
 * @param title The string resource ID for the title text.
 * @param modifier The modifier to be applied to the card.
 * @param composableFun The Composable content inside the card.
 */
@Deprecated("Deprecated.")
@Composable
fun RtaCardWithTitleDeprecated(
    title: Int,
    modifier: Modifier = Modifier
        .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
        .wrapContentHeight(),
    composableFun: @Composable () -> Unit,
) {
    // The default modifier carries the outer padding and wrapContentHeight, so a caller who passes
    // its own modifier replaces them and loses that 16/16/24 dp spacing.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        colors =
        CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        border = BorderStroke(1.dp, color_EDEEEE),
    ) {
        Column(verticalArrangement = Arrangement.Center) {
            // The header strip is inset 4 dp from the card edge and fixed at 50 dp tall. It is
            // clipped to the same top-corner shape before the background is applied, so the grey
            // fill stays inside the rounded top corners.
            Box(
                modifier =
                Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .border(1.dp, color_EDEEEE, shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color_F6F6F6),
                contentAlignment = Alignment.CenterStart,
            ) {
                Row(
                    modifier =
                    Modifier
                        .padding(start = 12.dp, end = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) gives the title all the row width left after the 12 dp start and
                    // 6 dp end padding.
                    Text(
                        text = stringResource(id = title),
                        modifier = Modifier.weight(1f),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 14.sp,
                            lineHeight = 16.8.sp,
                        ),
                    )
                }
            }
            // The caller's content is placed in its own column directly below the header, with no
            // padding added here.
            Column(verticalArrangement = Arrangement.Top) {
                composableFun()
            }
        }
    }
}

/**
 * The section title is shown as given, not looked up as a resource, unlike the deprecated card.
 */
@Composable
fun CardWithSubheadBoldHeaderLayout(
    sectionTitle: String,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp),
    content: @Composable (ColumnScope.() -> Unit),
) {
    // The fixed 8 dp spacing applies only between the header and the content column. The
    // verticalArrangement parameter is used only for the inner column.
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = color_Border,
                shape = RoundedCornerShape(6.dp)
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        SubHeadRegularTitleWithTopRoundedBackgroundTextView(
            sectionTitle
        )
        // The content column is inset 12 dp on both sides and 16 dp at the bottom. The header
        // above gets no such inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(bottom=16.dp),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.Start
        ) {
            // content runs in ColumnScope, so callers can use column-only modifiers such as weight
            // or align.
            content()
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun RtaCardWithTitleDeprecated_Preview() {
    // The preview passes an empty lambda, so it shows only the card and its title header.
    RtaCardWithTitleDeprecated(
        title = R.string.commom_select_payment_method,
    ) {

    }
}

@Preview(showBackground = true)
@Composable
private fun CardWithSubheadBoldHeaderLayout_Preview() {
    CardWithSubheadBoldHeaderLayout(
        sectionTitle = "Title",
        content = {

        }
    )
}
