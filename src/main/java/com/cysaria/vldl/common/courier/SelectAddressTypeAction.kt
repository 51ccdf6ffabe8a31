/*
 * Returns a click callback that prepares address-type selection in the view model, then opens the
 * sheet, only while both loader flags are off.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.runtime.State

internal fun SelectAddressTypeAction(viewModel : CourierViewModel,
                                     openSheet : () -> Unit,
                                     state : State<CourierDriverState>): () -> Unit =
    {
        if (!state.value.fieldsLoader && !state.value.apiLoader) {
            viewModel.initSelectAddressType()
            openSheet()
        }
    }
