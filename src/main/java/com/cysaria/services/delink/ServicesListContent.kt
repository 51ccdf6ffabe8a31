/*
 * Fills a LazyColumn with one row per service in the current state, and each row animates its card
 * in or out.
 */
package com.cysaria.services.delink

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ServicesListContent(
    private val state: State<DelinkAccountState>,
    private val columnScope: ColumnScope,
    private val viewModel: DeLinkAccountViewModel,
    private val visible: MutableState<Boolean>
) : LazyListScope.() -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The list is read once, so the count, the content-type lookup and the row renderer all
        // index the same list.
        val services = state.value.services
        // With key set to null, rows are identified by their position. NullContentType gives every
        // row the same shared content type.
        lazyColumn.items(
            count = services.size,
            key = null,
            contentType = ItemContentTypeAt(
                contentType = NullContentType,
                items = services
            ),
            itemContent = ServiceItemContent(
                items = services,
                columnScope = columnScope,
                viewModel = viewModel,
                visible = visible
            )
        )
    }
}
