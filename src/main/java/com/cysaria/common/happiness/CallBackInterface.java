/*
 * Callback the voting page uses to tell its host to dismiss the sheet.
 */
package com.cysaria.common.happiness;

public interface CallBackInterface {
    void closeSheet();

}
