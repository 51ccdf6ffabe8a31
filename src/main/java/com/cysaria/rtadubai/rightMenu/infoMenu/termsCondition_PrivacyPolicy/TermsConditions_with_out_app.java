/*
 * Shows the cached terms-and-conditions and privacy-policy entries as one expandable list, in the
 * language held in the stored locale preference, with a search box that narrows the rows by title.
 * onCreate reads the cached entity once and builds my_list in a fixed order: a terms header row,
 * the terms entries for the locale, a privacy header row, then the policy entries. The search
 * watcher and the clear icon both call filter, which builds a new filtered list from my_list,
 * hands it to the expanding list view and sets a fresh adapter each time. Lifecycle callbacks keep
 * the RTA.Inforeground flag current and re-apply the stored locale around instance-state saving
 * and restoring.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cysaria.rtadubai.Interfaces.RTAInformationDelegte;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.TermsConditions_Policy_entity;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Terms_item;
import com.cysaria.rtadubai.backend.Model.RTAServicesModel;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.expandedListUtils.CustomArrayAdapter_term;
import com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.expandedListUtils.ExpandableListItem_term;
import com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.expandedListUtils.ExpandingListView_term;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TermsConditions_with_out_app extends FragmentActivity implements RTAInformationDelegte {
    private ProgressDialog progress;
    private RTAServicesModel rtaServicesModel;
    /**
     * Collapsed row height in pixels, computed once in onCreate from 78dp and passed to every list
     * item, headers included.
     */
    private int CELL_DEFAULT_HEIGHT;
    private CustomArrayAdapter_term adapter;
    private ExpandingListView_term terms_conditions_expanding_list;
    /**
     * my_list is built once in onCreate and is only read after that; filtered is replaced by a new
     * list on every filter call, so my_list always keeps every row.
     */
    private List<ExpandableListItem_term> my_list, filtered;
    private EditText search_edit;
    private LayoutInflater inflater;
    private ImageView clear_search_image;
    private boolean from_splash = false;

    private void FindViews() {
        terms_conditions_expanding_list = (ExpandingListView_term) findViewById(R.id.terms_conditions_expanding_list);
    }

    /**
     * Multiplies by the screen density, giving raw pixels as a float; for example, 78dp at density
     * 1.5 gives 117.0.
     */
    public float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(R.layout.activity_rta_term_and_conditions_merge_with_out);
        super.onCreate(savedInstanceState);
        // Must run after setContentView; before the layout is set, findViewById finds nothing and
        // the list field would stay null.
        FindViews();

        clear_search_image = (ImageView) findViewById(R.id.clear_search_image);
        clear_search_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires the text watcher below, which itself calls filter("") and
                // hides this icon, so the full list comes back either way.
                search_edit.setText("");
                filter("");
                clear_search_image.setVisibility(View.GONE);


            }
        });
        ImageView close_image = (ImageView) findViewById(R.id.close_image);
        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The cast truncates toward zero; at density 2.625, 78dp is 204.75 and becomes 204 px.
        CELL_DEFAULT_HEIGHT = (int) pxFromDp(TermsConditions_with_out_app.this, 78);
        my_list = new ArrayList<ExpandableListItem_term>();

        search_edit = (EditText) findViewById(R.id.search_edit);
        search_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = "";
                // length() is the current text length; any non-empty text shows the clear icon,
                // and empty text restores the full list and hides it.
                if (search_edit.length() > 0) {
                    text = search_edit.getText().toString()
                            .toLowerCase(Locale.getDefault());
                    filter(text);
                    clear_search_image.setVisibility(View.VISIBLE);

                } else {
                    filter("");
                    clear_search_image.setVisibility(View.GONE);
                }
            }
        });

        try {
            // When the cache returns null, my_list stays empty and the list view is hidden further
            // down. Any exception inside this block is printed and swallowed, so my_list keeps
            // whatever rows were added before it.
            TermsConditions_Policy_entity tm_Cashed = CashUtils.Get_Cashed_termsConditions();
            if (tm_Cashed != null) {
                ArrayList<Terms_item> Terms_item_en_temmp = tm_Cashed.getTerms_en();
                ArrayList<Terms_item> Terms_item_ar_temmp = tm_Cashed.getTerms_ar();

                ArrayList<Terms_item> privacy_item_en_temmp = tm_Cashed.getPolicy_en();
                ArrayList<Terms_item> privacy_item_ar_temmp = tm_Cashed.getPolicy_ar();


                ArrayList<Terms_item> Terms_item_hi_temmp = tm_Cashed.getTerms_hi();
                ArrayList<Terms_item> Terms_item_ru_temmp = tm_Cashed.getTerms_ru();

                ArrayList<Terms_item> privacy_item_hi_temmp = tm_Cashed.getPolicy_hi();
                ArrayList<Terms_item> privacy_item_ru_temmp = tm_Cashed.getPolicy_ru();


                // Section header rows take a string resource as title, an empty description and
                // true as the last argument; every entry row passes false.
                my_list.add(new ExpandableListItem_term(getResources().getString(R.string.Terms_condition_item_title), "", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, true));
                // The locale is read again for each comparison and matched case-insensitively
                // against en, ru and hi; any other value, including an empty one, falls through to
                // the Arabic list.
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) {
                    for (int i = 0; i < Terms_item_en_temmp.size(); i++) {
                        my_list.add(new ExpandableListItem_term(Terms_item_en_temmp.get(i).getMainTitle(), Terms_item_en_temmp.get(i).getDescription(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
                    }
                } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                    for (int i = 0; i < Terms_item_ru_temmp.size(); i++) {
                        my_list.add(new ExpandableListItem_term(Terms_item_ru_temmp.get(i).getMainTitle(), Terms_item_ru_temmp.get(i).getDescription(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
                    }
                } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    for (int i = 0; i < Terms_item_hi_temmp.size(); i++) {
                        my_list.add(new ExpandableListItem_term(Terms_item_hi_temmp.get(i).getMainTitle(), Terms_item_hi_temmp.get(i).getDescription(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
                    }
                } else {// this is arabic
                    for (int i = 0; i < Terms_item_ar_temmp.size(); i++) {
                        my_list.add(new ExpandableListItem_term(Terms_item_ar_temmp.get(i).getMainTitle(), Terms_item_ar_temmp.get(i).getDescription(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
                    }
                }

                // Added only after the whole terms loop, so the privacy header always follows the
                // last terms entry.
                my_list.add(new ExpandableListItem_term(getResources().getString(R.string.Privacy_item_title), "", R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, true));
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) {

                    for (int i = 0; i < privacy_item_en_temmp.size(); i++) {
                        my_list.add(new ExpandableListItem_term(privacy_item_en_temmp.get(i).getMainTitle(), ReplaceWantedChat(privacy_item_en_temmp.get(i).getDescription()), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
                    }
                } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                    for (int i = 0; i < privacy_item_ru_temmp.size(); i++) {
                        my_list.add(new ExpandableListItem_term(privacy_item_ru_temmp.get(i).getMainTitle(), ReplaceWantedChat(privacy_item_ru_temmp.get(i).getDescription()), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
                    }
                } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    for (int i = 0; i < privacy_item_hi_temmp.size(); i++) {
                        my_list.add(new ExpandableListItem_term(privacy_item_hi_temmp.get(i).getMainTitle(), ReplaceWantedChat(privacy_item_hi_temmp.get(i).getDescription()), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
                    }
                } else {// this is arabic
                    for (int i = 0; i < privacy_item_ar_temmp.size(); i++) {
                        my_list.add(new ExpandableListItem_term(privacy_item_ar_temmp.get(i).getMainTitle(), privacy_item_ar_temmp.get(i).getDescription(), R.drawable.plus_faq, CELL_DEFAULT_HEIGHT, false));
                    }
                }

            }else {
                System.out.println("TermsConditions.onCreate , it's null . . .  ");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // The view gets the item list even when it is empty; an adapter is created only when there
        // is at least one row.
        terms_conditions_expanding_list.setAll_items(my_list);
        if (my_list.size() > 0) {
            // The same three locales use term_faq_item; every other locale gets the
            // term_faq_item_ar layout. filter repeats this rule, so the two must be changed
            // together.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                adapter = new CustomArrayAdapter_term(this, R.layout.term_faq_item, my_list);
            } else {
                adapter = new CustomArrayAdapter_term(this, R.layout.term_faq_item_ar, my_list);
            }
            terms_conditions_expanding_list.setVisibility(View.VISIBLE);
            terms_conditions_expanding_list.setAdapter(adapter);
        } else {
            terms_conditions_expanding_list.setVisibility(View.GONE);

        }

    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        // Re-applies the locale held in preferences to the application context, so text keeps the
        // chosen language after the state is saved.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Same locale re-application when the state is restored.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition is called right after finish, so this exit uses the defff and
        // right_out animations instead of the default ones.
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    @Override
    public void getInformationOnSuccess() {
        System.out.println("Term fourth");
        // Callback from RTAInformationDelegte; it only prints to standard output and does not
        // touch the list.
        System.out.println("Success" + rtaServicesModel.getTermsAndConditions());


    }

    @Override
    public void getInformationFailuer() {
        progress.dismiss();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here and set in both onStart and onResume, so the flag is true only while this
        // screen is visible.
        RTA.Inforeground = false;


    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;
    }

    /**
     * Matches the lowercased text as a substring of each row's title only; descriptions are not
     * searched. Header rows are kept only when their own title matches, so "data" can return
     * policy rows without the privacy header above them. Empty text copies every row from my_list.
     */
    public void filter(String charText) {
        // Lowercased again here, because the clear icon passes text that has not gone through the
        // watcher.
        charText = charText.toLowerCase(Locale.getDefault());
        filtered = new ArrayList<ExpandableListItem_term>();
        if (charText.length() == 0) {
            filtered.addAll(my_list);
        } else {
            for (ExpandableListItem_term wp : my_list) {
                if (wp.getQuestion().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    filtered.add(wp);
                }

            }

        }

        // The view receives the filtered rows before the adapter is replaced, so both work from
        // the same list.
        terms_conditions_expanding_list.setAll_items(filtered);

        // With no match the list is hidden, matching the empty list that setAll_items received.
        if (filtered.size() > 0) {
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                // A new adapter is built on every call, even when the text has not changed, so the
                // expanded state of each row is whatever the items and adapter start with.
                adapter = new CustomArrayAdapter_term(this, R.layout.term_faq_item, filtered);
            } else {
                adapter = new CustomArrayAdapter_term(this, R.layout.term_faq_item_ar, filtered);
            }
            terms_conditions_expanding_list.setVisibility(View.VISIBLE);
            terms_conditions_expanding_list.setAdapter(adapter);
        } else {
            terms_conditions_expanding_list.setVisibility(View.GONE);
        }
    }


    /**
     * Unescapes only the apostrophe entity and "&amp;"; other entities pass through unchanged.
     * Apostrophes go first, so "&amp;#039;" ends as "&#039;", not "'". Only the en, ru and hi
     * policy descriptions go through this; Arabic policy text and all terms text are shown as
     * stored. A null description throws inside the try, and the method returns null.
     */
    private String ReplaceWantedChat(String description) {
        try {
            // contains only skips the replace when the entity is absent; the order of the two
            // checks decides the result for nested entities, as described above.
            if (description.contains("&#039;")) {
                description = description.replace("&#039;", "'");
            } if (description.contains("&amp;")) {
                description = description.replace("&amp;", "&");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return description;
    }
}
