/*
 * Pairs a FineDetailsContractor with a FineTypeGMS in one value, with data-class equality and
 * copy.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply

import com.cysaria.services.dao.grievance.FineDetailsContractor
import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS

data class ApplyGrievanceFineScreenExtra(
    val fineDetails: FineDetailsContractor,
    val fineTypeGMS: FineTypeGMS
)
