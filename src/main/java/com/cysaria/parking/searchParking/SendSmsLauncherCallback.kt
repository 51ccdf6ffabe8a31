/*
 * Callback for an ActivityResult; its invoke body is empty and does not read the result.
 */
package com.cysaria.parking.searchParking

import androidx.activity.result.ActivityResult

private object SendSmsLauncherCallback : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {}
}
