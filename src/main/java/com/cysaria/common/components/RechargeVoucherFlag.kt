package com.cysaria.common.components

import androidx.compose.runtime.MutableState

// Read and write the boolean flag held in a compose state for the recharge voucher layout.
private fun readRechargeVoucherFlag(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeRechargeVoucherFlag(state: MutableState<Boolean>, flag: Boolean) {
    // Assigning the value lets composables that read this state recompose.
    state.value = flag
}
