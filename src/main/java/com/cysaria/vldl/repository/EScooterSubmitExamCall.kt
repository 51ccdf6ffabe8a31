/*
 * Submits an e-scooter exam result through the repository's service, passing licensing auth as two
 * separate strings instead of a headers map.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.EScooterSubmitExamResponse
import com.cysaria.vldl.dao.e_scooter_request.EScooterSubmitExamRequest

import retrofit2.Response

internal suspend fun VehicleLicenseRepository.eScooterSubmitExamCall(
    licencingAuthType: String,
    licencingAuthPayload: String,
    examResult: EScooterSubmitExamRequest
): Response<EScooterSubmitExamResponse> =
    this.service.getEScooterSubmitExam(licencingAuthType, licencingAuthPayload, examResult)
