/*
 * Handles focus of the phone field and re-validates emailReported into validEmail on each call,
 * whether focusing or not; focusing also sets the phone border and picks the email border from
 * that check.
 */
package com.cysaria.alharees

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.isValidEmail

class PhoneFocus(
    private val focused: Boolean
) : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        with(setState) {
            phoneNumberFocused = focused
            validEmail = isValidEmail(emailReported)
            if(focused) {
                borderPhone = color_171C8F
                // An empty email gets color_E71425 directly, and otherwise isValidEmail picks
                // color_E71425 or color_53565A; unlike the name and email handlers, this one
                // leaves the other focus flags alone.
                if(emailReported.isNotEmpty()) {
                    if(!isValidEmail(emailReported))
                        emailReportedBorder = color_E71425
                    else
                        emailReportedBorder = color_53565A
                } else {
                    emailReportedBorder = color_E71425
                }
            } else {
                borderPhone = color_D3D4D4
            }
        }
    }
}
