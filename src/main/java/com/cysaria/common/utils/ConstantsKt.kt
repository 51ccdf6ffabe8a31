/*
 * Shared string constants: form field keys, country and region values, the key that holds API
 * error text, a dialing prefix and web links.
 */
package com.cysaria.common.utils

const val DOB = "dob"

const val EMIRATES_CODE_VALUE = "ae"

const val PASSPORT = "passport"

const val INTERNATIONAL_VALUE = "INTERNATIONAL"

const val EMIRATES_VALUE = "Emirates"

const val DUBAI_EMIRATE_VALUE = "Dubai"

const val API_ERROR_MESSAGE_KEY = "errorDescription"

const val EMIRATE_NUMBER_CODE = "+971"

const val RTA_LINK = "rta.ae"
const val RTA_WEB_LINK = "https://www.rta.ae/wps/portal/rta/ae/home?lang=en"
const val DUBAI_POLICE_LINK = "https://www.dubaipolice.gov.ae"
