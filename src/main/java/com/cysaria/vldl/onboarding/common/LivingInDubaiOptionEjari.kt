/*
 * Pairs Ejari living-in-Dubai options with their JSON name, a string resource label and an
 * optional API value.
 */
package com.cysaria.vldl.onboarding.common

import com.cysaria.common.moshi.SafeEnumJson
import com.cysaria.vldl.R

enum class LivingInDubaiOptionEjari (
    override val enumJsonName: String,
    val label: Int = 0,
    val apiValue: String? = null
) : SafeEnumJson {
    EJARI_CONTRACT(
        enumJsonName = "EJARI_CONTRACT",
        label = R.string.ejari_contract_label,
        apiValue = "EJARI"
    ),
    /**
     * No apiValue given, so it stays null.
     */
    TITLE_DEED(
        enumJsonName = "TITLE_DEED",
        label = R.string.title_deed_label
    )
}
