/*
 * Holds one parking activity record in mutable, mostly nullable fields, with times and dates kept
 * as strings.
 */
package com.cysaria.transaction_history.dao

/**
 * Numeric ids default to 0 and amountCharged to 0.0, not null. Because this is a data class,
 * isSelected is part of equals and hashCode, so toggling selection changes equality.
 */
data class ParkingActivity(
    var startTime: String?=null,
    var plateCategoryDescription: String?=null,
    var createdDate: String?=null,
    var zone: String?=null,
    var virtualPermitNumber: String?=null,
    var plateSourceId: Int?=0,
    var channelDescription: String?=null,
    var amountCharged: Double?=0.0,
    var checkinTime: String?=null,
    var plateColorDescription: String?=null,
    var expiryTime: String?=null,
    var channelId: Int?=0,
    var checkinStatus: String?=null,
    var checkoutTime: String?=null,
    var plateEmirateDescription: String?=null,
    var plateColorId: Int?=0,
    var checkoutStatus: String?=null,
    var createdOn: String?=null,
    var plateNumber: String?=null,
    var duration: Int? = 0,
    var isSelected: Boolean = false
)
