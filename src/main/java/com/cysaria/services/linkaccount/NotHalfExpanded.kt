package com.cysaria.services.linkaccount

import androidx.compose.material.ModalBottomSheetValue

// Rejects transitions into the half-expanded sheet state.
internal object NotHalfExpanded: Function1<ModalBottomSheetValue, Boolean>{
    /**
     * Returning false vetoes the change, so the sheet only moves between hidden and fully
     * expanded.
     */
    override fun invoke(it: ModalBottomSheetValue) = it != ModalBottomSheetValue.HalfExpanded
}
