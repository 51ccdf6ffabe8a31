/*
 * Gathers a dispute's inputs (customer details, chosen violations, attachments, reasons, refund
 * method, toll account and comment) into one value that both the summary and OTP states hold.
 */
package com.cysaria.services.salik.summary

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.violation.DisputeReason
import com.cysaria.services.dao.violation.DisputeRefundMethod
import com.cysaria.services.dao.violation.Violation
import com.cysaria.services.salik.createDispute.CustomerDetailBundle
import java.io.Serializable

/**
 * Because it implements java.io.Serializable, every nested type held here must also be
 * serializable, or writing it fails at runtime. tollAccountNo and tollAccountPin are var, so an
 * edit reaches every holder of the same instance and changes its equals result.
 */
data class DisputeSummaryBundle(
    val customerDetails: CustomerDetailBundle? = null,
    val violationList: List<Violation> = emptyList(),
    val attachmentList: List<AttachmentInfo> = emptyList(),
    val comment: String = "",
    val selectedRefundMethod: DisputeRefundMethod? = null,
    val selectedDisputeReasonList: List<DisputeReason> = emptyList(),
    var tollAccountNo: String = "",
    var tollAccountPin: String = "",
    val licencePlaceIssue: SalikIdDescriptionModel = SalikIdDescriptionModel(),
    val optGuide: String = ""
) : Serializable
