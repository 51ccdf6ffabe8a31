/*
 * An error-sheet callback whose invoke does nothing and leaves any sheet state unchanged.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

private class OpenErrorSheetNoOpFirst : () -> Unit {
    override fun invoke() { /* No-op */ }
}
