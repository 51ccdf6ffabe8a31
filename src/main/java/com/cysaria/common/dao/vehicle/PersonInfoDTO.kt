/*
 * Carries a person's mobile number, birth date as text, Arabic and English names and nationality.
 */
package com.cysaria.common.dao.vehicle

data class PersonInfoDTO(val mobileNumber: String,
				val personBirthDate: String,
				val personNameAr: String,
				val personNameEn: String,
				val personNationalityDescEn: String)
