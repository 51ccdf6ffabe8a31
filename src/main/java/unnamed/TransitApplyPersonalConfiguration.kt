/*
 * Gson model for personal-card configuration; cardDesigns and cardClasses read the JSON keys
 * cardPDesigns and classType.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class TransitApplyPersonalConfiguration(
    var addressEmirates: List<Any>,
    @SerializedName("cardPDesigns")
    var cardDesigns: List<Any>,
    @SerializedName("classType")
    var cardClasses: List<Any>,
    var cardMedias: List<Any>,
    var topupAmounts: ArrayList<Int>,
    var refundReasons: ArrayList<RefundReason>
)
