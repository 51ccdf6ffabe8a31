/*
 * Lists the two bottom sheets the senior Emirati terms flow can show, each carrying its message
 * text.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForSeniorEmirati

sealed class TermsConditionForSeniorEmiratiSheets {
        data class ErrorSheet(val message: String) : TermsConditionForSeniorEmiratiSheets()
        data class EligibilityFailedSheet(val message: String) : TermsConditionForSeniorEmiratiSheets()
    }
