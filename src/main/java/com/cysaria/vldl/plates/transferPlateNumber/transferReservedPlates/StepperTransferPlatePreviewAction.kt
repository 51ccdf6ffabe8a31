package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

// No-op click action used by the preview.
internal object StepperTransferPlatePreviewAction : (String, Any?) -> Unit {
    /**
     * Ignores every key and payload so preview clicks do nothing.
     */
    override fun invoke(
        key: String,
        value: Any?,
    ) {
    }
}
