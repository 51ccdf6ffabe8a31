/*
 * Sets the login-required flag to true so the shared state reports the sheet as visible.
 */
package com.cysaria.transaction_history

import androidx.compose.runtime.MutableState

internal class ShowLoginRequiredSheetAction(private val isLoginRequiredBottomSheetVisible: MutableState<Boolean>) : () -> Unit
{
    override fun invoke()
    {
        isLoginRequiredBottomSheetVisible.value = true
    }
}
