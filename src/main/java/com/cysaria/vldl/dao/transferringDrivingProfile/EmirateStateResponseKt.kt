/*
 * Builds a fixed two-entry list of emirate responses and defines the Dubai code constant.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.Name

const val EMIRATE_CODE_DUBAI = "DXB"

/**
 * Neither entry uses EMIRATE_CODE_DUBAI; both share one tel and website, and each name is wrapped
 * as an object value.
 */
fun getOtherEmirateResponseListTestData(): List<EmirateStateResponse> {
    return listOf(
        EmirateStateResponse(
            nameModel = ObjectOrStringValue.ObjectValue(Name("\u0627\u0628\u0648 \u0638\u0628\u064a", "Abu Dhabi")),
            nameLocalized = "Abu Dhabi",
            code = "AUH",
            tel = "8003333",
            website = "https://www.adpolice.gov.ae"
        ), EmirateStateResponse(
            nameModel = ObjectOrStringValue.ObjectValue(Name("Ajman", "Ajman")),
            nameLocalized = "Ajman",
            code = "AJM",
            tel = "8003333",
            website = "https://www.adpolice.gov.ae"
        )
    )
}
