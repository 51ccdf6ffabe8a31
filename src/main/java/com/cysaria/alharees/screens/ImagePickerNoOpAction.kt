package com.cysaria.alharees.screens

/** No-op callback used by ImagePickerBottomSheetContentAlHarees. */
internal object ImagePickerNoOpAction : () -> Unit {
    /**
     * Does nothing, so a tap on this option has no effect.
     */
    override fun invoke() {
        // Intentionally empty.
    }
}
