/*
 * Renders the hotel-name block of the courier address sheet as the content of an
 * AnimatedVisibility, so the whole block appears and disappears with that animation. It builds a
 * Column layout node directly through the composer, holding a grey label, a text field bound to
 * the state's hotel name and border colour, and an animated error message. The state is only read
 * here, and edits leave through the events callback.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

import com.cysaria.common.components.RtaOneTextFieldKt
import com.cysaria.common.events.AddressTypeEventsKey
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.ColorKt
import com.cysaria.common.ui.theme.RtaOneTheme

import kotlin.jvm.internal.Lambda

internal class CourierAddressBottomSheetKt_CourierAddressBottomSheet_1_1_3_2_1(private val state: CourierDriverState, private val events: (CommonEvent) -> Unit, private val dirty: Int) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Unlike the list items, this content has no skip check, so every call re-runs the whole body.
     * dirty only feeds the text field's flags.
     */
    override fun invoke(visibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1103689256, changed, -1, "com.cysaria.vldl.common.courier.CourierAddressBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CourierAddressBottomSheet.kt:190)")
        }
        composer.startReplaceableGroup(-483455358)
        ComposerKt.sourceInformation(composer, "CC(Column)P(2,3,1)77@3865L61,78@3931L133:Column.kt#2w3rfo")
        val modifier: Modifier = Modifier
        // Children stack from the top, aligned to the start edge.
        val policy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0)
        composer.startReplaceableGroup(-1323940314)
        ComposerKt.sourceInformation(composer, "CC(Layout)P(!1,2)77@3132L23,79@3222L420:Layout.kt#80mrfh")
        val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
        val constructor = ComposeUiNode.Companion.getConstructor()
        val materializer = LayoutKt.modifierMaterializerOf(modifier)
        if (composer.getApplier() !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        // A new layout node is created while inserting; otherwise the existing node is reused and
        // updated in place.
        composer.startReusableNode()
        if (composer.getInserting()) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val nodeComposer = Updater.constructor_impl(composer)
        Updater.set_impl_2(nodeComposer, policy, ComposeUiNode.Companion.getSetMeasurePolicy())
        Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals())
        val setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash()
        // The key hash is rewritten only for a new node or when it changed. For example, stored 7
        // and current 9 writes 9, while stored 9 and current 9 writes nothing.
        if (nodeComposer.getInserting() || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
            nodeComposer.updateRememberedValue(currentCompositeKeyHash)
            nodeComposer.apply(currentCompositeKeyHash, setCompositeKeyHash)
        }
        materializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
        composer.startReplaceableGroup(2058660585)
        ComposerKt.sourceInformationMarkerStart(composer, 276693656, "C79@3979L9:Column.kt#2w3rfo")
        val scope: ColumnScope = ColumnScopeInstance.INSTANCE
        val label = StringResources_androidKt.stringResource(com.cysaria.vldl.R.string.hotel_name_label, composer, 0)
        val headingTwoRegular: TextStyle = RtaOneTheme.INSTANCE.getTypography(composer, RtaOneTheme.`$stable`).getHeadingTwoRegular()
        val sp = TextUnitKt.getSp(12)
        // The label gets no modifier, so only the field's 4 dp top padding separates it from the
        // field.
        TextKt.Text__4IGK_g(label, null, ColorKt.getColor_53565A(), sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingTwoRegular, composer, 3072, 0, 65522)
        // The field shows the state's hotel name with the HN border colour and uses a text
        // keyboard whose IME action is Next rather than Done. It receives the events callback with
        // the HotelNameFocused and HotelNameChanged key names. dirty is shifted left by 12 and
        // masked to 0x70000, so 0x10 becomes 0x10000.
        RtaOneTextFieldKt.RTAOneTextField_1X7bti4(PaddingKt.`padding_qDBjuR0$default`(Modifier, 0.0f, Dp.constructor_impl(4f), 0.0f, 0.0f, 13, null), StringResources_androidKt.stringResource(com.cysaria.vldl.R.string.hotel_name_label, composer, 0), state.getHotelName(), state.getBorderHN_0d7_KjU(), false, events, AddressTypeEventsKey.HotelNameFocused.name, AddressTypeEventsKey.HotelNameChanged.name, KeyboardOptions(0, false, KeyboardType.Companion.getText_PjHm6EE(), ImeAction.Companion.getNext_eUduSuo(), null, 19, null), false, null, false, false, 0, null, null, null, false, false, 0L, 0L, false, false, null, null, null, null, null, false, composer, ((dirty shl 12) and 0x70000) or 0x6006006, 0, 0, 536870400)
        // The shared error content is shown while the state reports a hotel name error and hidden
        // with the default animation otherwise.
        AnimatedVisibilityKt.AnimatedVisibility(scope, state.getShowHotelNameError(), null, null, null, null, `ComposableSingletons$CourierAddressBottomSheetKt`.INSTANCE.`getLambda_2$vldl_release`(), composer, 1572870, 30)
        // Closes marker, content group, node, layout group and column group in that order, the
        // reverse of how they opened. A missing or reordered end unbalances the composer's groups.
        ComposerKt.sourceInformationMarkerEnd(composer)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // Ends the trace section only when one was started above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
