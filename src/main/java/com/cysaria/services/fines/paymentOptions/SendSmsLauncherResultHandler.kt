/*
 * Private handler that accepts an ActivityResult and ignores it, doing nothing.
 */
package com.cysaria.services.fines.paymentOptions

import androidx.activity.result.ActivityResult

private object SendSmsLauncherResultHandler : (ActivityResult) -> Unit by {
}
