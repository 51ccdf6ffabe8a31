/*
 * Wraps an event callback so each event first closes the string sheet, then is forwarded unchanged
 * to the given handler.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.runtime.MutableState
import com.cysaria.common.events.CommonEvent

internal fun StringSheetEventHandler(events : (CommonEvent) -> Unit,
                                     openStringSheet : MutableState<Boolean>): (CommonEvent) -> Unit =
    {
        openStringSheet.value = false
        events(it)
    }
