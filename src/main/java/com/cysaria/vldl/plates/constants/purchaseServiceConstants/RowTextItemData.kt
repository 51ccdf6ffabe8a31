package com.cysaria.vldl.plates.constants.purchaseServiceConstants

/** One label/value line of a basket or receipt breakdown; titleResId holds the resolved label text. */
data class RowTextItemData(
    val value: String,
    val titleResId: String
)
