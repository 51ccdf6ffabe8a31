/*
 * Renders the address-line-two block of the courier address list as one lazy-list item: a small
 * grey label, a text field bound to the state's address line two and its border colour, and an
 * error message that animates in and out. The body builds a Column layout node directly through
 * the composer, fills it in ColumnScope, then closes every group it opened. The state is only read
 * here, and edits leave through the events callback.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.LazyItemScope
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

internal class CourierAddressBottomSheetKt_CourierAddressBottomSheet_1_1_3_10(private val state: CourierDriverState, private val events: (CommonEvent) -> Unit, private val dirty: Int) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The body is skipped, keeping the item's previous output, only when changed masked with
        // 0x51 equals exactly 0x10 and the composer reports it may skip; any other bit pattern
        // re-runs the whole item.
        if ((changed and 0x51) == 0x10 && composer.getSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        // Trace markers are written only while a trace is being recorded, and the matching end at
        // the bottom is guarded by the same check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1861640872, changed, -1, "com.cysaria.vldl.common.courier.CourierAddressBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CourierAddressBottomSheet.kt:501)")
        }
        composer.startReplaceableGroup(-483455358)
        ComposerKt.sourceInformation(composer, "CC(Column)P(2,3,1)77@3865L61,78@3931L133:Column.kt#2w3rfo")
        val modifier: Modifier = Modifier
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
        // On first composition a fresh layout node is created; on recomposition the existing node
        // is reused, so the setters below only push values that differ.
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
        // The composite key hash is written only for a new node or when the stored hash differs.
        // For example, stored 7 against current 9 stores and applies 9, while stored 9 against
        // current 9 does nothing.
        if (nodeComposer.getInserting() || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
            nodeComposer.updateRememberedValue(currentCompositeKeyHash)
            nodeComposer.apply(currentCompositeKeyHash, setCompositeKeyHash)
        }
        materializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
        composer.startReplaceableGroup(2058660585)
        ComposerKt.sourceInformationMarkerStart(composer, 276693656, "C79@3979L9:Column.kt#2w3rfo")
        val scope: ColumnScope = ColumnScopeInstance.INSTANCE
        val label = StringResources_androidKt.stringResource(com.cysaria.vldl.R.string.address_line_two_label, composer, 0)
        // Only the top padding is set, giving the label 15 dp of space above it; the field below
        // gets 4 dp.
        val labelModifier = PaddingKt.`padding_qDBjuR0$default`(Modifier, 0.0f, Dp.constructor_impl(15f), 0.0f, 0.0f, 13, null)
        val headingTwoRegular: TextStyle = RtaOneTheme.INSTANCE.getTypography(composer, RtaOneTheme.`$stable`).getHeadingTwoRegular()
        val sp = TextUnitKt.getSp(12)
        TextKt.Text__4IGK_g(label, labelModifier, ColorKt.getColor_53565A(), sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingTwoRegular, composer, 3120, 0, 65520)
        // The same resource string is looked up again for the field's label argument. The field
        // shows the state's address line two with its border colour and uses a text keyboard whose
        // IME action is Done. It receives the events callback with the AddressLineTwoFocused and
        // AddressLineTwoChanged key names. dirty is shifted left by 12 and masked with 0x70000, so
        // 0x30 becomes 0x30000 and bits outside that window are dropped.
        RtaOneTextFieldKt.RTAOneTextField_1X7bti4(PaddingKt.`padding_qDBjuR0$default`(Modifier, 0.0f, Dp.constructor_impl(4f), 0.0f, 0.0f, 13, null), StringResources_androidKt.stringResource(com.cysaria.vldl.R.string.address_line_two_label, composer, 0), state.getAddressLineTwo(), state.getBorderAddressLineTwo_0d7_KjU(), false, events, AddressTypeEventsKey.AddressLineTwoFocused.name, AddressTypeEventsKey.AddressLineTwoChanged.name, KeyboardOptions(0, false, KeyboardType.Companion.getText_PjHm6EE(), ImeAction.Companion.getDone_eUduSuo(), null, 19, null), false, null, false, false, 0, null, null, null, false, false, 0L, 0L, false, false, null, null, null, null, null, false, composer, ((dirty shl 12) and 0x70000) or 0x6006006, 0, 0, 536870400)
        // The shared error content is shown while the state reports a line-two error and hidden
        // with the default animation otherwise, inside this Column's scope.
        AnimatedVisibilityKt.AnimatedVisibility(scope, state.getShowAddressLineTwoError(), null, null, null, null, `ComposableSingletons$CourierAddressBottomSheetKt`.INSTANCE.`getLambda_9$vldl_release`(), composer, 1572870, 30)
        // Groups close in the reverse order they opened: marker, content group, node, layout
        // group, column group. Dropping or reordering one leaves the composer's groups unbalanced.
        ComposerKt.sourceInformationMarkerEnd(composer)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
