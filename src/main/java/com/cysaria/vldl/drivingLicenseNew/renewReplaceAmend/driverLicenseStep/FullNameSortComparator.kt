/*
 * Sorts name items by ascending id, so choices follow their token position.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

internal class FullNameSortComparator : Comparator<NameItem>{
    override fun compare(o1: NameItem, o2: NameItem): Int = compareValues(o1.id, o2.id)
}
