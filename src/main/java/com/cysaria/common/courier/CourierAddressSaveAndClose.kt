/*
 * Combines two callbacks, always calling saveAddress before closeSheet.
 */
package com.cysaria.common.courier

class CourierAddressSaveAndClose(
    private val saveAddress: () -> Unit,
    private val closeSheet: () -> Unit
) : () -> Unit {
    override fun invoke() {
        saveAddress()
        closeSheet()
    }
}
