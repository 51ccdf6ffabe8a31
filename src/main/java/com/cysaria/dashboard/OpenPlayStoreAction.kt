/*
 * Calls the shared open-app helper with a fixed package name and its store listing link, using the
 * context given at construction.
 */
package com.cysaria.dashboard

import android.content.Context
import com.cysaria.common.utils.openAppOrPlayStore

internal class OpenPlayStoreAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        context.openAppOrPlayStore(
            "de.hafas.android.dimp",
            "https://play.google.com/store/apps/details?id=de.hafas.android.dimp",
        )
    }
}
