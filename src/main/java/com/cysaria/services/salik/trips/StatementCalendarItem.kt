/*
 * Renders a statement entry as a CalendarDateItem that receives openSheet, then a 10dp gap
 * separating it from the next row.
 */
package com.cysaria.services.salik.trips

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class StatementCalendarItem(private val items: List<Any?>, private val openSheet:(Any)->Unit) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The item must be a String or the cast throws.
        CalendarDateItem(items[index] as String, openSheet)
        Spacer(Modifier.height(10.dp))

    }
}
