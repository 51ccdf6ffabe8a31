package com.elterix.transit.rta.module.transit

import com.google.gson.annotations.SerializedName
import com.elterix.transit.rta.TransitCardClassType
import com.elterix.transit.rta.TransitCardConcessionType
import com.elterix.transit.rta.TransitCardMediaType
import com.elterix.transit.rta.TransitOrderType

/**
 * Description : 申请实体卡、个性化卡相关信息
 */
data class TransitApplicationPersonalCardInfoResponse constructor(
    // 居住区县
    val addressArea: String? = null,
    // 地址 emirate
    val addressEmirate: String? = null,
    // 地址 emirate description
    val addressEmirateDesc: String? = null,
    // 地址 flat, doorNoAndFloorNo
    val addressFlat: String? = null,
    // 地址 street
    val addressStreet: String? = null,
    // cardDesign Fee
    val cardDesignFee: Int? = null,
    // 个性化卡卡面 id
    val cardDesignId: String? = null,
    // The card media type
    @SerializedName("cardMedia")
    val cardMediaType: TransitCardMediaType? = null,
    // The card media description, EN desc
    @SerializedName("cardMediaDesc")
    val cardMediaTypeDesc: String? = null,
    // The card class type, refer to TransitCardClassType
    val classType: TransitCardClassType? = null,
    // The card class description, EN desc
    val classTypeDesc: String? = null,
    // The concession type, refer to TransitCardConcessionType
    val concessionType: TransitCardConcessionType? = null,
    // The concession description, EN desc
    val concessionTypeDesc: String? = null,
    // 邮箱
    val email: String? = null,
    // email mask value
    val emailMask: String? = null,
    // 手机号
    val mobile: String? = null,
    // mobile mask value
    val mobileMask: String? = null,
    // 姓名
    val nameFull: String? = null,
    // The photo image in Base64
    val photoInBase64: String? = null,
    // photoReferenceNo
    val photoReferenceNo: String? = null,
    // concession reference No
    val concessionReferenceNo: String? = null,
    // The concession images in Base64
    val concessionInBase64: String? = null,
    // 是否需要 concession 凭证
    val needEvidence:  Boolean = false,
    // 请求的订单类型
    val orderType: TransitOrderType
): TransitResponse() {
    /**
     * No field is validated here, so every response passes; with every field but orderType
     * nullable, callers must handle nulls themselves, and needEvidence defaults to false when
     * absent.
     */
    override fun checkResponse(): Boolean {
        return true
    }
}
