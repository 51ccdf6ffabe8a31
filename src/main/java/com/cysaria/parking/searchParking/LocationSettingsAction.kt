/*
 * Opens the system location-source settings screen through an Intent, then writes false into the
 * caller's dialog flag.
 */
package com.cysaria.parking.searchParking

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.MutableState

private class LocationSettingsAction(
    private val context: Context,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
        // Placed after startActivity, so if that call throws the flag keeps its old value.
        showDialog.value = false
    }
}
