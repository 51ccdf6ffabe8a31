/*
 * No-argument callback that calls toast() on the held Context.
 */
package com.cysaria.parking.searchParking

import android.content.Context

internal class HourItemToastAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.toast()
    }
}
