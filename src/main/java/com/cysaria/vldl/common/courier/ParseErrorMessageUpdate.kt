/*
 * Takes the error text from the JSON body's "errorDescription" key, or an empty string when the
 * key is absent. It then chooses error sheets on isDeliveryType the same way
 * ParseErrorMessageResetUpdate does.
 */
package com.cysaria.vldl.common.courier

import org.json.JSONObject

class ParseErrorMessageUpdate(private val jsonObj : JSONObject, private val isDeliveryType : Boolean) : (CourierDriverState.Builder)->Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {
        if (jsonObj.has("errorDescription"))
        {
            builder.apiError = jsonObj.getString("errorDescription")
        } else
        {
            builder.apiError = ""
        }
        if (isDeliveryType)
        {
            builder.shippingName = emptyList()
            builder.isRemoteErrorSheetVisible = true
        } else
        {
            // The non-delivery branch also hides the remote sheet, so only the fields-update sheet
            // is shown.
            builder.fieldsLoader = false
            builder.isRemoteErrorSheetVisible = false
            builder.isFieldsUpdateErrorSheetVisible = true
        }
    }
}
