package com.cysaria.common.dao.vldl.eScooter

/**
 * Category Info object
 */
data class CategoryInfo(
    val unifiedId: String? = null
)
