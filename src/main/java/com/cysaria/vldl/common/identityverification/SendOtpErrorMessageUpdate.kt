package com.cysaria.vldl.common.identityverification

import com.cysaria.common.ui.theme.color_E71425

import org.json.JSONObject

/**
 * Sets the red error border. A null JSON, or a JSON without "errorDescription",
 * gives an empty message.
 */
internal class SendOtpErrorMessageUpdate(private val jsonObj: JSONObject?) : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.errorOtpMessage = jsonObj?.optString("errorDescription", "") ?: ""
        builder.borderOtp = color_E71425
    }
}
