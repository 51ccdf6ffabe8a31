package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation

/** Empty default action for the info section */
private object InfoSectionEmptyAction : () -> Unit {
    /**
     * Intentionally does nothing, so callers can pass a non-null handler.
     */
    override fun invoke() {}
}
