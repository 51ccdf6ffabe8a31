/*
 * Orders inspection centers by their distance string, read as a number, so sortedWith puts the
 * nearest first.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionCenter

internal class DistanceComparator<T> : Comparator<T> {
    // Missing or unparsable distances are ordered as 0.0
    override fun compare(first: T, second: T): Int {
        val pointA = (first as InspectionCenter).distance?.toDoubleOrNull() ?: 0.0
        val pointB = (second as InspectionCenter).distance?.toDoubleOrNull() ?: 0.0
        // Comparing doubles puts "2.5" before "10", which a plain string comparison would not.
        return compareValues(pointA, pointB)
    }
}
