/*
 * A builder block whose only effect is setting apiLoader to false.
 */
package com.cysaria.vldl.common.courier

private object CreateReplaceVlInVoiceErrorApiLoaderOff : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.apiLoader = false
    }
}
