/*
 * A builder block that resets apiError to an empty string.
 */
package com.cysaria.vldl.common.courier

private object CreateReplaceVlInVoiceClearError : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.apiError = ""
    }
}
