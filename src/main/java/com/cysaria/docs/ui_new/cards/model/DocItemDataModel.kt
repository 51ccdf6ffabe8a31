/*
 * Holds the display data for one document card: icon resource, title, gray subtitle, optional
 * plate, service and certificate identifiers, and its click callback.
 */
package com.cysaria.docs.ui_new.cards.model

data class DocItemDataModel(

    val id: String?,
    val icon: Int,
    val title: String? = "",
    val subTitleGray: String = "",
    val plateCode: String? = null,
    val plateNumber: String? = null,
    val plateCategoryCode: String? = null,

    val serviceCode:Int?=null,
    val transactionId:Int?=null,
    val certificateStatus: CertificateStatusEnum?=null,
    val applicationRefNo:String?=null,
    val referenceNo:Int?=null,
    val onDocItemClicked: () -> Unit,

    )
