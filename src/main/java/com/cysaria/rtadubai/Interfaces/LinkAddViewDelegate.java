/*
 * Single callback that takes an int ID, a click flag and a category name.
 */
package com.cysaria.rtadubai.Interfaces;

public interface LinkAddViewDelegate {

    void AddView(int ID,boolean isListItemClicked,String CategoryName);

}
