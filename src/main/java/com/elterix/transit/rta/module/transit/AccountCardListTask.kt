/*
 * Fetches the account card list from the TransitInstance and hands the outcome, wrapped as a
 * success or failure Runnable, to AppUtils.dispatcher.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

class AccountCardListTask(private val callback: TransitCallback<TransitGetAccountCardListResponse>,
                          private val instance: TransitInstance,
                          private val request: TransitGetAccountCardListRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.getAccountCardList(request)
            // If the list response is null, !! throws NullPointerException, which is not a
            // TransitException, so neither callback is sent.
            AppUtils.dispatcher.dispatch(AccountCardListSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(AccountCardListFailure(callback, e))
        }
    }
}
