/*
 * Refresh action that reloads active tickets only on Android 8.0 (API 26) or newer. On older
 * devices it does nothing.
 */
package com.cysaria.dashboard

import android.os.Build

private data class ForYourActionScreenRefreshIfOreo(val viewModel: DashboardViewModel) : () -> Unit {

    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewModel.getActiveTickets()
        }
    }

}
