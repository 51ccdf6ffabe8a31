/*
 * Generates a visitor OTP through the service, taking no licensing auth.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.e_scooter_request.GenerateOTPVisitorRequest

suspend fun VehicleLicenseRepository.generateOTPForVisitor(
    request: GenerateOTPVisitorRequest
) = service.generateOTPForVisitor(request = request)
