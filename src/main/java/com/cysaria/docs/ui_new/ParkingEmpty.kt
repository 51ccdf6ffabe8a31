/*
 * True only when both the pod permit and seasonal card lists are null or empty.
 */
package com.cysaria.docs.ui_new

import com.cysaria.common.dao.ParkingTypesResponseModel

internal val ParkingEmpty: (ParkingTypesResponseModel) -> Boolean = {
    it.podPermitCardList.isNullOrEmpty() && it.seasonalCardsList.isNullOrEmpty()
}
