/*
 * Pairs a string list with three integer fields that default to 0, 1 and 2.
 */
package com.cysaria.alharees.madinati

data class MadinatieTabsModel (

    val report_new_issue: Int = 0,
    val draft_view: Int =1,
    val report_history: Int =2,


    val list: List<String>

)
