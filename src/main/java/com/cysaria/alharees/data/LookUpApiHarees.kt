/*
 * Holds a required name and an optional parentId that defaults to null.
 */
package com.cysaria.alharees.data

data class LookUpApiHarees(
    val name:String,
    val parentId:String?=null
)
