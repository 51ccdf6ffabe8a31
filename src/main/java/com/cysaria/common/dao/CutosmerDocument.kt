/*
 * Parcelable data holder for a document's description and type, both nullable and defaulting to
 * null.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CutosmerDocument (
   val documentDesc : String? = null,
   val documentType : String? = null
) : Parcelable
