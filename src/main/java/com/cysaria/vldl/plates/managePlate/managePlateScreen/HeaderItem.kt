/*
 * A lazy-list item that draws the header row from the screen states and then leaves a gap before
 * the next item.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class HeaderItem(private val states: ManagePlateStates) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        HeaderRow(states)
        // The fixed 12 dp spacer keeps the header apart from whatever content follows it.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
