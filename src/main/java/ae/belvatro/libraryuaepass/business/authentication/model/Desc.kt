/*
 * Holds two strings that Gson reads from the JSON keys "ar" and "en".
 */
package ae.belvatro.libraryuaepass.business.authentication.model

import com.google.gson.annotations.SerializedName

data class Desc(
        @SerializedName("ar")
        val ar: String,
        @SerializedName("en")
        val en: String
)
