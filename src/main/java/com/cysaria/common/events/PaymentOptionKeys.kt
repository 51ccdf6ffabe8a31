/*
 * Plain enum of two keys; its PayClicked is a separate value from PaymentSummaryKeys.PayClicked.
 */
package com.cysaria.common.events

enum class PaymentOptionKeys {
    PayClicked,
    PublicHolidayYesClick }
