/*
 * Turns the API loader on and sets apiError to null rather than to an empty string.
 */
package com.cysaria.vldl.common.courier

object SetAramexDeliveryUpdate : (CourierDriverState.Builder) -> Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {
        builder.apiLoader = true
        builder.apiError = null
    }
}
