package com.cysaria.rtadubai.landscapeScreens.Madinati;

/** The Madinati screen as its drafts page sees it: opening a draft in the new-report page, to edit or to send it. */
public interface change_page {

    void on_change_order(int index);

    void on_change_order(int index, Draft_entity item);

    void on_change_order(int index, Draft_entity item, Boolean submit);
}
