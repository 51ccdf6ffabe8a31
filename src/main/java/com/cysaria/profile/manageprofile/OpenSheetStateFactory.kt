/*
 * A singleton function object that returns a new Compose Boolean state starting at false on every
 * call, so callers never share one flag.
 */
package com.cysaria.profile.manageprofile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object OpenSheetStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
