package com.cysaria.vldl.vehicleregistration.common.searchchassis

/** Forwards the entered source reference number to the given callback. */
private class SourceReferenceNumberChangedAdapter(
    private val onSourceReferenceNumberChanged: (String) -> Unit,
) : (String) -> Unit {
    /**
     * Passes the value through unchanged, including an empty string; no trimming or validation
     * here.
     */
    override fun invoke(value: String) = onSourceReferenceNumberChanged(value)
}
