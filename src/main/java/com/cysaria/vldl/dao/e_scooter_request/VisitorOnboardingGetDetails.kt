/*
 * Converts a TrpProfileRequestVM into a LicensingAuthPayload by copying fields one-to-one.
 */
package com.cysaria.vldl.dao.e_scooter_request

import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload

fun TrpProfileRequestVM.toLicensingAuthPayload():LicensingAuthPayload{
    // The names differ between the types: passportIssuedCountry becomes passportIssuingCountry,
    // icaMapCode becomes ilocNumber, and birthdate becomes dob.
    return LicensingAuthPayload(
        passportNumber = this.passportNumber,
        passportIssuingCountry = this.passportIssuedCountry,
        ilocNumber =  this.icaMapCode,
        passportType =  this.passportType,
        dob = this.birthdate,
        gender = this.gender
    )
}
