/*
 * Adds one lazy-list entry per fine, each drawn by FineListDesign and sharing the same selection
 * callback.
 */
package com.cysaria.services.fines.pay_public_fines.fine_detail_view

import androidx.compose.foundation.lazy.LazyListScope

import com.cysaria.services.dao.public_transport_fine.PublicFinesResponse

internal fun LazyListScope.items(


    items: List<PublicFinesResponse>,
    setFineSelection: (Boolean, PublicFinesResponse) -> Unit
) {
    // The count-based overload passes each index, so items[index] selects the matching fine.
    items(
        count = items.size,
        itemContent = { item ->
            FineListDesign(
                items[item],
                setFineSelection
            )

        }
    )
}
