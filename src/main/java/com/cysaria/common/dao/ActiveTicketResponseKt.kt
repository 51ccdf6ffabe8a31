/*
 * Defines a top-level sample ActiveTicketResponse. Java callers reach it through the class named
 * ActiveTicketResponseKt.
 */
@file:JvmName("ActiveTicketResponseKt")

package com.cysaria.common.dao

/**
 * Traced through the derived properties: isSmartParking is true, sprTicketStatus is CheckOut, and
 * label is "382 VIP". Because checkInDateTime is set, chargeableHour is computed from startTime
 * when this value is initialised.
 */
val dummyActiveTicket = ActiveTicketResponse(
    autoRenewal = false,
    channelDesc = "Smart Parking Reservation",
    channelId = 8,
    checkInStatus = true,
    checkOutStatus = false,
    duration = 60,
    expiryTime = "2024-04-17T14:59:35.000+00:00",
    id = 124245718,
    latitude = null,
    longitude = null,
    maxDuration = 24,
    plateCategory = "Private",
    plateCategoryId = 1,
    plateCode = "K",
    plateCodeId = 43,
    plateEmirate = "Dubai,دبي",
    plateEmirateId = 2,
    plateNumber = "96412",
    startTime = "2024-04-17T13:59:35.000+00:00",
    status = "Complete",
    svp = true,
    totalDuration = 60,
    zoneCode = "382F",
    currentDate = "2024-04-17T14:32:13.579+00:00",
    checkInDateTime = "2024-04-29 10:32:25",
    zoneName = "Marsi Dubai"
)
