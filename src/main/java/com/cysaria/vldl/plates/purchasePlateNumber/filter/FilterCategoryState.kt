/*
 * Holds one immutable snapshot of plate-number filter inputs, with loading and error flags, the
 * plate codes to choose from and the chosen match type.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

import com.cysaria.common.dao.platesFeature.PlateCode
import com.cysaria.common.network.ErrorEntity

/**
 * Every property is a val with a default, so the no-argument constructor gives an idle,
 * error-free, empty state and changes need copy(). Amounts stay as strings, and
 * selectedMatchTypeCode may be null or empty.
 */
data class FilterCategoryState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val plateNumber: String = "",
    val selectedPlateCode: String = "" ,
    val minPlateAmount : String = "",
    val maxPlateAmount : String = "",
    val selectedDigits:List<Int> = emptyList(),
    val isPalindrome: Boolean = false,
    val isBasedOnMobileNumber: Boolean = false,
    val isBasedOnBirthDate: Boolean = false,
    val isBasedOnReservedAndOwned: Boolean = false,
    val listOfCodes : List<PlateCode> = emptyList(),
    val advancedFilter: List<String> = emptyList(),
    val selectedMatchTypeName : String = "",
    val selectedMatchTypeCode : String? = "",
)
