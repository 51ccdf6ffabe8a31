/*
 * Gives the helper its context, a way to start a request and the result callback.
 */
package com.cysaria.common.utils.permissions

import android.content.Context

interface PermissionsState {
    fun getContext(): Context
    fun launch(permissions: Array<String>)
    fun onResult(isGranted: Boolean)
}
