/*
 * Suspends until the recharge bottom sheet has finished hiding.
 */
package com.cysaria.services.viewbalance

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideRechargeSheet(rechargeBottomSheetState: ModalBottomSheetState) =
    rechargeBottomSheetState.hide()
