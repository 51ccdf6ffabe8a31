/*
 * Groups five integer plate and permit values into one immutable value.
 */
package com.cysaria.common.dao

data class SwitchPodPermitActivatedRequest(
    val plateSource: Int,
    val plateType: Int,
    val plateColor: Int,
    val plateNumber: Int,
    val permitNumber: Int
)
