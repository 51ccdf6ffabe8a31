/*
 * Single callback with a primitive boolean, so a null value cannot be passed.
 */
package com.cysaria.rtadubai.Interfaces;

public interface LoginDeleate {

      public void loggedin(boolean isLogged);

}
