package com.cysaria.services.fines.pay_public_fines.fine_detail_view

/**
 * Returns null for any item.
 */
val ScreenContentItemsDefaultKey: (Any) -> Any? = { _ ->
    null
}
