/*
 * Converts a network result holding global licence categories into one holding RTA categories. A
 * success is mapped item by item, and any other result becomes a generic error of the new list
 * type.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.driverLicense.GlobalDriverLicenseCategoryResponse
import com.cysaria.common.dao.vldl.driverLicense.RtaDriverLicenseCategoryResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.common.network.toSuccessResult

/**
 * Maps global licence categories to [RtaDriverLicenseCategoryResponse] values, keeping code and name.
 */
fun mapToRtaDriverLicenseCategories(
    result: NetworkResult<List<GlobalDriverLicenseCategoryResponse>>,
): NetworkResult<List<RtaDriverLicenseCategoryResponse>> =
    if (result is NetworkResult.Success) {
        // An empty list maps to an empty successful list, and the order of the items is preserved.
        result.dataModel.map {
            RtaDriverLicenseCategoryResponse(
                code = it.code,
                name = it.name,
            )
        }.toSuccessResult()
    } else {
        result.toGenericErrorResult()
    }
