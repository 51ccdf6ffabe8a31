/*
 * Holds a driver's licence summary: dates and category codes as strings, per-category details as a
 * list, and black points and file numbers as integers.
 */
package com.cysaria.common.dao.vldl

import androidx.annotation.Keep
import com.cysaria.common.dao.vldl.driverinfo.CategoryInfo

/**
 * Fields have no defaults and are non-null, so every value is required.
 */
data class GetDriverInfoDashboardResponse(
    @Keep
    val birthDate: String,
    @Keep
    val categories: String,
    @Keep
    val categoriesDesc: String,
    @Keep
    val emiratesId: String,
    @Keep
    val expiryDate: String,
    @Keep
    val hasLmvClass: Boolean,
    @Keep
    val id: Int,
    @Keep
    val issueDate: String,
    @Keep
    val licenseCategories: List<CategoryInfo>,
    @Keep
    val licenseNo: Int,
    @Keep
    val status: String,
    @Keep
    val totalBlackPoint: Int,
    @Keep
    val trafficFileNo: Int,
    @Keep
    val trfLicenseType: String,
    @Keep
    val trfStatus: Int
)
