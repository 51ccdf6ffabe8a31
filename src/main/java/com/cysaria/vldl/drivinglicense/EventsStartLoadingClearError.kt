/*
 * Clears the API error and starts the loader, the same change as ClearErrorStartLoading.
 */
package com.cysaria.vldl.drivinglicense

object EventsStartLoadingClearError : (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        builder.apiError = null
        builder.loader = true
    }
}
