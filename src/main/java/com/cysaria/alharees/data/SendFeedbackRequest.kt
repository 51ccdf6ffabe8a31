/*
 * Carries feedback fields, all nullable and mutable: strings default to empty, caseType to null
 * and osVersion to 0.
 */
package com.cysaria.alharees.data

data class SendFeedbackRequest (
    var caseOrigin: String? ="",
    var caseType: Int? =null,
    var firstName: String? ="",
    var lastName: String? ="",
    var mobileNumber: String? ="",
    var email: String? ="",
    var description: String? ="",
    var deviceOS: String? ="",
    var osVersion: Int? =0,
    var appVersion: String? ="",
    var deviceOSVersion: String? =""

    )
