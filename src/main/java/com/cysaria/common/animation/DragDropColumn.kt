/*
 * Reorders a lazy column by dragging after a long press. The items are not moved during the drag.
 * Each time the dragged row's middle crosses another visible row, onMove is called and the drag
 * continues from that row's index, with the offset adjusted. The caller's list must change in
 * onMove, or the rows will not swap.
 */
package com.cysaria.common.animation

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

/**
 * A column whose rows can be reordered by dragging after a long press. The dragged row follows the
 * finger; each time its middle passes over another visible row, onMove(from, to) is called and
 * the drag continues at the new index. The caller owns the list: onMove must reorder items.
 */
@Composable
fun <T : Any> DragDropColumn(
    items: List<T>,
    onMove: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
    itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) {
    // The visible items' offsets and sizes are read from here to find the rows under the finger.
    val listState = rememberLazyListState()
    // pointerInput(Unit) never restarts, so the gesture code would otherwise keep calling the
    // first onMove it captured.
    val currentOnMove by rememberUpdatedState(onMove)
    // The index of the row being dragged, or null when there is no drag. It decides which row is
    // lifted and moved.
    var draggingIndex by remember { mutableStateOf<Int?>(null) }
    // The distance the finger has moved in y since the drag started or since the last swap. Only
    // the dragged row is translated by it.
    var dragOffset by remember { mutableFloatStateOf(0f) }

    LazyColumn(
        state = listState,
        modifier = modifier.pointerInput(Unit) {
            // The touch offset and the item offsets are both measured from the list's viewport. A
            // long press that lands on no row leaves the index null, and that drag does nothing.
            detectDragGesturesAfterLongPress(
                onDragStart = { offset ->
                    draggingIndex = listState.layoutInfo.visibleItemsInfo
                        .firstOrNull { offset.y.toInt() in it.offset..(it.offset + it.size) }?.index
                    dragOffset = 0f
                },
                onDrag = { change, amount ->
                    val current = draggingIndex
                    if (current != null) {
                        // Consumed only while a row is being dragged, so a drag that started on no
                        // row is not swallowed.
                        change.consume()
                        dragOffset += amount.y
                        val visible = listState.layoutInfo.visibleItemsInfo
                        val currentInfo = visible.firstOrNull { it.index == current }
                        if (currentInfo != null) {
                            // For example, with offset 100, size 60 and dragOffset 45, the middle
                            // is 100 + 45 + 30 = 175. That falls inside a row placed at 160..220.
                            val middle = (currentInfo.offset + dragOffset + currentInfo.size / 2f).toInt()
                            val target = visible.firstOrNull {
                                it.index != current && middle in it.offset..(it.offset + it.size)
                            }
                            // Only visible rows can be targets, so a drag past the edge does not
                            // scroll or swap further.
                            if (target != null) {
                                currentOnMove(current, target.index)
                                // The row now lays out at the target's place: keep it under the finger.
                                dragOffset += currentInfo.offset - target.offset
                                draggingIndex = target.index
                            }
                        }
                    }
                },
                onDragEnd = {
                    draggingIndex = null
                    dragOffset = 0f
                },
                onDragCancel = {
                    draggingIndex = null
                    dragOffset = 0f
                },
            )
        },
    ) {
        // Rows are matched to the dragged index by position, so the lifted row follows the index
        // after each onMove.
        itemsIndexed(items) { index, item ->
            val dragging = index == draggingIndex
            // The higher zIndex draws the dragged row above its neighbours while it overlaps them.
            Box(
                modifier = Modifier
                    .zIndex(if (dragging) 1f else 0f)
                    .graphicsLayer { translationY = if (dragging) dragOffset else 0f }
            ) {
                itemContent(item)
            }
        }
    }
}
