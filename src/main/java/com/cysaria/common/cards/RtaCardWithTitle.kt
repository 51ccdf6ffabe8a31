/*
 * Builds bordered card containers for Compose screens. RtaCardWithTitle wraps a Material3 Card
 * that holds a title strip above a content column. RtaCardWithGrayBorder calls RtaCardDefault with
 * a transparent background and a gray border. RtaCardDefault is a plain Column: the caller's
 * modifier comes first, then the rounded background and border, then the content modifier. Each
 * preview places one card inside a padded Box.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.SubHeadRegularTitleWithTopRoundedBackgroundTextView
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.ui.theme.color_Border
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

/**
 * The content lambda runs in the ColumnScope of the inner column. The default contentModifier pads
 * 12dp horizontally and 16dp at the bottom, and a caller-supplied contentModifier replaces that
 * whole chain rather than adding to it.
 */
@Composable
fun RtaCardWithTitle(
    modifier: Modifier = Modifier,
    title: String,
    contentModifier: Modifier =
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .padding(bottom = 16.dp),
    contentVerticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The border helper gets Color.Unspecified as its background color, and the white fill is set
    // through the Card's containerColor. The 6dp shape and the 1dp elevation apply to the Card
    // itself.
    Card(
        modifier =
            modifier
                .semantics(mergeDescendants = true) {
                    // mergeDescendants makes accessibility services read the title and all content
                    // as one node, and isTraversalGroup marks that node as a group for traversal.
                    isTraversalGroup = true
                }.roundedCornerBackgroundWithBorder(
                    backgroundColor = Color.Unspecified,
                    borderColor = color_Border,
                ),
        shape = RoundedCornerShape(6.dp),
        colors =
            androidx.compose.material3.CardDefaults.cardColors(
                containerColor = pure_white_color,
            ),
        elevation =
            androidx.compose.material3.CardDefaults.elevatedCardElevation(
                defaultElevation = 1.dp,
            ),
    ) {
        // The outer column's 8dp spacing sets the gap between the title strip and the content
        // column. Spacing between content children comes separately from
        // contentVerticalArrangement.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            SubHeadRegularTitleWithTopRoundedBackgroundTextView(title = title)
            Column(
                modifier = contentModifier,
                verticalArrangement = contentVerticalArrangement,
                content = content,
            )
        }
    }
}

@Preview
@Composable
private fun RtaCardWithTitle_Preview() {
    Box(
        modifier =
            Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(16.dp),
    ) {
        RtaCardWithTitle(title = "Section Title") {
            Text(text = "Some text inside card")
        }
    }
}

/**
 * RtaCardWithGrayBorder fixes the background to transparent and the border to color_DDDDDE. The
 * other parameters pass through unchanged, so it renders the same layout as RtaCardDefault.
 */
@Composable
fun RtaCardWithGrayBorder(
    modifier: Modifier = Modifier.fillMaxWidth(),
    contentModifier: Modifier = Modifier.padding(12.dp),
    contentVerticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(12.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    RtaCardDefault(
        modifier = modifier,
        backgroundColor = Color.Transparent,
        borderColor = color_DDDDDE,
        contentModifier = contentModifier,
        contentVerticalArrangement = contentVerticalArrangement,
        content = content,
    )
}

@Preview
@Composable
private fun RtaCardGrayBorder_Preview() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
    ) {
        RtaCardWithGrayBorder {
            Text(text = "Some text inside card")
        }
    }
}

/**
 * The defaults are a white background and a white border, so the card is not visible against a
 * white parent.
 */
@Composable
fun RtaCardDefault(
    modifier: Modifier = Modifier.fillMaxWidth(),
    backgroundColor: Color = Color.White,
    borderColor: Color = Color.White,
    contentModifier: Modifier = Modifier.padding(12.dp),
    contentVerticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(12.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The modifier order puts contentModifier inside the border. With the default padding(12.dp),
    // children start 12dp inside the rounded edge, while sizing from the caller's modifier applies
    // outside the border.
    Column(
        modifier =
            modifier
                .roundedCornerBackgroundWithBorder(
                    backgroundColor = backgroundColor,
                    borderColor = borderColor,
                ).then(
                    contentModifier,
                ),
        verticalArrangement = contentVerticalArrangement,
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}

@Preview
@Composable
private fun RtaCardDefault_Preview() {
    // The gray backdrop makes the default white card and its white border visible in the preview.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(COLOR_BACKGROUND_GRAY)
                .padding(16.dp),
    ) {
        RtaCardDefault {
            Text(text = "Some text inside card")
        }
    }
}
