/*
 * A sheet-opening callback that accepts any bottom sheet screen and ignores it.
 */
package com.cysaria.alharees.madinati

internal object AddPhotoViewsNoSheet : (MadinaTiMainScreenBottomSheetScreen) -> Unit {
    override fun invoke(screen: MadinaTiMainScreenBottomSheetScreen) = Unit
}
