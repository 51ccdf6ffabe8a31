/*
 * Pairs a request with its reply; only status 200 or 201 counts as successful.
 */
package com.elterix.charles.http.warp

data class Response (
    val request : Request,
    val code : Int,
    val message : String,
    var data : String,
    val headers : Map<String, List<String>>){
    val isSuccessful: Boolean
        get() = this.code == 200 || this.code == 201
}
