/*
 * Returns a callback that shows the web-view sheet only when neither the API nor the fields loader
 * is active; otherwise it does nothing.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal fun WebViewSheetOpener(state : State<CourierDriverState>,
                                showWebViewSheet : MutableState<Boolean>): () -> Unit =
    {
        if (!state.value.apiLoader && !state.value.fieldsLoader) {
            showWebViewSheet.value = true
        }
    }
