/*
 * Holds the result of creating an application, nesting ApplicationCriteria and customer info.
 */
package com.cysaria.vldl.dao.driver.createapp

import com.cysaria.common.dao.vldl.driverinfo.LicenseCustomerInfo

/**
 * Every property defaults to null, so an instance can be built with any subset of fields.
 */
data class CreateAppResponse(
    val id: Int? = null,
    val applicationReferenceNo: String? = null,
    val applicationTypeId: Int? = null,
    val applicationCriteria: ApplicationCriteria? = null,
    val channelCode: String? = null,
    val status: String? = null,
    val statusDescription: String? = null,
    val statusDate: String? = null,
    val activePhase: String? = null,
    val userRole: String? = null,
    val customerInfo: LicenseCustomerInfo? = null
)
