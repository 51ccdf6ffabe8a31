/*
 * Hides the violation bottom sheet by clearing its flag and leaves vldlBottomSheetType unchanged.
 */
package com.cysaria.vldl.drivinglicense

object ResetViolationSheet: (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            showViolationSheet =false
        }
    }

}
