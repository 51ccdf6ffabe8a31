/*
 * A callback that reports a new boolean state for a given KeyboardEditText.
 */
package com.cysaria.rtadubai.projectUtils.Utils;

public interface KeyboardListener
{
    void onStateChanged(KeyboardEditText vi, boolean state);
}
