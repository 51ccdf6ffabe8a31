/*
 * Declares a single callback method that receives a boolean login flag.
 */
package com.cysaria.rtadubai.backend.ConnectionListener.Login;

public interface Logout_Delegate {
     void login(boolean login);
}
