/*
 * Same effect as ClearErrorStartLoading: drops the stored API error and turns the loader on.
 */
package com.cysaria.vldl.drivinglicense

object ClearErrorStartLoadingAgain : (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        builder.apiError = null
        builder.loader = true
    }
}
