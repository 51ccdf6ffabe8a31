/*
 * Asks, through the given launcher, for location, audio recording and external storage read
 * permissions together.
 */
package com.cysaria.rtadubai

import androidx.activity.compose.ManagedActivityResultLauncher

class PermissionRequestAction(
    private val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) : Function0<Unit> {

    override fun invoke() {
        // Grant results come back as a map to the launcher's registered callback.
        launcher.launch(
            arrayOf<String>(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
    }
}
