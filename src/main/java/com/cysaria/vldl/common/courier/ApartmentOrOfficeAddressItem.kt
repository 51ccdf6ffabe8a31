/*
 * Shows the apartment-or-office address fields as one lazy-list item, animating them in only while
 * the state reports an apartment or an office address.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.events.CommonEvent

internal class ApartmentOrOfficeAddressItem(
    private val scope: ColumnScope,
    private val state: CourierDriverState,
    private val events: (CommonEvent) -> Unit,
    private val dirty: Int,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Called on the held ColumnScope rather than the LazyItemScope receiver, so the column
        // variant of AnimatedVisibility animates the fields.
        scope.AnimatedVisibility(
            visible = state.isApartment() || state.isOffice(),
            modifier = Modifier.padding(start = 0.dp, top = 15.dp, end = 0.dp, bottom = 0.dp),
        ) {
            ApartmentOrOfficeAddressFields(
                state = state,
                events = events,
                dirty = dirty,
            )
        }
    }
}
