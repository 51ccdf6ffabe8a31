package com.cysaria.vldl.common.courier

/**
 * Builder action that only sets apiLoader to false after a failed DL renewal.
 */
internal object RenewDlLoaderResetAction : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.apiLoader = false
    }
}
