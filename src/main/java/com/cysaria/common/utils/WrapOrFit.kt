package com.cysaria.common.utils

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

/**
 * The parent-data marker of a child laid out with wrapOrFit; the fit-all layout in ComposeUtilsKt
 * recognises those children by it.
 */
internal object WrapOrFit

/** Marks its element as a wrapOrFit child of the fit-all layout. */
class WrapOrFitModifier : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = WrapOrFit
}
