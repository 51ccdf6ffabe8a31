/*
 * Carries the data of a parking permit application as one immutable value. Every property is
 * nullable and has a default, so a caller can build it with named arguments and set only some
 * fields. Dates, coordinates and IDs are all held as strings.
 */
package com.cysaria.parking.dao.parking

import com.cysaria.common.dao.Document

/**
 * The two lists default to empty and the address to a new ApplicationAddress rather than null. As
 * a data class, copy() can change single fields.
 */
data class SubmitPermitRequest(
	val applicantEmiratesId: String? = null,
	val applicantName: String? = null,
	val applicantNotes: String? = null,
	val applicationAddress:ApplicationAddress? = ApplicationAddress(),
	val communityNo: String? = null,
	val customerArabicName: String? = null,
	val customerEnglishName: String? = null,
	val customerPhotoEDMSID: String? = null,
	val customerPhotoName: String? = null,
	val customerTypeID: String? = null,
	val dateOfBirth: String? = null,
	val deliveryOption: String? = null,
	val documentList: List<Document>? = emptyList(),
	val durationID: String? = null,
	val emirateIDNumber: String? = null,
	val expiryDate: String? = null,
	val latitude: String? = null,
	val linkPlates: String? = null,
	val longitude: String? = null,
	val ownerMobileNumber: String? = null,
	val plateList: List<Plate>? = emptyList(),
	val startDate: String? = null,
	val userID: String? = null
)
