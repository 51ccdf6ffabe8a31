/*
 * Holds screen state for renewing a reserved plate: loading and error-sheet flags, the error,
 * plate data and reservation period, with empty defaults.
 */
package com.cysaria.vldl.plates.managePlate.renewReservedPlate

import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity

data class RenewReservedPlateStates(
  val isLoading: Boolean = false,
  val isShowErrorBottomSheet: Boolean = false,
  val errorEntity: ErrorEntity? = null,
  val plate: PlatesInfo = PlatesInfo(),
  val reservationPeriod: String = "",
  val plateInfo: PlatesInfo = PlatesInfo()

)
