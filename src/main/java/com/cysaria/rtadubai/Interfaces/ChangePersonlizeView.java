/*
 * Callback contract of ten methods that carry card-selection data from step to step as call
 * arguments. The data covers card type strings, boxed counts, dates, paths, passenger and design
 * entities, fee lists and price strings. The interface keeps no state, so anything a later step
 * needs must be passed in the call that reaches it. Several methods take long runs of same-typed
 * Strings, and their argument order is the only thing that keeps the values apart.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Fee;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Nol_ui_PASSENGER;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.special_Design_item;

import java.util.ArrayList;
import java.util.Objects;

public interface ChangePersonlizeView {

    /**
     * Takes only the card type string.
     */
    void ChangeTo_YES_2(final String CARD_TYPE);

    /**
     * single and group are boxed Integers, so null is accepted; an implementer that unboxes a null
     * one throws NullPointerException.
     */
    void ChangeTo_YES_3(final String CARD_TYPE, final Integer single, final String nnol_id_single_str,
                         final String start_date_single, final String end_date_single,
                         final String full_path_single, final Integer group, final String nnol_id_group_str,
                         final String cardPath_group, final String start_date_Grouo, final String full_path_group);

    /**
     * Takes twenty-one parameters, with many adjacent Strings of the same type, so a caller that
     * swaps two of them still compiles; keep the call's argument order matched to this list.
     */
    void ChangeTo_NO_SecondStep_Section_2(int CURRENT_PAGE,
                                          boolean GroupCode,
                                          Objects CARD_TYPE,
                                          Nol_ui_PASSENGER individual,
                                          Nol_ui_PASSENGER school,
                                          special_Design_item special,
                                          String fee_amt, Integer Total,
                                          String nnol_id_single_str,
                                          String start_date_single,
                                          String current_page_header_singles,
                                          Integer person_count,
                                          String People_Type, String applicant_ID,
                                          String journeyDate, String total_price_str,
                                          String current_page_header_str,
                                          String nnol_id_group_str, String start_date_group,
                                          String full_path_group,
                                          Nol_ui_PASSENGER adminStudent);


    /**
     * Generic form that takes an untyped Object item, which the implementer must cast to whatever
     * type it expects.
     */
    void ChangeViewToSecondStep(int ID, boolean isListItemClicked, Object item);

    /**
     * Takes single passenger and design entities, whereas ChangeViewToSecondStepNo takes whole
     * lists of them.
     */
    void ChangeViewToNOStep2(int ID, boolean isListItemClicked,
                             Objects NUMBER,
                             Nol_ui_PASSENGER employee,
                             Nol_ui_PASSENGER student,
                             special_Design_item specials);

    /**
     * list_fees must be a concrete ArrayList, so a caller holding another List type has to copy it
     * into one first.
     */
    void ChangeViewToNoStep3(final String NolPrice, final String First, final String Last, ArrayList<Fee> list_fees);

    /**
     * Six Strings, then a primitive boolean that cannot be null.
     */
    void ChangeViewToYesStep2(final String CardPrice, final String NolValue, final String Quanity, final String VehicleType,
                               final String InduvidualPrice, final String CommercialPice, final boolean GroupCoder);

    void ChangeViewToYesStep3(int ID, final String NUMBER, final String CardPrice, final String IndividualPrice, boolean isListItemSelected);

    /**
     * Receives three separate lists, for passengers, students and special designs, in that order.
     */
    void ChangeViewToSecondStepNo(int ID, boolean isListItemClicked, ArrayList<Nol_ui_PASSENGER> nol_passenger_list,
                                   ArrayList<Nol_ui_PASSENGER> student_passenger_list, ArrayList<special_Design_item> speciaL_design_lilst);

}
