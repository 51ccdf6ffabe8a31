package com.cysaria.vldl.plates.purchasePlateNumber.filter

// Shows the match type item as its own text ("null" for a missing value).
internal object MatchTypeLabel : Function1<String?, String> {
    /**
     * A null item becomes the four-letter text "null", not an empty label.
     */
    override fun invoke(item: String?): String = item.toString()

}
