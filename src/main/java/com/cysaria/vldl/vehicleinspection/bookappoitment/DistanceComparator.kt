package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionCenter

/**
 * Assumes both arguments are InspectionCenter; any other type throws ClassCastException.
 */
internal class DistanceComparator<T> : Comparator<T> {
    // Missing or unparsable distances are ordered as 0.0
    override fun compare(p0: T, p1: T): Int {
        val pointA = (p0 as InspectionCenter).distance?.toDoubleOrNull() ?: 0.0
        val pointB = (p1 as InspectionCenter).distance?.toDoubleOrNull() ?: 0.0
        // Ascending order, so nearest centers come first; e.g. 2.5 before 7.0.
        return compareValues(pointA, pointB)
    }
}
