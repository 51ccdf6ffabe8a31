/*
 * Builds fixed sample ViolationsInfo values. violationsInfoTestData uses its flags to pick which
 * sections to fill, and both fines and blockers get a fresh copy of the same seven-item list.
 * JvmName sets the Java-facing class name to ViolationsInfoKt.
 */
@file:JvmName("ViolationsInfoKt")

package com.cysaria.common.dao.vldl.driverinfo

/**
 * Each flag sets a list and its total together, and the black-point total follows hasBlockers. For
 * example, hasFines=false gives null fines and null totalFinesAmount. The totals are fixed and
 * don't match the list sums: 500.5 + 6 × 100.5555 ≈ 1103.83.
 */
fun violationsInfoTestData(
    hasFines: Boolean = true,
    hasBlockers: Boolean = true,
    needDeclareFines: Boolean = true,
): ViolationsInfo = ViolationsInfo(
    fines = if (hasFines) violationFinesListTestData() else null,
    totalFinesAmount = if (hasFines) 500.5 else null,
    blockers = if (hasBlockers) violationFinesListTestData() else null,
    totalBlockersAmount = if (hasBlockers) 400.0 else null,
    totalBlackPointsCount = if (hasBlockers) 100 else null,
    needDeclareFines = needDeclareFines,
)

/**
 * Only the first entry has black points (5). The other six leave blackPointsCount null and share
 * one trafficFineId.
 */
private fun violationFinesListTestData(): List<ViolationInfo> {
    return listOf(
        ViolationInfo("Dubai Police", 500.5, "11/9/2024", 5, "1234567"),
        ViolationInfo("Abu Dhabi Police34", 100.55550, "11/9/2024", trafficFineId = "252332"),
        ViolationInfo("Abu Dhabi Police12", 100.55550, "11/9/2024", trafficFineId = "252332"),
        ViolationInfo("Abu Dhabi Police35", 100.55550, "11/9/2024", trafficFineId = "252332"),
        ViolationInfo("Abu Dhabi Police43", 100.55550, "11/9/2024", trafficFineId = "252332"),
        ViolationInfo("Abu Dhabi Police23", 100.55550, "11/9/2024", trafficFineId = "252332"),
        ViolationInfo("Abu Dhabi Police2", 100.55550, "11/9/2024", trafficFineId = "252332"),
    )
}
