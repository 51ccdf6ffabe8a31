/*
 * Extension on PlatesRepository that forwards a reference number unchanged to its service.
 */
package com.cysaria.vldl.repository

import retrofit2.Response

suspend fun PlatesRepository.checkList(applicationReferenceNo: String): Response<Unit> =
    service.checkListBuyer(applicationReferenceNo)
