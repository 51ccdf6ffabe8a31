package com.cysaria.vldl.common.identityverification

import com.cysaria.common.ui.theme.color_E71425

import org.json.JSONObject

/**
 * Sets the red error border. A null JSON gives an empty message, but a JSON without
 * "errorDescription" makes getString throw.
 */
internal class SendOtpErrorMessageUpdate(private val jsonObj: JSONObject?) : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.errorOtpMessage = jsonObj?.getString("errorDescription") ?: ""
        builder.borderOtp = color_E71425
    }
}
