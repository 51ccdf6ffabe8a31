/*
 * Fetches order detail from the TransitInstance and hands the outcome, wrapped as a success or
 * failure Runnable, to AppUtils.dispatcher.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

class OrderDetailTask(private val callback: TransitCallback<TransitOrderDetail>,
                      private val instance: TransitInstance,
                      private val request: TransitOrderDetailRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.getOrderDetail(request)
            // A null result makes !! throw NullPointerException, which escapes run uncaught, so no
            // callback is sent.
            AppUtils.dispatcher.dispatch(OrderDetailSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(OrderDetailFailure(callback, e))
        }
    }
}
