/*
 * Fills replaceReasonList with every ReplaceDriverReasonEnum constant, kept in declaration order.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.vldl.data.replace.ReplaceDriverReasonEnum

object SetReplaceReasonList:(RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            replaceReasonList = ReplaceDriverReasonEnum.values().toList()
        }
    }

}
