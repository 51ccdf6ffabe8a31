/*
 * Fetches the theory lecture list for a reference number as an EScooterLesson, passing auth type
 * and payload as plain strings.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.EScooterLesson

import retrofit2.Response

internal suspend fun VehicleLicenseRepository.theoryLecturesListCall(
    licencingAuthType: String,
    licencingAuthPayload: String,
    referenceNo: String
): Response<EScooterLesson> =
    service.getTheoryLecturesList(licencingAuthType, licencingAuthPayload, referenceNo)
