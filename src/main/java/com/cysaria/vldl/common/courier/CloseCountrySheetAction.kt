/*
 * Returns a callback that closes the country sheet by clearing its flag.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.runtime.MutableState

internal fun CloseCountrySheetAction(openCountrySheet : MutableState<Boolean>): () -> Unit =
    { openCountrySheet.value = false }
