/*
 * Pairs each password-confirmation outcome with an icon, a message string and a color for display,
 * and picks the outcome by comparing the two entries.
 */
package com.cysaria.utils

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.pure_red_color

enum class PasswordSame(
    @DrawableRes var icon: Int,
    var message: String,
    var color: Color
) {
    INVALID(R.drawable.ic_error, "com.cysaria.authentication.R.string.create_account_not_same_password_label", pure_red_color),
    VALID(R.drawable.ic_valid, "com.cysaria.authentication.R.string.create_account_same_password_label", color_4FAE5E);

    companion object {
        /**
         * The comparison is exact and case-sensitive, and two empty strings count as VALID.
         */
        fun checkPassword(password: String, confirmPassword: String): PasswordSame {
            return if (password == confirmPassword) VALID else INVALID
        }
    }
}
