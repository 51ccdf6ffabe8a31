/*
 * Top-level compile-time string constants: two key names, several error code values and a zero
 * balance value.
 */
package com.cysaria.common.utils.constants

const val errorCode = "errorCode"
const val errorDescription = "errorDescription"

const val UNLINKED_TRAFFIC_FILE_ERROR = "TRAFFIC_FILE_DOES_NOT_EXISTS"
const val PERMIT_RENEW_NOT_ELIGIBLE = "PERMIT_RENEW_NOT_ELIGIBLE"
const val AGE_VALIDATION_ERROR = "AGE_VALIDATION_ERROR"
/**
 * The balance is held as the string zero, not as a number.
 */
const val EMPTY_BALANCE_VALUE = "0"
const val ERROR_PENDING_PAYMENT_TRANSACTION = "EPAY.PENDING_TRANSACTION"
const val ERROR_EYE_TEST_NOT_FOUND = "ERROR.EYE_TEST.NOT_FOUND"
