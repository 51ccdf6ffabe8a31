package com.cysaria.vldl.changeVehicleOwnership.common

// Replaces the whole word with asterisks of the same length.
internal object BuyerNameInEnglishMask : (String) -> CharSequence {
    /**
     * Example: "Smith" becomes "*****"; an empty word stays empty.
     */
    override fun invoke(it: String): CharSequence = "*".repeat(it.length)
}
