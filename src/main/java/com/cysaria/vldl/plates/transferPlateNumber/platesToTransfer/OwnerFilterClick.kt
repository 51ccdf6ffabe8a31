/*
 * Adapts onAction into a no-argument click handler sending "OnClickOwnerFilter" with a null
 * payload.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

private class OwnerFilterClick(
    private val onAction: (String, Any?) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onAction("OnClickOwnerFilter", null)
    }
}
