/*
 * Orders inspection centers by their distance string read as a Double, smallest first.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionCenter

/// Create a comparator to sort based on distance
class InspectionCenterDistanceComparator : Comparator<InspectionCenter> {
    override fun compare(o1: InspectionCenter, o2: InspectionCenter): Int {
        // A null or non-numeric distance becomes 0.0, so such centers sort ahead of all others.
        val distance1 = o1.distance?.toDoubleOrNull() ?: 0.0
        val distance2 = o2.distance?.toDoubleOrNull() ?: 0.0
        return distance1.compareTo(distance2)
    }
}
