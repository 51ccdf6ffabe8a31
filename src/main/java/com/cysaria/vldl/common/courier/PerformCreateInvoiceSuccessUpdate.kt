/*
 * Sets the API error text to an empty string.
 */
package com.cysaria.vldl.common.courier

object PerformCreateInvoiceSuccessUpdate : (CourierDriverState.Builder) -> Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {
        builder.apiError = ""
    }
}
