package com.cysaria.vldl.plates.purchasePlateNumber.filter

// Shows the plate code item as its own text ("null" for a missing value).
internal object PlateCodeLabel : Function1<String?, String> {
    /**
     * A null item becomes the four-letter text "null", not an empty label.
     */
    override fun invoke(item: String?): String = item.toString()

}
