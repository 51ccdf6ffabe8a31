package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation

/** Empty actions used by the content preview */
private object ContentPreviewEmptyAction1 : () -> Unit {
    /**
     * No-op handler so the preview renders without real callbacks attached.
     */
    override fun invoke() {}
}
