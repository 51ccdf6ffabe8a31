/*
 * Holds two optional card lists and adds a null-safe check for whether both are missing or empty.
 */
package com.cysaria.common.dao

data class ParkingTypesResponseModel(
    val podPermitCardList: List<PodPermitCardObject>?,
    val seasonalCardsList: List<SeasonalCardsResponse>?
)

fun ParkingTypesResponseModel?.isContentNullOrEmpty(): Boolean{
    /**
     * A null receiver counts as empty; any non-empty list gives false.
     */
    return if(this?.podPermitCardList.isNullOrEmpty() && this?.seasonalCardsList.isNullOrEmpty()){
        true
    } else {
        false
    }
}
