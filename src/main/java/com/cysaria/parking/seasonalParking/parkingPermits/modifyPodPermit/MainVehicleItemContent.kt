/*
 * Composes one row of a lazy indexed list of plates from which a single main vehicle is chosen. A
 * row is drawn only when its plate number is non-empty. It counts as selected when the item equals
 * viewState.selectedMainVehiclePlateDetail, so at most the rows equal to that value show as
 * selected. A remembered MainVehicleSelectionCallback, invoked with no argument, is handed to
 * MainVehicleSelectedPlateDesign.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class MainVehicleItemContent(
    private val items: List<Any?>,
    private val viewState: ModifyPodPermitScreenViewState,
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
        // When the caller left the scope bits unset, the composer decides them: 4 if the scope
        // changed, 2 if not; index bits work the same way with 32 and 16.
        if (changed and 6 == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }

        // Skipping needs the masked bits to equal 146, meaning bits 2, 16 and 128 are set and bit
        // 1 is clear; a plain dirty of 18 masks to 18 and does not skip.
        if (composer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
            if (isTraceInProgress())
                traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            // A non-PlateDetailsModel entry makes this cast throw.
            val item = items[index] as PlateDetailsModel
            composer.startReplaceGroup(732379968)
            composer.startReplaceGroup(-1223300829)
            val length = item.plateNumber.length
            if (length > 0) {
                // Selection is computed from equality with the view state, not stored on the item,
                // so changing the selected plate in viewState moves the highlight.
                val savedState = item == viewState.selectedMainVehiclePlateDetail
                composer.startReplaceGroup(-1223293949)
                val saved = composer
                var sourceChanged = false
                sourceChanged = sourceChanged.or(saved.changedInstance(viewModel))
                sourceChanged = sourceChanged.or(saved.changed(item))

                var next = composer.rememberedValue()
                // A new callback is stored when the slot is still Empty or when either the view
                // model instance or the item has changed since the last composition.
                if (sourceChanged || next == Composer.Companion.Empty) {
                    val value = MainVehicleSelectionCallback(viewModel, item)
                    composer.updateRememberedValue(value)
                    next = value
                }

                val it = next as (() -> kotlin.Unit)
                composer.endReplaceGroup()

                val plateEmirateId = item.plateEmirateId
                // Ids that do not parse as Int use 2; "7" yields 7, "ab" yields 2.
                val emirateId: Int = plateEmirateId.toIntOrNull() ?: 2
                val plateNumber = item.plateNumber
                val plateCode = item.plateCode


                MainVehicleSelectedPlateDesign(
                    isSelected = savedState,
                    onSelectionChange = it,
                    emirateId = emirateId,
                    plateNumber = plateNumber,
                    plateLetter = plateCode,
                    composer = composer,
                    changed = 0
                )
            }
            // These two ends match the groups opened before the length check, so they run whether
            // or not the plate was drawn.
            composer.endReplaceGroup()
            composer.endReplaceGroup()


            if (isTraceInProgress())
                traceEventEnd()

        } else composer.skipToGroupEnd()
    }

}
