/*
 * Clears apiError to null, not to the empty string used elsewhere, and switches the loader on.
 */
package com.cysaria.vldl.drivinglicense

object ClearErrorShowLoader: (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            apiError = null
            loader = true
        }
    }
}
