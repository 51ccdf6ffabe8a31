/*
 * Relative endpoint paths shared with MyDocService's annotations; the v2 path extends the
 * documents path.
 */
package com.cysaria.docs.network

/**
 * API related constants
 */
const val API_GET_DOCUMENTS = "api-gw/user-service/profile/documents"
const val API_GET_ALL_DOCUMENTS_TYPES_V2 = "api-gw/user-service/profile/documents/v2"
const val API_REPORT_AND_CERTIFICATES = "api-gw/driver-license-service/report-certificates"
