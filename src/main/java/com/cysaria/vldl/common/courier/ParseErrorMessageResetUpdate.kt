/*
 * Clears the API error text and picks an error sheet. For a delivery-type request it empties
 * shippingName and shows the remote sheet; otherwise it stops the fields loader and shows the
 * fields-update sheet.
 */
package com.cysaria.vldl.common.courier

class ParseErrorMessageResetUpdate(private val isDeliveryType : Boolean) : (CourierDriverState.Builder)->Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {
        builder.apiError = ""
        if (isDeliveryType)
        {
            builder.shippingName = emptyList()
            builder.isRemoteErrorSheetVisible = true
        } else
        {
            builder.fieldsLoader = false
            builder.isRemoteErrorSheetVisible = false
            builder.isFieldsUpdateErrorSheetVisible = true
        }
    }
}
