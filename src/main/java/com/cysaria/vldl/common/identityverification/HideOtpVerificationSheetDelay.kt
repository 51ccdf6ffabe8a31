/*
 * Waits 200 ms, then sends HideOtpVerificationSheet to the main event handler; a cancelled
 * coroutine never sends it.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.events.VLDLEvents
import kotlinx.coroutines.delay

internal class HideOtpVerificationSheetDelay(
    private val mainEvents: (VLDLEvents) -> Unit,
) {
    suspend fun run() {
        delay(200L)
        mainEvents.invoke(VLDLEvents.HideOtpVerificationSheet)
    }
}
