/*
 * Draws one lazy-list entry as a payment method card. The card is marked selected when the entry
 * equals selectedMethod, and a tap reports the entry through onMethodSelected. An 8dp gap follows
 * every card except the last payment method.
 */
package com.cysaria.common.payment.paymentMethods

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.data.PaymentMethod

@Composable
private fun LazyItemScope.PaymentMethodItemContent(
    index: Int,
    items: List<Any>,
    selectedMethod: PaymentMethod?,
    onMethodSelected: (PaymentMethod) -> Unit,
    paymentMethods: List<Any>
) {
    val item = items[index]
    // The cast throws ClassCastException for any entry that is not a PaymentMethod; after it, item
    // is smart-cast for the card below.
    when (item as PaymentMethod) {
        else -> {
            PaymentMethodItemCardView(
                isSelected = item == selectedMethod,
                onSelected = remember(onMethodSelected, item) { { onMethodSelected.invoke(item) } },
                paymentMethod = item
            )
            // Spacing only between items, not after the last one
            if (index < paymentMethods.size - 1) {
                // With three payment methods, indexes 0 and 1 get this gap and index 2 does not;
                // the bound uses paymentMethods, not items.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
