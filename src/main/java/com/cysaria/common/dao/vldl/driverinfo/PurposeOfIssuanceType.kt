/*
 * Lists two issuance purposes, each carrying an apiKey equal to its name.
 */
package com.cysaria.common.dao.vldl.driverinfo

enum class PurposeOfIssuanceType(val apiKey: String) {
    OUTSIDE_UAE(apiKey = "OUTSIDE_UAE"),
    INSIDE_UAE(apiKey = "INSIDE_UAE");

}
