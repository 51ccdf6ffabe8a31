/*
 * Declares one operation for authenticating with a username and password.
 */
package com.cysaria.authentication

public interface AuthenticationView {
    public fun authenticate(username: String, password: String)
}
