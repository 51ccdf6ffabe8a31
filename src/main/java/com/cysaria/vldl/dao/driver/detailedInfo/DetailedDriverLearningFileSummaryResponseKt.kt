/*
 * Maps the learning file summary response onto a DrivingLearningFileSummaryModel by copying its
 * getters and filling currentEmirate from a localized string resource.
 */
@file:JvmName("DetailedDriverLearningFileSummaryResponseKt")

package com.cysaria.vldl.dao.driver.detailedInfo

import android.content.Context
import com.cysaria.common.R

/**
 * Needs the Context only to resolve that resource.
 */
fun DetailedDriverLearningFileSummaryResponse.toDrivingLearningFileSummaryModel(
    context: Context
) = DrivingLearningFileSummaryModel(
    trafficFileNumber = trafficFileNumber,
    vehicleCategory = vehicleCategory,
    drivingInstituteName = drivingInstituteName,
    expiryDate = expiryDate,
    email = email,
    mobile = mobile,
    name = name,
    currentEmirate = context.getString(R.string.delivery_method_emirate_default_value)
)
