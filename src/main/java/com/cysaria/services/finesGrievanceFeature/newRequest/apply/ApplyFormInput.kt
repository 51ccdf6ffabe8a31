/*
 * Represents each editable apply-form field as a subtype carrying its new text. Field edits can
 * then travel as one sealed type and be matched exhaustively.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply

sealed class ApplyFormInput {
    data class ApplicantName(val value: String) : ApplyFormInput()
    data class Email(val value: String) : ApplyFormInput()
    data class PhoneNumber(val value: String) : ApplyFormInput()
    data class AccountHolderName(val value: String) : ApplyFormInput()
    data class IbanNumber(val value: String) : ApplyFormInput()
    data class Reason(val value: String) : ApplyFormInput()
}
