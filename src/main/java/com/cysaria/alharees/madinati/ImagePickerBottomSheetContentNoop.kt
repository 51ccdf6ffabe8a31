/*
 * A no-argument callback that does nothing when it is invoked.
 */
package com.cysaria.alharees.madinati

internal object ImagePickerBottomSheetContentNoop : () -> Unit {
    override fun invoke() = Unit
}
