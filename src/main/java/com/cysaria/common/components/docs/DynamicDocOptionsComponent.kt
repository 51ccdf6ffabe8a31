/*
 * Renders a set of document actions as tappable icons, laid out in either a lazy row or a lazy
 * column with even spacing between them. The public composable builds one item lambda and passes
 * each action in the list to it. The private item composable draws that action's icon at the
 * requested size. A click hands the same action back through the caller's callback. Two previews
 * show the column and row layouts.
 */
package com.cysaria.common.components.docs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.noRippleClickable

@Composable
fun DynamicDocOptionsComponent(
    modifier: Modifier = Modifier,
    isRow: Boolean = true,
    actions: List<DocActionOptionType>,
    docImageSize: Dp = 30.dp,
    itemsSpacedByDp: Dp = 16.dp,
    onOptionItemClick: (actionOption: DocActionOptionType) -> Unit,
) {
    // Both layout branches share this lambda, so items look and behave the same whichever
    // orientation is chosen.
    val content = @Composable { actionOption: DocActionOptionType ->
        DocActionOptionItem(
            actionOption,
            docImageSize,
            onItemClick = onOptionItemClick
        )
    }
    // Spacing applies only along the main axis: horizontal for the row, vertical for the column.
    if (isRow) {
        LazyRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(itemsSpacedByDp)
        ) {
            // An empty actions list renders an empty row with no items.
            items(actions) { actionOption ->
                content(actionOption)
            }
        }
    } else {
        LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(itemsSpacedByDp)
        ) {
            items(actions) { actionOption ->
                content(actionOption)
            }
        }
    }
}

@Composable
private fun DocActionOptionItem(
    type: DocActionOptionType,
    docImageSize: Dp,
    onItemClick: (DocActionOptionType) -> Unit,
) {
    // The icon and its accessibility text both come from the action type itself.
    Image(
        painter = painterResource(type.iconId),
        contentDescription = type.iconContentDescription,
        modifier = Modifier
            .size(docImageSize)
            .noRippleClickable(onClick = remember(onItemClick, type) { { onItemClick(type) } })
    )
}

/**
 * Column layout with three actions, using the default 30.dp icon size and 16.dp spacing.
 */
@Preview
@Composable
private fun DynamicDocHelperOptionsComponent_Preview1() {
    DynamicDocOptionsComponent(
        modifier = Modifier,
        isRow = false,
        actions = listOf(
            DocActionOptionType.Share,
            DocActionOptionType.Preview,
            DocActionOptionType.Flip
        ),
        onOptionItemClick = {}
    )
}

/**
 * Row layout with two actions and the default sizes.
 */
@Preview
@Composable
private fun DynamicDocHelperOptionsComponent_Preview2() {
    DynamicDocOptionsComponent(
        modifier = Modifier,
        isRow = true,
        actions = listOf(
            DocActionOptionType.Share,
            DocActionOptionType.Download,
        ),
        onOptionItemClick = {}
    )
}
