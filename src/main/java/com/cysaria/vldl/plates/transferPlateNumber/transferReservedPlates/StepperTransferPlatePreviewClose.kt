package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

// No-op callback used by the preview.
internal object StepperTransferPlatePreviewClose : () -> Unit {
    /**
     * Does nothing, so preview close requests leave everything unchanged.
     */
    override fun invoke() {
    }
}
