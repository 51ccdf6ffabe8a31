package com.cysaria.vldl.common.courier

/**
 * Builder action that only sets apiLoader to false after a failed VL replacement.
 */
internal object ReplaceVlLoaderResetAction : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.apiLoader = false
    }
}
