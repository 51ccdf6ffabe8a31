/*
 * Sums the non-null totalPrice of each plate, so a null list or a list with no priced plates gives
 * 0.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.basket

import com.cysaria.common.dao.platesFeature.PlateNumber

fun calculateTotalAmount(plateNumberInfoList: List<PlateNumber>?): Int {
    val totalAmountList = plateNumberInfoList?.mapNotNull { it.totalPrice } ?: emptyList()
    return totalAmountList.sum()
}
