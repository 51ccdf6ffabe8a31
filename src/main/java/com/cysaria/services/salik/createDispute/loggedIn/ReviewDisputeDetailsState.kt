/*
 * Immutable UI state for the dispute review screen, with helpers that derive the next-button
 * enablement and the toll PIN border color from its fields.
 */
package com.cysaria.services.salik.createDispute.loggedIn

import androidx.compose.ui.graphics.Color
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.services.dao.violation.DisputeReason
import com.cysaria.services.dao.violation.DisputeRefundMethod
import com.cysaria.services.dao.violation.Violation
import com.cysaria.services.salik.createDispute.CustomerDetailBundle
import java.util.concurrent.atomic.AtomicBoolean

data class ReviewDisputeDetailsState(
  val isLoading:Boolean=false,
  val errorMessage:String = "",
  val infoMessage: String? = null,
  val isDisplayErrorSheet:Boolean = false,
  val disputeReasonList: List<DisputeReason> = listOf(),
  val disputeMethodRefundList: List<DisputeRefundMethod> = listOf(),
  val selectedRefundMethod: DisputeRefundMethod?  = null,
  val selectedDisputeReasonList: List<DisputeReason> = listOf(),
  val violationList: List<Violation> = listOf(),
  val tollAccountNo:String = "",
  val tollAccountPin:String = "",
  val additionalCommentsTF:String = "",
  val documentList:List<AttachmentInfo> = emptyList(),
  val customerDetails:CustomerDetailBundle?  = null,
  val isUserLogin: AtomicBoolean = AtomicBoolean(),
  val trafficFileNumber:String = "",
  val isLinkedToSalik:Boolean = false
) {
  /**
   * Computed once at construction, so a later change to isUserLogin shows only after copy builds a
   * new state.
   */
  val isFollowGuestFlow: Boolean = isLinkedToSalik.not() || isUserLogin.get().not()
  /**
   * Requires one selected reason per violation and a refund method with a non-empty English
   * description; for example, 3 violations with 2 reasons, or no method at all, gives false.
   */
  fun toEnableNextBtn():Boolean {
    return violationList.size == selectedDisputeReasonList.size &&
      !selectedRefundMethod?.disputeRefundMethodDescriptionEn.isNullOrEmpty()
  }

  fun toTollPinBorder():Color{
    return when{
      tollAccountPin.isEmpty() ->  color_D3D4D4
      // A PIN of exactly four characters gets color_171C8F; any other non-empty length, such as
      // "12", gets color_E71425.
      tollAccountPin.isNotEmpty() ->  if (tollAccountPin.length == 4) color_171C8F else color_E71425
      else ->  color_D3D4D4
    }

  }

}
