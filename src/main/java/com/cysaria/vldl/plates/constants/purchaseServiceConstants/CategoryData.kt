package com.cysaria.vldl.plates.constants.purchaseServiceConstants

import com.cysaria.common.dao.platesFeature.PlateNumber

/** One plate category section of the all-categories screen: its title, its plates and its "view all" key. */
data class CategoryData(
    val title: String,
    val items: List<PlateNumber>,
    val viewAllKey: ViewAllKeys
)
