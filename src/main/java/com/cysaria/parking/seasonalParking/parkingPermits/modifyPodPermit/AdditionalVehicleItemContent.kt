/*
 * Composes one row of a lazy indexed list of plates that can be picked as additional vehicles. It
 * reads the row's PlateDetailsModel and skips rows whose plate number is empty. Otherwise it
 * passes the item's own isSelectedForAdditional flag and a remembered
 * AdditionalVehicleSelectionCallback to AdditionalVehicleSelectedPlateDesign, so each toggle
 * reaches the view model.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class AdditionalVehicleItemContent(
    private val items: List<Any?>,
    private val viewModel: ModifyPodPermitScreenViewModel
) : Function4<LazyItemScope, Int, Composer, Int, kotlin.Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "CN(it)214@10668L26:LazyDsl.kt#428nma")

        // Marks whether the scope and the index changed since the last composition.
        var dirty = changed
        // Bits 2 and 4 record the scope's state when the caller gave none (4 changed, 2
        // unchanged); bits 16 and 32 do the same for the index below.
        if (changed and 6 == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }

        // The body is skipped only when the masked bits are exactly 146 (2, 16 and 128 set, 1
        // clear); with changed = 0 and nothing new, dirty is 18, which masks to 18, so the body
        // still runs.
        if (composer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
            if (isTraceInProgress())
                traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            // Every entry must be a PlateDetailsModel, or this cast throws.
            val item = items[index] as PlateDetailsModel
            composer.startReplaceGroup(1302687659)
            composer.startReplaceGroup(1704590168)
            val length = item.plateNumber.length
            // A row with an empty plate number emits nothing, but both outer replace groups still
            // open and close so the group structure stays balanced.
            if (length > 0) {
                val savedState = item.isSelectedForAdditional
                composer.startReplaceGroup(1704596583)
                val saved = composer
                var sourceChanged = false
                sourceChanged = sourceChanged.or(saved.changedInstance(viewModel))
                sourceChanged = sourceChanged.or(saved.changed(item))

                var next = composer.rememberedValue()
                // The callback is rebuilt on first composition (slot Empty) or when the view model
                // instance or the item changed; otherwise the stored one is reused.
                if (sourceChanged || next == Composer.Companion.Empty) {
                    val value = AdditionalVehicleSelectionCallback(viewModel, item)
                    composer.updateRememberedValue(value)
                    next = value
                }

                val it = next as ((Boolean) -> Unit)
                composer.endReplaceGroup()

                val plateEmirateId = item.plateEmirateId
                // A non-numeric id falls back to 2, so "5" gives 5 and "x" gives 2.
                val emirateId: Int = plateEmirateId.toIntOrNull() ?: 2
                val plateNumber = item.plateNumber
                val plateCode = item.plateCode

                AdditionalVehicleSelectedPlateDesign(
                    isSelected = savedState,
                    onSelectionChange = it,
                    emirateId = emirateId,
                    plateNumber = plateNumber,
                    plateLetter = plateCode,
                    composer = composer,
                    changed = 0
                )

            }
            composer.endReplaceGroup()
            composer.endReplaceGroup()

            if (isTraceInProgress())
                traceEventEnd()

        } else composer.skipToGroupEnd()
    }
}
