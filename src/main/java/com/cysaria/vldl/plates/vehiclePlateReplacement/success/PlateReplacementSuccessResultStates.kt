/*
 * Holds the error, error-sheet visibility, loading flag and user e-mail for the plate replacement
 * result screen.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.success

import com.cysaria.common.network.ErrorEntity

data class PlateReplacementSuccessResultStates(
  val errorEntity: ErrorEntity? = null,
  val isShowErrorBottomSheet: Boolean = false,
  val isLoading: Boolean = false,
  val userEmail: String = "",
)
