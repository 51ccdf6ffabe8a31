package com.cysaria.rtadubai.Interfaces;

/**
 * Used in update shadow view in case menu screen opened only
 */
public interface DashboardShadow {
    /**
     * Receives the menu's open state, boxed as a Boolean.
     */
    public void onMenuChange(Boolean isMenuOpened);
}
