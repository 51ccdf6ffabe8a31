package com.cysaria.rtadubai.Interfaces;

/** Told when a screen's entry animation has ended, so that it can start its own. */
public interface endanimation {
    void onAnimationEnd(Boolean status);
}
