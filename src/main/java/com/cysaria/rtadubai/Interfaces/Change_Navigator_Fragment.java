/*
 * Callback contract of three methods that each take an untyped item, the currently opened
 * Navigator_Screen and the selected category title.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator_Screen;

public interface Change_Navigator_Fragment {

    void Chagnge_to_List_screen(Object item, Navigator_Screen currently_opened_fragment, String selected_category_title);

    void Chagnge_to_map_screen(Object item, Navigator_Screen currently_opened_fragment, String selected_category_title);

    /**
     * Adds a boolean flag and the selected marker position as a primitive int.
     */
    void Chagnge_to_single_map_screen(Object item, Navigator_Screen currently_opened_fragment,
                                       String selected_category_title, boolean comeFromSingleMap, int SELECTED_MARKER_POS);

}
