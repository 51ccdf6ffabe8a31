@file:JvmName("DetailedDriverLearningFileSummaryResponseKt")

package com.cysaria.vldl.dao.driver.detailedInfo

import android.content.Context
import com.cysaria.common.R

/**
 * The emirate is always the default string resource, whatever the response holds.
 */
fun DetailedDriverLearningFileSummaryResponse.toDrivingLearningFileSummaryModel(
    context: Context
) = DrivingLearningFileSummaryModel(
    trafficFileNbr = trafficFileNumber,
    vehicleCategory = vehicleCategory,
    drivingInstitute = drivingInstituteName,
    expDate = expiryDate,
    email = email,
    mobileNbr = mobile,
    name = name,
    emiratesValue = context.getString(R.string.delivery_method_emirate_default_value)
)
