/*
 * Picks the receipt field from a successful result's data, giving null when the data is null.
 */
package com.cysaria.vldl.international_driver_license

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.ReceiptResponse

internal object ReceiptFileSelector : (NetworkResult.Success<ReceiptResponse>) -> String? {
    override fun invoke(it: NetworkResult.Success<ReceiptResponse>) = it.data?.receipt
}
