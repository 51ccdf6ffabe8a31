/*
 * Endpoint paths for the report service gateway, used by the Retrofit annotations in
 * ReportSuggestionService, plus two absolute info page URLs; Retrofit resolves the relative paths
 * against the client's base URL.
 */
package com.cysaria.alharees.network

internal const val HareesComplainSubmit =  "api-gw/report-service/alharees/complaints"
/**
 * Two POST methods in ReportSuggestionService share this path, createCase and
 * createCaseForCommunityNeedRequest.
 */
internal const val CreateCase = "api-gw/report-service/case-management/cases"
// The classifications a community need request can name, by list type (COMMUNITY or CONSULTATION).
internal const val CommunityNeedLookups = "api-gw/report-service/case-management/lookup/community-needs/{listType}"
internal const val HareesLookUp =  "api-gw/report-service/alharees/lookups"
internal const val SendFeedback =  "api-gw/report-service/feedback/v2/cases"
internal const val GetFeedbackCategories =  "api-gw/report-service/feedback/lookup/issue-types"
internal const val GET_ADDRESS_GOOGLE = "json"
internal const val AlhareesInfoUrl = "https://m.service.example:8443/cms/alharees/en/"
internal const val MadinaTiInfoUrl = "https://m.service.example:8443/cms/madinati/en/"

/**
 * The issue type is fixed in the path, so unlike CommunityNeedLookups it takes no parameter.
 */
internal const val Case_Type_Lookups = "api-gw/report-service/case-management/lookup/issue-type/EXTERNAL_CUSTOMER"
