/*
 * Single callback that takes an int id and a primitive boolean flag.
 */
package com.cysaria.rtadubai.Interfaces;

public interface UpdateNavigation {
    void update_navigation(int idd, boolean fromlogin);

}
