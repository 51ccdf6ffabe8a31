/*
 * Supplies a four-item sample list of shipping options and a lenient parser that turns a string
 * into a FeeType, or null instead of throwing.
 */
@file:JvmName("ShippingFeeDataKt")

package com.cysaria.common.dao.courier

/**
 * Every entry uses FeeType.PREMIUM and the same amount and time. Only the title and isSelected
 * differ, with the first and third entries selected.
 */
val testData: List<ShippingFeeData> = listOf(
    ShippingFeeData(
        FeeType.PREMIUM,
        title = "Premium",
        amount = "50",
        emirates = "Dubai",
        time = "11-14",
        termsAndConditionsText = listOf("term1", "term2", "term3", "term4"),
        isSelected = true,
        isAvailable = true
    ),
    ShippingFeeData(
        FeeType.PREMIUM,
        title = "Standard",
        amount = "50",
        emirates = "Dubai",
        time = "11-14",
        termsAndConditionsText = listOf("term1", "term2", "term3", "term4"),
        isSelected = false,
        isAvailable = true
    ),
    ShippingFeeData(
        FeeType.PREMIUM,
        title = "International",
        amount = "50",
        emirates = "Dubai",
        time = "11-14",
        termsAndConditionsText = listOf("term1", "term2", "term3", "term4"),
        isSelected = true,
        isAvailable = true
    ),
    ShippingFeeData(
        FeeType.PREMIUM,
        title = "One Day",
        amount = "50",
        emirates = "Dubai",
        time = "11-14",
        termsAndConditionsText = listOf("term1", "term2", "term3", "term4"),
        isSelected = false,
        isAvailable = true
    ),

)


 fun parseFeeType(value: String?): FeeType? {
    return try {
        // valueOf needs the exact constant name, so "PREMIUM" parses but "premium" throws and ends
        // up as null. A null value skips the call and also yields null.
        value?.let { FeeType.valueOf(it) }
    } catch (e: IllegalArgumentException) {
        null // Return null if the value is invalid
    }
}
