/*
 * Mutable pair of flags recording whether a violation and fines exist.
 */
package com.cysaria.vldl.dao.vehicle

data class FinesInfo(
    var hasViolation: Boolean,
    var hasFines: Boolean,
)
