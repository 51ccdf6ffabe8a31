/*
 * Fills a lazy list with one item for each plate detail. Each item holds a spacer, followed by the
 * plate number in small text when a number exists. The class is itself a (LazyListScope) -> Unit,
 * so an instance can be passed wherever such a function is expected.
 */
package com.cysaria.common.parkingpermit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.dao.PlateDetails
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F

// loop over the list of plateNumbers and add items to the lazy column
internal class PlateNumbersContent(private val platesDetails: List<PlateDetails>) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The index is used to look up the same element that the ignored item parameter would
        // give.
        lazyColumn.itemsIndexed(platesDetails) { index, _ ->
            Spacer(
                modifier = Modifier
                    .heightIn(10.dp)
            )
            // Entries with a null plateNumber still produce an item, but it holds only the spacer
            // of at least 10dp.
            platesDetails[index].plateNumber?.let { plateNumber ->
                Text(
                    text = plateNumber,
                    color = color_171C8F,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 10.sp)
                )
            }
        }
    }
}
