/*
 * Adapts a nullable list of ViolationInfo to FinesRowListItemsComponent, which is driven by an
 * item count plus per-index lambdas that read each item's title, amount and date. Sample data and
 * a preview show it with and without the totals.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.vldl.driverinfo.ViolationInfo

@Composable
fun ViolationsInfoRowListItemsComponent(
    modifier: Modifier = Modifier,
    data: List<ViolationInfo>? = null,
    totalAmount: Double? = null,
    blackPoints: Int? = null,
    state: LazyListState = rememberLazyListState(),
    showDotsIndicator: Boolean = false,
) {
    // A null or empty list composes nothing at all, so the totals and black points are not shown
    // either.
    if (data.isNullOrEmpty()) return
    // Keyed on data, so the remembered list is replaced only when a list that is not equal to the
    // previous one is passed.
    val itemsState = remember(data) { data }
    // The arguments are positional and must stay in the callee's parameter order; each lambda
    // receives an index from 0 to size minus 1.
    FinesRowListItemsComponent(
        modifier,
        itemsState.size,
        { itemsState[it].title },
        { itemsState[it].totalAmount },
        { itemsState[it].ticketDate },
        totalAmount,
        blackPoints,
        showDotsIndicator,
        state = state
    )
}

// Dummy Data
fun violationsInfoTestData(): List<ViolationInfo> {
    // Four entries with the same date, whose amounts add up to 801.14; the previews pass their
    // totals separately rather than adding these up.
    return listOf(
        ViolationInfo(
            title = "Dubai Police Camera Speed",
            totalAmount = 200.5,
            ticketDate = "11/3/2024"
        ),
        ViolationInfo(
            title = "Description2",
            totalAmount = 200.2,
            ticketDate = "11/3/2024"
        ),
        ViolationInfo(
            title = "Description3",
            totalAmount = 300.44,
            ticketDate = "11/3/2024"
        ),
        ViolationInfo(
            title = "Description4",
            totalAmount = 100.0,
            ticketDate = "11/3/2024"
        )
    )
}

// Previews
@Composable
@PreviewLanguages
private fun ViolationsInfoRowListCardComponent_Preview() {
    // Stacks the three variants 16dp apart so they can be compared in one preview.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ViolationsInfoRowListItemsComponent(
            data = violationsInfoTestData(),
            totalAmount = 300.6,
            blackPoints = 10,
            showDotsIndicator = true,
        )
        // Leaves blackPoints null, unlike the variant above.
        ViolationsInfoRowListItemsComponent(
            data = violationsInfoTestData(),
            totalAmount = 300.6,
            showDotsIndicator = true,
        )
        // Leaves both totalAmount and blackPoints null.
        ViolationsInfoRowListItemsComponent(
            data = violationsInfoTestData(),
            showDotsIndicator = true,
        )
    }
}
