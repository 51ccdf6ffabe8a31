package com.cysaria.rtadubai.otherProjectScreens.Navigator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.cysaria.rtadubai.Interfaces.Change_Navigator_Fragment;
import com.cysaria.rtadubai.Interfaces.Navigation_view_delegate;
import com.cysaria.rtadubai.Interfaces.loadRoutes;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.interfaces.GetMetroStationDelegate;
import com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest.Footer_adapter;
import com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest.POI_item;
import com.cysaria.rtadubai.projectUtils.Utils.RecyclerItemClickListener;
import java.util.ArrayList;

public class Navigator extends Dashboard1 implements OnMapReadyCallback, Navigation_view_delegate, loadRoutes, Change_Navigator_Fragment, GetMetroStationDelegate {

    private RecyclerView footer;
    private Footer_adapter mAdapter;

    /**
     * There is one cache list per footer category. An empty list means "not fetched yet" to the
     * click handler. The lists only start empty here and are filled elsewhere.
     */
    ArrayList<POI_item> POI_airport = new ArrayList<>();
    ArrayList<POI_item> POI_park = new ArrayList<>();
    ArrayList<POI_item> POI_dealer = new ArrayList<>();
    ArrayList<POI_item> POI_bank = new ArrayList<>();
    ArrayList<POI_item> POI_cafe = new ArrayList<>();
    ArrayList<POI_item> POI_cinema = new ArrayList<>();
    ArrayList<POI_item> POI_college = new ArrayList<>();
    ArrayList<POI_item> POI_company = new ArrayList<>();
    ArrayList<POI_item> POI_department = new ArrayList<>();
    ArrayList<POI_item> POI_embassy = new ArrayList<>();
    ArrayList<POI_item> POI_ex_center = new ArrayList<>();
    ArrayList<POI_item> POI_exhibition = new ArrayList<>();
    ArrayList<POI_item> POI_fire = new ArrayList<>();
    ArrayList<POI_item> POI_golf = new ArrayList<>();
    ArrayList<POI_item> POI_gov_office = new ArrayList<>();
    ArrayList<POI_item> POI_Holiday = new ArrayList<>();
    ArrayList<POI_item> POI_Hospital = new ArrayList<>();
    ArrayList<POI_item> POI_Hotel = new ArrayList<>();
    ArrayList<POI_item> POI_Library = new ArrayList<>();
    ArrayList<POI_item> POI_Marina = new ArrayList<>();
    ArrayList<POI_item> POI_Market = new ArrayList<>();
    ArrayList<POI_item> POI_Petrol = new ArrayList<>();
    ArrayList<POI_item> POI_Worship = new ArrayList<>();
    ArrayList<POI_item> POI_Police = new ArrayList<>();
    ArrayList<POI_item> POI_Post = new ArrayList<>();
    ArrayList<POI_item> POI_Amenities = new ArrayList<>();
    ArrayList<POI_item> POI_Rent = new ArrayList<>();
    ArrayList<POI_item> POI_Repair  = new ArrayList<>();
    ArrayList<POI_item> POI_Residential = new ArrayList<>();
    ArrayList<POI_item> POI_Restaurant = new ArrayList<>();
    ArrayList<POI_item> POI_School = new ArrayList<>();
    ArrayList<POI_item> POI_Shop = new ArrayList<>();
    ArrayList<POI_item> POI_Shopping = new ArrayList<>();
    ArrayList<POI_item> POI_Sports = new ArrayList<>();
    ArrayList<POI_item> POI_Stadium = new ArrayList<>();

