package com.cysaria.vldl.changeVehicleOwnership.common

// Keeps the first word of the name and replaces every other word with asterisks.
internal class BuyerNameInArabicMask(private val parts: List<String>) : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence {
        // Compares by value, so any later word equal to the first word is also left unmasked; an
        // empty parts list throws NoSuchElementException.
        return if (word != parts.first()) {
            "*".repeat((word.length))
        } else {
            word
        }
    }
}
