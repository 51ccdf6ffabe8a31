/*
 * A singleton function object whose invocation does nothing, usable as an empty callback.
 */
package com.cysaria.common.bottomsheet.vldlsheets

private object RenewVLDetailsBottomSheetPreviewNoOp1 : () -> Unit {
    override fun invoke() {}
}
