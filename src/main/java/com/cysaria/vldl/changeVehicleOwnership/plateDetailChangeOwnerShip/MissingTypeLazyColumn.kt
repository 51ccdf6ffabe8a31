/*
 * Fills a lazy list with one radio row per missing-plate option, fetching the options from the
 * view model each time the builder runs.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope

internal class MissingTypeLazyColumn(
    private val viewModel: PlateDetailChangeOwnerShipVM,
    private val context: Context,
   private val viewState: PlateDetailChangeOwnerShipViewState
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val  plateMissingType= viewModel.getPlateMissingType(context)
        val missingTypeItemContent = MissingTypeItemContent(
            plateMissingType,
            viewState,
            context,
            viewModel
        )

        // With a null key, Compose keys rows by position. MissingTypeNullKey gives every row the
        // same null content type.
        lazyListScope.items(
            count = plateMissingType.size,
            key = null,
            contentType = MissingTypeContentType(MissingTypeNullKey, plateMissingType),
            itemContent = { index -> missingTypeItemContent(this, index) }
        )
    }
}
