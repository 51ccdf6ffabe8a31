package com.cysaria.nol.topup

/**
 * Maps a grid index to the content type of the item at that index.
 */
internal data class ItemContentType(
    val contentType: Function1<Any?, Any?>,
    val itemsNolAmountOptions: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * Index must lie within itemsNolAmountOptions; out of range throws.
     */
    override fun invoke(p1: Int) = contentType.invoke(itemsNolAmountOptions[p1])
}
