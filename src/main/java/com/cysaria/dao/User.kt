/*
 * Holds a user's username, email and mobile number as mutable non-null strings.
 */
package com.cysaria.dao

data class User(var username: String, var  email: String, var mobileNumber: String)
