/*
 * Adapts onAction into a no-argument click handler sending "OnClickReservedFilter" with a null
 * payload.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

private class ReservedFilterClick(
    private val onAction: (String, Any?) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onAction("OnClickReservedFilter", null)
    }
}
