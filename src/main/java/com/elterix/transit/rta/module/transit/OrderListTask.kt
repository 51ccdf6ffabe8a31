/*
 * Fetches the order list from the TransitInstance and hands the outcome, wrapped as a success or
 * failure Runnable, to AppUtils.dispatcher.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

class OrderListTask(private val callback: TransitCallback<TransitOrderListResponse>,
                      private val instance: TransitInstance,
                      private val request: TransitOrderListRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.getOrderList(request)
            // A null result makes !! throw NullPointerException, which escapes run uncaught, so no
            // callback is sent.
            AppUtils.dispatcher.dispatch(OrderListSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(OrderListFailure(callback, e))
        }
    }
}
