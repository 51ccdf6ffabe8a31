/*
 * Supplies receipt file names as a no-argument function by delegating to
 * getPaymentReceiptFileName.
 */
package com.cysaria.vldl.international_driver_license

import com.cysaria.common.utils.getPaymentReceiptFileName

internal object PaymentReceiptFileNameProvider : () -> String {
    override fun invoke() = getPaymentReceiptFileName()
}
