/*
 * Parcelable category record whose fields all default to null, so any subset can be built.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryIn(
	val code: String? = null,
	val name: Name? = null,
	val issueDate: String? = null,
	val sourceDetails: SourceDetail? = null,
	val status: String? = null,
	val statusDate: String? = null
) : Parcelable
