/*
 * Supplies the content of one lazy-list row. It looks up the service at the row's index and shows
 * that service's card only while its isVisible is true, animating the card in and out as the value
 * changes.
 */
package com.cysaria.services.delink

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.cysaria.services.data.DeLinkService

internal class ServiceItemContent(
    private val items: List<DeLinkService>,
    private val columnScope: ColumnScope,
    private val viewModel: DeLinkAccountViewModel,
    private val visible: MutableState<Boolean>
) : @Composable (LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the count given to the list. If items is shorter than that count,
        // this lookup throws.
        val service = items[index]
        // This is called on columnScope, not on the row's own scope, so the ColumnScope form of
        // AnimatedVisibility is used.
        columnScope.AnimatedVisibility(
            visible = service.isVisible,
            content = ServiceCardContent(
                service = service,
                viewModel = viewModel,
                visible = visible
            )
        )
    }
}
