/*
 * A builder block that switches apiLoader off in CourierDriverState.
 */
package com.cysaria.vldl.common.courier

private object CreateReplaceVlInVoiceApiLoaderOff: (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.apiLoader = false
    }
}
