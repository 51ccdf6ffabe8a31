/*
 * One page of transaction history as parsed by a generated Moshi adapter: paging counters plus the
 * list of transactions. Each counter is nullable with a null default. content is nullable but has
 * no default, so Kotlin code constructing this class must pass it.
 */
package com.cysaria.transaction_history.dao

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TransactionsHistoriesResponse(
    @Json(name = "pageSize") val pageSize: Int? = null,
    @Json(name = "totalPages") val totalPages: Int? = null,
    @Json(name = "pageNumber") val pageNumber: Int? = null,
    @Json(name = "totalElements") val totalElements: Int? = null,
    @Json(name = "content") val content: List<TransactionService>?
) : Parcelable
