/*
 * Returns the first count options, e.g. UPLOAD_3 gives UPLOAD_1 through UPLOAD_3.
 */
@file:JvmName("ApplyGrievanceFineUiStateKt")

package com.cysaria.services.finesGrievanceFeature.newRequest.apply

fun ApplyGrievanceSupportingDocs.getSupportingDocsList() =
    ApplyGrievanceSupportingDocs.supportingDocsList.take(count)
