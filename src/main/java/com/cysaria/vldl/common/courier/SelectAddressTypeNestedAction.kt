/*
 * Same guard as SelectAddressTypeAction: loader flags are read at click time, and only when both
 * are off is selection initialised and the sheet opened.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.runtime.State

internal fun SelectAddressTypeNestedAction(viewModel : CourierViewModel,
                                           openSheet : () -> Unit,
                                           state : State<CourierDriverState>): () -> Unit =
    {
        if (!state.value.fieldsLoader && !state.value.apiLoader) {
            viewModel.initSelectAddressType()
            openSheet()
        }
    }
