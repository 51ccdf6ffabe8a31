/*
 * Shows a list of fines as a lazily built column that is at least 400dp tall. Each fine becomes a
 * 50dp row whose title is its description and whose value is the sum of its violation amounts,
 * formatted through a currency string resource. A full-width divider follows each row. The preview
 * builds three sample fines and passes them to the list.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.RowTextItem
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.vldl.plates.models.changePlate.FineDescription
import com.cysaria.vldl.plates.models.changePlate.Violation

@Composable
fun FineBottomSheetList(fines: List<FineDescription> = emptyList()) {
    LazyColumn(
        modifier = Modifier
            .heightIn(min = 400.dp)
            .padding(horizontal = 16.dp)
    ) {
        item { }
        items(fines) { fineDescription ->
            Column(
                modifier = Modifier
                    .height(50.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A null description shows as an empty title instead of failing.
                val title: String = fineDescription.description.orEmpty()
                // Total of all violation amounts; missing amounts count as zero
                val amount: Int = fineDescription.violations?.sumOf { it.totalFineAmount ?: 0 } ?: 0
                // For violations with amounts 2000 and null, the amount is 2000, and a null
                // violations list gives 0; the number is passed as the format argument of the
                // currency string.
                RowTextItem(
                    title = title,
                    value = stringResource(
                        R.string.commom_currency, amount
                    ),
                    titleStyle = RtaOneTheme.typography.subheadBold,
                    valueStyle = RtaOneTheme.typography.subheadBold
                )
            }
            // The divider follows every row, including the last one.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

@Composable
private fun FineBottomSheetPreview() {
    val mockFinesList = mutableListOf<FineDescription>()
    // Each of the three sample fines has one violation of 2000, so every row shows that same
    // amount.
    repeat(3) {
        mockFinesList.add(
            FineDescription(
                description = generateLoremIpsum(2),
                violations = listOf(
                    Violation(
                        totalFineAmount = 2000
                    )
                )
            )
        )
    }
    FineBottomSheetList(mockFinesList)
}
