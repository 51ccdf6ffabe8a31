/*
 * Composes one read-only row of a lazy indexed plate list. Each row is a padded Box holding
 * PlateByType for the row's PlateDetails, followed by a thin grey Divider unless the row is the
 * last of vehicleList. The Box and its layout node are emitted inline through the composer:
 * markers and groups open in a fixed order and must close in reverse. The suppression lets the
 * file refer to library declarations that are not visible to it by default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.PlateByType
import com.cysaria.common.dao.PlateDetails

class ModifyPodPermitItemContent(
    private val items: List<Any?>,
    private val vehicleList: ArrayList<*>?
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
        if (changed and 6 == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }

        if (composer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
            if (isTraceInProgress())
                traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            // Entries must be PlateDetails; anything else fails this cast.
            val item = items[index] as PlateDetails
            composer.startReplaceGroup(-726286325)
            val modifier = Modifier.padding(start = 16.dp, top = 8.dp)

            // Box laid out inline: a single node holding the plate.
            sourceInformationMarkerStart(
                composer,
                1042775818,
                "CC(Box)N(modifier,contentAlignment,propagateMinConstraints,content)71@3424L131:Box.kt#2w3rfo"
            )
            // Measure policy for top-start alignment, with minimum constraints not passed on to
            // the child.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)P(!1,2)80@3267L27,83@3433L360:Layout.kt#80mrfh"
            )
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp"
            )
            // A node can only be emitted through an Applier; otherwise invalidApplier is called
            // before anything is built.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The first composition creates a fresh ComposeUiNode from the factory; later
            // recompositions reuse the existing node and only refresh the properties set below.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Each set writes to the node only when the node is new or the value differs from the
            // one stored last time.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            updater.set(materialized, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, 1833054614, "C72@3469L9:Box.kt#2w3rfo")
            val sourceId = item.sourceId
            // The row's sourceId becomes the plate type, falling back to 2 when it is null;
            // plateNumber and coldescEng are passed in their string form.
            PlateByType(
                sourceId?.toInt() ?: 2,
                item.plateNumber.toString(),
                item.coldescEng.toString(),
                false,
                composer,
                3072,
                0
            )
            // Markers close in reverse order of opening: the Box content here, then, after
            // endNode, the ReusableComposeNode, Layout and Box markers.
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)

            // The divider has its own replace group, so showing or hiding it does not shift the
            // groups around it.
            composer.startReplaceGroup(-854688776)
            // The last index comes from vehicleList, not items: with 3 vehicles, rows 0 and 1 get
            // a divider and row 2 does not. A null vehicleList compares against 0, so only row 0
            // lacks one, and an empty list (last index -1) gives every row a divider.
            if (index != (vehicleList?.lastIndex ?: 0)) {
                val dividerColor = Color.Gray.copy(alpha = 0.1f)
                val dividerThickness = 1.dp
                val dividerModifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp)

                Divider(
                    modifier = dividerModifier,
                    color = dividerColor,
                    thickness = dividerThickness,
                    startIndent = 0.dp,
                    composer = composer,
                    changed = 432,
                    changedMask1 = 8
                )
            }
            composer.endReplaceGroup()
            // Closes the row group opened before the Box.
            composer.endReplaceGroup()

            if (isTraceInProgress())
                traceEventEnd()

        } else composer.skipToGroupEnd()
    }

}
