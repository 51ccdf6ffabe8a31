/*
 * Forwards NFC enable and disable events to whatever callback NfcHelper currently holds, posting
 * each notification through AppUtils.runOnUIThread. Enabled and disabled become onSuccess(true)
 * and onSuccess(false). A caught exception becomes onFail with a TransitException of ERROR_CALLED
 * that carries the exception's message.
 */
package com.elterix.transit.rta.nfc

import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

class NfcEnableListener(private val helper: NfcHelper) : NfcHelper.NfcStateListener {

    companion object {
        fun notifyEnabled(helper: NfcHelper) {
            // If callbackRef is null, or the soft reference has been cleared, nothing is notified.
            helper.callbackRef?.run { get()?.onSuccess(true) }
        }

        fun notifyDisabled(helper: NfcHelper) {
            helper.callbackRef?.run { get()?.onSuccess(false) }
        }

        fun notifyEnableError(helper: NfcHelper, e: Exception) {
            // Enable and disable failures both map to ERROR_CALLED.
            helper.callbackRef?.run { get()?.onFail(TransitException(TransitErrorCode.ERROR_CALLED, e.message)) }
        }

        fun notifyDisableError(helper: NfcHelper, e: Exception) {
            helper.callbackRef?.run { get()?.onFail(TransitException(TransitErrorCode.ERROR_CALLED, e.message)) }
        }
    }

    /**
     * The catch covers only exceptions raised by the scheduling call itself.
     */
    override fun onNfcEnabled() {
        try {
            AppUtils.runOnUIThread { notifyEnabled(helper) }
        } catch (ex: Exception) {
            AppUtils.runOnUIThread { notifyEnableError(helper, ex) }
        }
    }

    override fun onNfcDisabled() {
        try {
            AppUtils.runOnUIThread { notifyDisabled(helper) }
        } catch (ex: Exception) {
            AppUtils.runOnUIThread { notifyDisableError(helper, ex) }
        }
    }
}
