/*
 * Pairs an inspection flag and an insurance flag, each with optional details that default to null.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import com.cysaria.common.dao.vldl.InsuranceSummaryInfo

data class JourneyPreRequisteResponse(val hasInspection:Boolean,
                                      val inspectionInfoVM: InspectionInfoVM? = null,
                                      val hasInsurance:Boolean,
                                      val insuranceSummaryInfo: InsuranceSummaryInfo? = null)
