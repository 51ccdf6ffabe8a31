/*
 * Defines one shared top-level multi-storey payment record, fixing scheme ID "2" and payment type
 * ID "1" and leaving every other field empty.
 */
package com.cysaria.parking.dao.parking

val paymentDetails = PaymentDetailsResponseMSCP(
  driverEmailID = "", mobileNumber = "",
  parkingSchemeID = "2", paymentTypeID = "1",
  amount = "", buildingName = "", entryCaptureTime = "", entryClientTxnId = "", mscpTicketNumber = "", mscpVpid = "",
  paymentChannel = "", paymentDatetTime = "", paymentStatus = "", plateCodeId = "", plateNumber = "", plateEmirateId = "",
  plateCategoryId = ""
)
