/*
 * Holds one parking reservation reply as immutable values; every field except errorCode and vpType
 * must be supplied, and those two default to null when left out.
 */
package com.cysaria.common.dao.smartParking

/**
 * As a data class, equals and hashCode use all twenty-one constructor fields, and copy can replace
 * any of them.
 */
data class SmartParkingReservationResponse(
    val amount: Int,
    val datetimeCreated: Long,
    val errorCode: String? = null,
    val expiryTime: Long,
    val id: Int,
    val lang: String,
    val maxParkingDuration: String,
    val message: String,
    val msisdn: String,
    val parentId: Int,
    val parkingDuration: Int,
    val paymentType: String,
    val plateCodeId: String,
    val plateEmirateId: String,
    val plateNumber: String,
    val smartPhoneAppId: String,
    val startTime: Long,
    val totalDuration: Int,
    val vpSuccess: Boolean,
    val vpType: String? = null,
    val zoneCode: String
)
