package com.cysaria.dashboard.more.data

import androidx.annotation.StringRes
import com.cysaria.dashboard.R

/**
 * Enum class representing various security and privacy policies with associated labels.
 *
 * @param label String resource ID for the label of the security or privacy policy item.
 */
enum class SecurityAndPrivacyPoliciesItem(
    @StringRes val label: Int,
) {
    /**
     * Only a string label is held here, with no icon, so rows built from this enum are text only.
     */
    SecurityAndPrivacyPolicies(
        label = R.string.terms_security_title
    ),

    TransactionSecurity(
        label = R.string.terms_security_transaction
    ),

    SafeTransferInfo(
        label = R.string.terms_security_transfer
    ),

    PersonalInfoProtection(
        label = R.string.terms_security_protection
    ),

    OtherAppWebsites(
        label = R.string.terms_security_web_apps
    ),

    /**
     * Renaming or reordering constants shifts ordinals, which changes any index-based lookup or
     * display order.
     */
    ApplePayAvailable(
        label = R.string.terms_security_apple_pay
    ),

    PrivacyBreach(
        label = R.string.terms_security_breach
    ),
}
