/*
 * Sends the picked area, together with the transaction ID fixed at construction, to onSelectArea.
 */
package com.cysaria.common.courier

internal class AramexSelectAreaAction(
    private val courierViewModel: CourierViewModel,
    private val transactionId: String
) : (String) -> Unit {
    override fun invoke(area: String) = courierViewModel.onSelectArea(area, transactionId)
}
