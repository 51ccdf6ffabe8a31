/*
 * Creates the login-required flag, starting hidden, each time it is invoked.
 */
package com.cysaria.transaction_history

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LoginRequiredSheetStateInitializer : () -> MutableState<Boolean>
{
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
