/*
 * Returns a fixed span of two for any item, ignoring the scope's current line span.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.singleCategory

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object TwoColumnSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(2)
    }
}
