package com.cysaria.vldl.vehicleregistration.common.searchchassis

/** Forwards the entered source issue date to the given callback. */
private class SourceIssueDateValueChangedAdapter(
    private val onSourceIssueDateValueChanged: (String) -> Unit,
) : (String) -> Unit {
    /**
     * Passes the raw text through unchanged; no date parsing or format check happens here.
     */
    override fun invoke(value: String) = onSourceIssueDateValueChanged(value)
}
