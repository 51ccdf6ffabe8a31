/*
 * Single callback that receives only an int ID.
 */
package com.cysaria.rtadubai.Interfaces;

public interface Navigation_view_delegate {

    void changeViewTo(int ID);

}
