/*
 * Clears the remote error sheet flag on the state builder it is applied to.
 */
package com.cysaria.services.recharge_another_account

internal val ResetRemoteErrorStateAction: RechargeAnotherAccountState.Builder.() -> Unit = {
    isRemoteErrorSheetVisible = null
}
