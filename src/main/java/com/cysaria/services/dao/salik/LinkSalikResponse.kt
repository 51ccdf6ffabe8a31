/*
 * Holds the account details returned after linking, or an error code and description. Every field
 * is a mutable nullable string defaulting to empty, so balances and dates arrive unparsed.
 */
package com.cysaria.services.dao.salik

data class LinkSalikResponse(
    var accountBalance: String? = "",
    var accountCreationDate: String? = "",
    var accountId: String? = "",
    var customerName: String? = "",
    var lastTopupBalance: String? = "",
    var lastTopupDate: String? = "",
    var errorCode: String? = "",
    var errorDescription: String? = ""
)
