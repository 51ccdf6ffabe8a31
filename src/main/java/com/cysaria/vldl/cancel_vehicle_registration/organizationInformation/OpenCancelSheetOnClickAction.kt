/*
 * Has the same effect as OpenCancelSheetAction: the returned lambda sets the given state to true.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import androidx.compose.runtime.MutableState

private fun OpenCancelSheetOnClickAction(isCancelBottomSheetOpen: MutableState<Boolean>): () -> Unit = {
            isCancelBottomSheetOpen.value = true
        }
