/*
 * Like AllowedVehiclesType but without localized text; the code defaults to empty.
 */
package com.cysaria.common.dao.vldl

data class AllowedVehiclesTypeRequest(val code: String? = "",
                                      val description: CenterNameData? = null)
