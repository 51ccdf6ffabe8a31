package com.cysaria.dashboard.moredashbord

import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import kotlin.comparisons.compareValues

// Orders vehicle licenses by their expiry date; a missing date sorts first.
class VehicleLicenseExpiryComparator<T> :
    Comparator<VehicleLicenseResponse> {
    /**
     * compareValues puts a null expiry before any date, and two nulls count as equal.
     */
    override fun compare(a: VehicleLicenseResponse, b: VehicleLicenseResponse): Int {
        return compareValues(a.licenseSummary?.expiryDate, b.licenseSummary?.expiryDate)
    }
}
