/*
 * Starts a location fetch when run as a coroutine effect: if isOnlyHms reports true for the
 * context, the view model's Huawei location call is used, otherwise getCurrentLocation.
 */
package com.cysaria.alharees.madinati.madinati_main

import android.content.Context

import com.cysaria.common.location.isOnlyHms

import kotlinx.coroutines.CoroutineScope

class MadinatiMainScreenLocationEffect(
    private val context: Context,
    private val viewModel: MadinatiMainScreenViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isOnlyHms(context)) {
            viewModel.getCurrentLocationHuawei(context = context)
        } else {
            viewModel.getCurrentLocation(context = context)
        }
    }

}
