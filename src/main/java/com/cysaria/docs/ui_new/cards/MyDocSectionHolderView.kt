/*
 * Renders one category of documents as a white, rounded, bordered card: a header with title and
 * file count, an animated loading indicator, an error screen with retry, and a horizontal preview
 * strip. MyDocSectionHolderView passes its state to the private helpers. The header count, the
 * arrow and the strip appear only when the collection has items, and the arrow and the strip's
 * last tile both call the same view-all callback. Loading, error and items are checked separately,
 * so more than one of them can be on screen at once.
 */
package com.cysaria.docs.ui_new.cards

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_Border
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.docs.R
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel
import com.cysaria.docs.ui_new.cards.model.ImmutableCollectionData
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState

@Composable
fun MyDocSectionHolderView(
    @StringRes title: Int,
    error: MyDocsTypeUiState.Error<*>?,
    isLoading: Boolean,
    data: ImmutableCollectionData<List<DocItemDataModel>>?,
    onDocViewAllClicked: () -> Unit
) {
    // The background and the border use the same 8dp rounded shape, so the white fill stays inside
    // the 1dp outline.
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(
            color_white,
            RoundedCornerShape(8.dp)
        ).border(
            BorderStroke(1.dp, color_Border),
            RoundedCornerShape(8.dp)
        )) {
        DrawSectionHeaderView(title = title, data = data, onDocViewAllClicked)
        ShowLoadingView(isLoading)
        if (error != null) {
            // Tapping retry calls retry on the error object the caller passed in, so no separate
            // retry callback is needed.
            DocErrorStateScreen(onRetryClicked = { error.retry() })
        }
        // Null data, a null collection and an empty list all skip the strip, which matches the
        // header's shouldShowViewAll check.
        data?.collection?.takeIf { it.isNotEmpty() }?.let {
            DrawSectionBodyContentList(docItemsList = it, onDocViewAllClicked)
        }
    }
}


@Composable
private fun DrawSectionHeaderView(
    @StringRes title: Int,
    data: ImmutableCollectionData<List<DocItemDataModel>>?,
    onViewAllClicked: () -> Unit
) {
    // Null data makes isNullOrEmpty true, so the file count and the arrow appear only when at
    // least one item exists.
    val shouldShowViewAll = !data?.collection.isNullOrEmpty()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column {
            Text(
                text = stringResource(title),
                style = RtaOneTheme.typography.subheadRegular,
            )
            if (shouldShowViewAll) {
                // The collection size fills the string's format argument, so 7 documents give the
                // file-count text formatted with 7.
                val docSize = data?.collection?.size ?: ""
                Text(
                    text = stringResource(
                        R.string.my_docs_files_nbr, docSize
                    ),
                    style = RtaOneTheme.typography.caption1Regular.copy(color = color_gray),
                )
            }
        }
        // The direction is read during composition because the graphicsLayer block runs outside it
        // and cannot read CompositionLocals.
        val layoutDirection = LocalLayoutDirection.current
        AnimatedVisibility(visible = shouldShowViewAll) {
            Icon(
                painter = painterResource(com.cysaria.common.R.drawable.ic_arrow_right),
                contentDescription = "GoForward",
                modifier = Modifier
                    // mirror the arrow for right-to-left layouts
                    .graphicsLayer {
                        if (layoutDirection == LayoutDirection.Rtl) {
                            // Rotating 180 degrees around the Y axis flips the icon horizontally,
                            // so the right-pointing arrow points left in right-to-left layouts.
                            rotationY = 180f
                        }
                    }
                    .noRippleClickable(onClick = { onViewAllClicked() }),
                tint = gray_color_100
            )
        }
    }
}

@Composable
private fun ShowLoadingView(isLoading: Boolean) {
    AnimatedVisibility(visible = isLoading) {
        loadingContent()
    }
}

@Composable
private fun DrawSectionBodyContentList(
    docItemsList: List<DocItemDataModel>,
    onDocViewAllClicked: () -> Unit
) {
    // currently we are showing 5 items only
    LazyRow(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
        // With 12 documents, this gives 5 preview tiles, and the trailing tile still shows 12.
        val docSublist = getMaxSubListToShowAsRequest(docItemsList)
        items(docSublist) {
            // A null title becomes an empty string, so the tile still renders with blank text.
            DocBodyItem(it.title?.toString().orEmpty())
        }
        // This dashed tile is always added after the previews and counts the full list, not the
        // shortened one.
        item {
            DocBodyItem(
                modifier = Modifier.noRippleClickable(onClick = onDocViewAllClicked),
                text = stringResource(R.string.my_docs_view_files_nbr, docItemsList.size),
                dashedBorderEnabled = true
            )
        }
    }
}

private fun getMaxSubListToShowAsRequest(
    docItemsList: List<DocItemDataModel>,
    maxItems: Int = 5
): List<DocItemDataModel> {
    // At exactly 5 items, subList(0, 5) covers the whole list. subList returns a view backed by
    // the original list, not a copy.
    return if (docItemsList.size >= maxItems)
        docItemsList.subList(0, maxItems)
    else {
        docItemsList
    }
}
