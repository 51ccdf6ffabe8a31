/*
 * Category record that Moshi reads from JSON, each nullable property bound to the key of the same
 * name.
 */
package com.cysaria.common.dao.vldl

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Java serialization also needs PrintInfo and SourceDetails to be Serializable.
 */
@JsonClass(generateAdapter = true)
data class CategoryInfo(
	@Json(name = "code") val code: String?,
	@Json(name = "issueDate") val issueDate: String?,
	@Json(name = "name") val name: String?,
	@Json(name = "printInfo") val printInfo: PrintInfo?,
	@Json(name = "sourceDetails") val sourceDetails: SourceDetails?,
	@Json(name = "status") val status: String?,
	@Json(name = "statusDate") val statusDate: String?
): Serializable
