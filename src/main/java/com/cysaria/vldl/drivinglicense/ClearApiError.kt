/*
 * Reducer object that resets apiError to an empty string on the builder it is given.
 */
package com.cysaria.vldl.drivinglicense

object ClearApiError:(RenewReplaceDriverState.Builder)->Unit {
    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            apiError = ""
        }

    }
}
