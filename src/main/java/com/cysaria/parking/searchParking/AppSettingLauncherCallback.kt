/*
 * Activity-result callback that accepts an ActivityResult and takes no action on it.
 */
package com.cysaria.parking.searchParking

import androidx.activity.result.ActivityResult

private object AppSettingLauncherCallback : (ActivityResult) -> Unit {
    override fun invoke(it: ActivityResult) {}
}
