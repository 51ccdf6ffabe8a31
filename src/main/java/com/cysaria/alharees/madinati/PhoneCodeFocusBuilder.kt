/*
 * Applies a phone-code focus change to the main form's builder, validating builder.email.
 * validEmail is set on every call, whether focus is gained or lost. Gaining focus sets
 * phoneCodeBorder to color_171C8F and colours emailBorder; other focus flags are left as they are.
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.isValidEmail

class PhoneCodeFocusBuilder(private val focused: Boolean): (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.phoneFocused = focused
        builder.validEmail = builder.email.isValidEmail()
        if (focused) {
            builder.phoneCodeBorder = color_171C8F
            // The border depends on the same checks as validEmail, except that an empty email gets
            // the invalid colour directly.
            if (builder.email.isNotEmpty()) {
                if (!builder.email.isValidEmail()) {
                    builder.emailBorder = color_E71425
                } else {
                    builder.emailBorder = color_53565A
                }
            } else {
                builder.emailBorder = color_E71425
            }
        } else builder.phoneCodeBorder =
            color_D3D4D4
    }
}
