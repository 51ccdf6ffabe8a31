/*
 * Callback that calls openAppOrPlayStore on the context with a fixed app package name and the
 * matching store listing URL.
 */
package com.cysaria.parking.searchParking

import android.content.Context
import com.cysaria.common.utils.openAppOrPlayStore

internal class OpenParkingAppAction(
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        context.openAppOrPlayStore(
            "de.hafas.android.dimp",
            "https://play.google.com/store/apps/details?id=de.hafas.android.dimp"
        )
    }
}
