package com.cysaria.common.components.stepperNew

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.cards.FinesRowListItemsComponent
import com.cysaria.common.components.RtaOneSecondaryButton

object ComposableSingletons {
    /**
     * The click handler is empty, so pressing this button does nothing.
     */
    internal val lambda1: @Composable ColumnScope.() -> Unit = {
        RtaOneSecondaryButton(
            modifier = Modifier.padding(bottom = 24.dp),
            text = "Declare Black Points",
            onClick = { }
        )
    }

    /**
     * The remember key is the same list just built, so it yields that list each time; itemTitle,
     * itemAmount and itemDate read data directly, and index it with positions below items.size.
     */
    internal val lambda2: @Composable ColumnScope.() -> Unit = {
        val data = testData()
        val items = remember(data) { data }
        FinesRowListItemsComponent(
            modifier = Modifier.padding(bottom = 16.dp),
            itemsCount = items.size,
            itemTitle = { data[it].first },
            itemAmount = { data[it].second },
            itemDate = { data[it].third },
            totalAmount = 300.5
        )
    }
}
