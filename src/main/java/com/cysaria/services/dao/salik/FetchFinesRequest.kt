/*
 * Plain fine query with a fine type, page number and page size, all of them required.
 */
package com.cysaria.services.dao.salik

data class FetchFinesRequest(
    val fineType: String,
    val pageNo: Int,
    val pageSize: Int,
)