    /**
     * Sets up the horizontal category footer with localized labels, its starting offset and its
     * tap handling. Each call adds another touch listener, so calling it more than once on the
     * same RecyclerView makes a tap run the handler once per call.
     */
    private void PrepareFooterView(final boolean shouldResetFooterTranslation) {
        // A fixed size is declared because the footer's bounds do not depend on its contents. This
        // lets adapter changes skip a full relayout.
        footer.setHasFixedSize(true);

        // The footer is a single horizontal row, and it is not reversed by the layout manager.
        // Right-to-left order comes only from the reversed Arabic data.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(Navigator.this, LinearLayoutManager.HORIZONTAL, false);
        footer.setLayoutManager(mLayoutManager);

        // Label order here defines the category index used by the click handler: airport is 0 and
        // stadium is 34. Restaurant sits at 5, Market at 29 and Department Stores at 30, so the
        // order does not follow the field declarations. The if-chain below must use this same
        // order.
        String[] Data = {getString(R.string.airport),
                getString(R.string.ampusement_park),
                getString(R.string.automotive_dealer),
                getString(R.string.bank),
                getString(R.string.cafe),
                getString(R.string.restaurant),
                getString(R.string.cinema),
                getString(R.string.college),
                getString(R.string.company),
                getString(R.string.embassy),
                getString(R.string.EXCHANGE_CENTER),
                getString(R.string.EXHIBITION_CONVENTION_CENTER),
                getString(R.string.FIRE_STATION),
                getString(R.string.GOLF_COURSE),
                getString(R.string.GOVERNMENT_OFFICE),
                getString(R.string.HOLIDAY_RENTAL),
                getString(R.string.HOSPITAL),
                getString(R.string.HOTEL),
                getString(R.string.LIBRARY),
                getString(R.string.MARINA),
                getString(R.string.PETROL_STATION),
                getString(R.string.MOSQUE),
                getString(R.string.POLICE_STATION),
                getString(R.string.POST_OFFICE),
                getString(R.string.PUBLIC_AMENITIES),
                getString(R.string.RENT_CAR_FACILITY),
                getString(R.string.REPAIR_FACILITY),
                getString(R.string.RESIDENTIAL_ACCOMODATION),
                getString(R.string.SCHOOL),
                getString(R.string.MARKET),
                getString(R.string.DEPARTMENT_STORES),
                getString(R.string.SHOP),
                getString(R.string.SHOPPING_CENTER),
                getString(R.string.SPORTS_CENTER),
                getString(R.string.STADIUM)};

        // The Arabic check uses equalsIgnoreCase, while the click handler uses equals and
        // RTA.lang. The three conditions must stay in step for labels and lookups to line up.
        if(RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("ar")){
            // arabic
            footer.getLayoutManager().scrollToPosition(34);
            // The Arabic labels are the same 35 categories as the list above, in reverse order:
            // the first entry matches STADIUM and the last matches airport. Any category added,
            // removed or moved must be changed in both lists, with the reversal kept. The click
            // handler's 34 - position mapping depends on it.
            Data =  new String[] {"ملعب رياضي",
                    "مركز رياضي",
                    "مركز تسوق",
                    "متجر",
                    "متاجر أقسام",
                    "أسواق",
                    "مدرسة",
                    "مجمع سكني",
                    "تصليح",
                    "استئجار سيارة",
                    "مرافق عامة",
                    "مكتب بريد",
                    "مركز شرطة",
                    "مسجد",
                    "محطة وقود",
                    "مرسى بحري",
                    "مكتبة",
                    "فنادق ",
                    "مستشفيات وعيادات",
                    "مكاتب العطلات",
                    "مكتب حكومي",
                    "جولف",
                    "محطة إطفاء الحريق",
                    "مركز معارض ومؤتمرات",
                    "محل صرافة",
                    "سفارة",
                    "شركة",
                    "معاهد وجامعات",
                    "سينما",
                    "مطعم",
                    "مقاهي",
                    "بنك",
                    "وكالات سيارات",
                    "حديقة ملاهي",
                    "مطار"};
        }

        mAdapter = new Footer_adapter(Data, getApplicationContext());
        footer.setAdapter(mAdapter);
        // The cache size matches the last index, 34, which keeps almost all 35 footer cells alive
        // off screen instead of rebinding them on scroll.
        footer.setItemViewCacheSize(34);

        // The footer starts shifted down by 80 dp on phones and 100 dp on tablets. When the flag
        // is false, the current translation is kept, so a rebuild does not move a footer that is
        // already shown.
        if(shouldResetFooterTranslation) {
            if (!RTA.isTablet()) {
                footer.setTranslationY(pxFromDp(getApplicationContext(), 80));
            } else {
                footer.setTranslationY(pxFromDp(getApplicationContext(), 100));
            }
        }

        footer.addOnItemTouchListener(
                new RecyclerItemClickListener(Navigator.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        System.out.println("item clicked "+position);
                        // Clear runs before the new category is chosen, so the previous category's
                        // results are removed even when the new one loads asynchronously.
                        Clear();
                        current_pos = position;

                        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equals("ar")){
                            // The stored position is mirrored against the last index (34) when the
                            // saved locale is exactly "ar". For example, a tap on adapter row 2 is
                            // recorded as 32. current_pos above keeps the unmirrored row.
                            Navigator.this.position = 34 - position;
                        } else {
                            Navigator.this.position = position;
                        }

                        // This uses the raw adapter position before any reversal, because view
                        // holders are keyed by the row actually tapped, not by the category index.
                        footer.findViewHolderForAdapterPosition(position).itemView.performClick();

                        if(RTA.lang==1){
                            // The index is mirrored here so the branches below always see the
                            // English ordering. When RTA.lang is 1, a tap on row 0 becomes 34
                            // (Stadium) and a tap on row 34 becomes 0 (Airport). The English check
                            // and this mirror must agree on when the list is reversed, or taps
                            // open the wrong category.
                            position = 34-position;
                        }

                        // Each branch follows one pattern. If the category's list is already
                        // filled, it is shown from memory. Otherwise a fetch is started with that
                        // category's name. An empty list always triggers a new fetch, so a
                        // category with no results is requested again on every tap. A position
                        // outside 0 to 34 matches no branch and does nothing beyond the clearing
                        // above.
                        if (position == 0) {
                            if (POI_airport.size() != 0) {
                                update(POI_airport,"Airport");
                            } else {
                                // A new task replaces the getPOItask reference each time. Any
                                // earlier task is not cancelled here, so several fetches can be in
                                // flight when taps come quickly.
                                getPOItask = new GetPOItask(1, "Airport");
                                getPOItask.execute();
                            }
                        } else if (position == 1) {
                            if (POI_park.size() != 0) {
                                update(POI_park,"Amusement Park");
                            } else {
                                getPOItask = new GetPOItask(1, "Amusement Park");
                                getPOItask.execute();
                            }
                        } else if (position == 2) {
                            if (POI_dealer.size() != 0) {
                                update(POI_dealer,"Automotive Dealer");
                            } else {
                                getPOItask = new GetPOItask(1, "Automotive Dealer");
                                getPOItask.execute();
                            }
                        } else if (position == 3) {
                            if (POI_bank.size() != 0) {
                                update(POI_bank,"Bank");
                            } else {
                                getPOItask = new GetPOItask(1, "Bank");
                                getPOItask.execute();
                            }
                        } else if (position == 4) {
                            if (POI_cafe.size() != 0) {
                                // The category name strings passed to update and GetPOItask are
                                // fixed English values whatever the locale. Only the displayed
                                // labels are translated.
                                update(POI_cafe,"Café/Pub");
                            } else {
                                getPOItask = new GetPOItask(1, "Café/Pub");
                                getPOItask.execute();
                            }
                        } else if (position == 5) {
                            if (POI_Restaurant.size() != 0) {
                                update(POI_Restaurant,"Restaurant");
                            } else {
                                getPOItask = new GetPOItask(1, "Restaurant");
                                getPOItask.execute();
                            }
                        } else if (position == 6) {
                            if (POI_cinema.size() != 0) {
                                update(POI_cinema,"Cinema");
                            } else {
                                getPOItask = new GetPOItask(1, "Cinema");
                                getPOItask.execute();
                            }
                        } else if (position == 7) {
                            if (POI_college.size() != 0) {
                                update(POI_college,"College/University");
                            } else {
                                getPOItask = new GetPOItask(1, "College/University");
                                getPOItask.execute();
                            }
                        } else if (position == 8) {
                            if (POI_company.size() != 0) {
                                update(POI_company,"Company");
                            } else {
                                getPOItask = new GetPOItask(1, "Company");
                                getPOItask.execute();
                            }
                        } else if (position == 9) {
                            if (POI_embassy.size() != 0) {
                                update(POI_embassy,"Embassy");
                            } else {
                                getPOItask = new GetPOItask(1, "Embassy");
                                getPOItask.execute();
                            }
                        } else if (position == 10) {
                            if (POI_ex_center.size() != 0) {
                                update(POI_ex_center,"Exchange Center");
                            } else {
                                getPOItask = new GetPOItask(1, "Exchange Center");
                                getPOItask.execute();
                            }
                        } else if (position == 11) {
                            if (POI_exhibition.size() != 0) {
                                // The name passed here contains "&amp;" literally, not "&". The
                                // cache lookup and the fetch both use this exact text.
                                update(POI_exhibition,"Exhibition &amp; Convention Center");
                            } else {
                                getPOItask = new GetPOItask(1, "Exhibition &amp; Convention Center");
                                getPOItask.execute();
                            }
                        } else if (position == 12) {
                            if (POI_fire.size() != 0) {
                                update(POI_fire,"Fire Station");
                            } else {
                                getPOItask = new GetPOItask(1, "Fire Station");
                                getPOItask.execute();
                            }
                        } else if (position == 13) {
                            if (POI_golf.size() != 0) {
                                update(POI_golf,"Golf Course");
                            } else {
                                getPOItask = new GetPOItask(1, "Golf Course");
                                getPOItask.execute();
                            }
                        } else if (position == 14) {
                            if (POI_gov_office.size() != 0) {
                                update(POI_gov_office,"Government Office");
                            } else {
                                getPOItask = new GetPOItask(1, "Government Office");
                                getPOItask.execute();
                            }
                        } else if (position == 15) {
                            if (POI_Holiday.size() != 0) {
                                update(POI_Holiday,"Holiday Rental");
                            } else {
                                getPOItask = new GetPOItask(1, "Holiday Rental");
                                getPOItask.execute();
                            }
                        } else if (position == 16) {
                            if (POI_Hospital.size() != 0) {
                                update(POI_Hospital,"Hospital/Polyclinic");
                            } else {
                                getPOItask = new GetPOItask(1, "Hospital/Polyclinic");
                                getPOItask.execute();
                            }
                        } else if (position == 17) {
                            if (POI_Hotel.size() != 0) {
                                update(POI_Hotel,"Hotel/Motel");
                            } else {
                                getPOItask = new GetPOItask(1, "Hotel/Motel");
                                getPOItask.execute();
                            }
                        } else if (position == 18) {
                            if (POI_Library.size() != 0) {
                                update(POI_Library,"Library");
                            } else {
                                getPOItask = new GetPOItask(1, "Library");
                                getPOItask.execute();
                            }
                        } else if (position == 19) {
                            if (POI_Marina.size() != 0) {
                                update(POI_Marina,"Marina");
                            } else {
                                getPOItask = new GetPOItask(1, "Marina");
                                getPOItask.execute();
                            }
                        } else if (position == 20) {
                            if (POI_Petrol.size() != 0) {
                                update(POI_Petrol,"Petrol Station");
                            } else {
                                getPOItask = new GetPOItask(1, "Petrol Station");
                                getPOItask.execute();
                            }
                        } else if (position == 21) {
                            if (POI_Worship.size() != 0) {
                                update(POI_Worship,"Place of Worship");
                            } else {
                                getPOItask = new GetPOItask(1, "Place of Worship");
                                getPOItask.execute();
                            }
                        } else if (position == 22) {
                            if (POI_Police.size() != 0) {
                                update(POI_Police,"Police Station");
                            } else {
                                getPOItask = new GetPOItask(1, "Police Station");
                                getPOItask.execute();
                            }
                        } else if (position == 23) {
                            if (POI_Post.size() != 0) {
                                update(POI_Post,"Post Office");
                            } else {
                                getPOItask = new GetPOItask(1, "Post Office");
                                getPOItask.execute();
                            }
                        } else if (position == 24) {
                            if (POI_Amenities.size() != 0) {
                                update(POI_Amenities,"Public Amenities");
                            } else {
                                getPOItask = new GetPOItask(1, "Public Amenities");
                                getPOItask.execute();
                            }
                        } else if (position == 25) {
                            if (POI_Rent.size() != 0) {
                                update(POI_Rent,"Rent-a-Car Facility");
                            } else {
                                getPOItask = new GetPOItask(1, "Rent-a-Car Facility");
                                getPOItask.execute();
                            }
                        } else if (position == 26) {
                            if (POI_Repair.size() != 0) {
                                update(POI_Repair,"Repair Facility");
                            } else {
                                getPOItask = new GetPOItask(1, "Repair Facility");
                                getPOItask.execute();
                            }
                        } else if (position == 27) {
                            if (POI_Residential.size() != 0) {
                                update(POI_Residential,"Residential Accomodation");
                            } else {
                                getPOItask = new GetPOItask(1, "Residential Accomodation");
                                getPOItask.execute();
                            }
                        } else if (position == 28) {
                            if (POI_School.size() != 0) {
                                update(POI_School,"School");
                            } else {
                                getPOItask = new GetPOItask(1, "School");
                                getPOItask.execute();
                            }
                        } else if (position == 29) {
                            if (POI_Market.size() != 0) {
                                update(POI_Market,"Market");
                            } else {
                                getPOItask = new GetPOItask(1, "Market");
                                getPOItask.execute();
                            }
                        } else if (position == 30) {
                            if (POI_department.size() != 0) {
                                update(POI_department,"Department Stores");
                            } else {
                                getPOItask = new GetPOItask(1, "Department Stores");
                                getPOItask.execute();
                            }
                        } else if (position == 31) {
                            if (POI_Shop.size() != 0) {
                                update(POI_Shop,"Shop");
                            } else {
                                getPOItask = new GetPOItask(1, "Shop");
                                getPOItask.execute();
                            }
                        } else if (position == 32) {
                            if (POI_Shopping.size() != 0) {
                                update(POI_Shopping,"Shopping Center");
                            } else {
                                getPOItask = new GetPOItask(1, "Shopping Center");
                                getPOItask.execute();
                            }
                        } else if (position == 33) {
                            if (POI_Sports.size() != 0) {
                                update(POI_Sports,"Sports Center");
                            } else {
                                getPOItask = new GetPOItask(1, "Sports Center");
                                getPOItask.execute();
                            }
                        } else if (position == 34) {
                            if (POI_Stadium.size() != 0) {
                                update(POI_Stadium,"Stadium");
                            } else {
                                getPOItask = new GetPOItask(1, "Stadium");
                                getPOItask.execute();
                            }
                        }

                    }
                })
        );

    }

    /**
     * The category index after locale mirroring. It is 0 to 34 when set from a tap.
     */
    private int position = 0;
    /**
     * The unmirrored adapter row of the last tapped footer item.
     */
    private int current_pos = 0;
    /**
     * Holds only the most recently started fetch.
     */
    private GetPOItask getPOItask;

}
