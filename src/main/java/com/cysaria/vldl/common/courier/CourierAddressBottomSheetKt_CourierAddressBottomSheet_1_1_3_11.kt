/*
 * Renders the save-address button as one lazy-list item: a full-width text button with 6 dp
 * rounded corners, enabled by the state's saveAddressEnabled flag. Its click handler is remembered
 * across recompositions and, when pressed, reports the save click and then closes the sheet.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.ColorKt

import kotlin.jvm.internal.Lambda

internal class CourierAddressBottomSheetKt_CourierAddressBottomSheet_1_1_3_11(private val state: CourierDriverState, private val events: (CommonEvent) -> Unit, private val closeSheet: () -> Unit, private val dirty: Int) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips the whole item only when changed masked with 0x51 equals 0x10 and the composer
        // allows skipping.
        if ((changed and 0x51) == 0x10 && composer.getSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-401190766, changed, -1, "com.cysaria.vldl.common.courier.CourierAddressBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CourierAddressBottomSheet.kt:536)")
        }
        val saveAddressEnabled = state.getSaveAddressEnabled()
        val bottomPadding = Dp.constructor_impl(40f)
        val topPadding = Dp.constructor_impl(30f)
        // Padding is applied first (30 dp above, 40 dp below), then full width, then a fixed 48 dp
        // height. The padding therefore lies outside the button's 48 dp, so the item takes 30 + 48
        // + 40 = 118 dp in height.
        val modifier = SizeKt.height_3ABfNKs(SizeKt.`fillMaxWidth$default`(PaddingKt.`padding_qDBjuR0$default`(Modifier, 0.0f, topPadding, 0.0f, bottomPadding, 5, null), 0.0f, 1, null), Dp.constructor_impl(48f))
        val roundedCornerShape: RoundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(6f))
        // The enabled background is the pure blue colour. When saveAddressEnabled is false, the
        // button switches to the CACBCB background and gray_fonc content colour. Enabled content
        // colour keeps the library default.
        val buttonColors: ButtonColors = ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(ColorKt.getPure_blue_color(), 0L, ColorKt.getColor_CACBCB(), ColorKt.getColor_gray_fonc(), composer, ButtonDefaults.`$stable` shl 12, 2)
        // The click handler is only recreated when the callbacks change
        composer.startReplaceableGroup(511388516)
        ComposerKt.sourceInformation(composer, "CC(remember)P(1,2):Composables.kt#9igjgp")
        val invalid = composer.changed(events) or composer.changed(closeSheet)
        var onClick = composer.rememberedValue()
        // On first composition nothing is stored yet, so the Empty sentinel also forces the
        // handler to be built.
        if (invalid || onClick == Composer.Companion.getEmpty()) {
            onClick = CourierAddressBottomSheetKt_CourierAddressBottomSheet_1_1_3_11_1_1(events, closeSheet)
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        ButtonKt.TextButton(onClick as () -> Unit, modifier, saveAddressEnabled, null, null, roundedCornerShape, null, buttonColors, null, `ComposableSingletons$CourierAddressBottomSheetKt`.INSTANCE.`getLambda_10$vldl_release`(), composer, 805306368, 344)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
