/*
 * Shared string constants: a date-range placeholder, UAE country and phone codes, a transaction
 * type and keys for bundle arguments.
 */
package com.cysaria.services.utils

const val DATE_RANGE_PLACEHOLDER = "dd/mm/yyyy - dd/mm/yyyy"

const val UAE_COUNTRY_CODE = "AE"
const val UAE_PHONE_CODE = "971"

const val TRANSACTION_TYPE = "CREATE_DISPUTE"

const val BUNDLE_ARGS = "bundleArgument"
const val BUNDLE_CUSTOMER_ARGS = "customerDetailsBundle"
const val SUMMARY_BUNDLE = "summaryBundle"
