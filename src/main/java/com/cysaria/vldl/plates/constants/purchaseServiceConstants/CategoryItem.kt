package com.cysaria.vldl.plates.constants.purchaseServiceConstants

/** One category button of the all-categories screen: its title and the key it navigates with. */
data class CategoryItem(
    val title: String,
    val viewAllKey: ViewAllKeys
)
