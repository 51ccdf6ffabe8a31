package com.cysaria.vldl.common.courier

class ParseErrorMessageResetUpdate(private val isDeliveryType : Boolean) : (CourierDriverState.Builder)->Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {
        // Same as ParseErrorMessageUpdate, but the message is always cleared.
        builder.apiError = ""
        if (isDeliveryType)
        {
            builder.shippingName = emptyList()
            builder.remoteErrorSheetVisible = true
        } else
        {
            builder.fieldsLoader = false
            builder.remoteErrorSheetVisible = false
            builder.fieldsUpdateErrorSheetVisible = true
        }
    }
}
