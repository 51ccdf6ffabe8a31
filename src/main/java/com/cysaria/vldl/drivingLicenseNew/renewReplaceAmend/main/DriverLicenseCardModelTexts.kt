package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main

import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.utils.isArabic

/**
 * Name of the licence's first category in the app's language (its code when it has no name).
 */
internal val DriverLicenseCardModel.firstLicenseCategory: String?
    get() = categoryInfo?.firstOrNull()?.let { category ->
        (if (isArabic()) category.name?.ar else category.name?.en) ?: category.code
    }

/**
 * Place of issue in the app's language.
 */
internal val DriverLicenseCardModel.placeOfIssueLocalized: String?
    get() = if (isArabic()) placeIssueAr else placeIssueEn
