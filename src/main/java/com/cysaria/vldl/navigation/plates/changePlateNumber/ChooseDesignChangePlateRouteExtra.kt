/*
 * Bundles the input of the choose-design screen: an application reference and a category code are
 * required.
 */
package com.cysaria.vldl.navigation.plates.changePlateNumber

import android.os.Parcelable

import com.cysaria.vldl.plates.constants.changePlateNumber.DesignMode
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can be held with a back stack entry; every other field defaults to
 * DesignMode.CURRENT, false or null.
 */
@Parcelize
data class ChooseDesignChangePlateRouteExtra(
    val applicationRefNo:String,
    val categoryCode:String,
    val designMode: DesignMode = DesignMode.CURRENT,
    val chassisNumber:String? = null,
    val isUploadNoc:Boolean = false,
    val isRequiredServiceCenter:Boolean = false,
    val oldPlateAction:String?= null,
    val newPlateAction:String? = null,
    val lost:Boolean? = null,
    val damaged: Boolean? =  null,
    val plateChanged: Boolean? =  null,
    val plateCustomized:Boolean? =  null,
): Parcelable
