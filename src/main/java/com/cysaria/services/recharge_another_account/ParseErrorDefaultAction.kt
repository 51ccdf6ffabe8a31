/*
 * Error-state builder step that sets errorApi to an empty string and shows the remote error sheet.
 */
package com.cysaria.services.recharge_another_account

object ParseErrorDefaultAction : (RechargeAnotherAccountState.Builder) -> Unit {
    override fun invoke(builder: RechargeAnotherAccountState.Builder) {
        builder.errorApi = ""
        builder.isRemoteErrorSheetVisible = true
    }

}
