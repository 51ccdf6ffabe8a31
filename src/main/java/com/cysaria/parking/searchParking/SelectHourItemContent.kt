/*
 * Composable item renderer that draws an HourItem for the string at an index, passing along the
 * event callback and extend-hour text.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.common.events.CommonEvent
import com.cysaria.parking.common.HourItem

internal class SelectHourItemContent(
    private val items: List<String>,
    private val events: (CommonEvent) -> Unit,
    private val extendHour: String
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        HourItem(items[index], events, extendHour)
    }
}
