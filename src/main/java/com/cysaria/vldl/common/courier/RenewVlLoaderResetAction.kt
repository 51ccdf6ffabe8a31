package com.cysaria.vldl.common.courier

/**
 * Builder action that only sets apiLoader to false after a failed VL renewal.
 */
internal object RenewVlLoaderResetAction : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.apiLoader = false
    }
}
