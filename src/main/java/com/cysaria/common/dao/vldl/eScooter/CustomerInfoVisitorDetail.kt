/*
 * Wraps an optional CategoryInfo, which is null when it is not given.
 */
package com.cysaria.common.dao.vldl.eScooter

data class CustomerInfoVisitorDetail(
    val categoryInfo: CategoryInfo? = null)
