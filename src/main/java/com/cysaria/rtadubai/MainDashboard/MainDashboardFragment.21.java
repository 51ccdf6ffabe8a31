package com.cysaria.rtadubai.MainDashboard;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.Interfaces.NearbyStationDelegate;
import com.cysaria.rtadubai.Interfaces.PayForParkingDelegate;
import com.cysaria.rtadubai.Interfaces.RegisteredCardsDelegate;
import com.cysaria.rtadubai.Interfaces.SalikBalanceDelegate;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.Interfaces.endanimation;
import com.cysaria.rtadubai.Interfaces.getProfile_finesDelegate;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Tile;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.TileId;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.interfaces.CallbackItemTouch;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.tiles.TilesAdapter;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.KitItem;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.KitModel;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.otherProjectScreens.Kit.Kit_corner;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.InteractiveScrollView;
import com.cysaria.rtadubai.projectUtils.customLayoutManager.CustomGridLayoutManager;
import com.cysaria.rtadubai.projectUtils.customLayoutManager.CustomLinearLayoutManager;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Dashboard screen holding the service tiles and the two-post innovation corner. It also
 * implements the delegate interfaces named above.
 */
public class MainDashboardFragment extends Fragment implements View.OnClickListener, NearbyStationDelegate,
                                                               ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate,
                                                               VehicleRegisterationModel.VehicleRegiterationDelegate,
                                                               getProfile_finesDelegate, SalikBalanceDelegate, GetVehicle_model.ParkingVehicles_Delegate,
                                                               GetActiveTickets_Model.GetActiveTickets, DrivingLicenseInfoService.DrivingLicenseInfoDelegate,
                                                               FineNumberDelegate, FindParkingModel.FindParking_Delegate,
                                                               RegisteredCardsDelegate,
                                                               RTA_messageVersionInfo.Version_Delegate,FragmentSelected, endanimation,
                                                               PayForParkingModel.GetBalance_delegate,PayForParkingDelegate, CallbackItemTouch
{






    private RecyclerView tilesListView;
    private RelativeLayout loaderRel;
    private RelativeLayout reload_view;
    /**
     * Field model, separate from the local model created in getInnovationCorner.
     */
    KitModel kitModel;
    /**
     * Static flag shared by all instances. Layout choice below uses RTA.isTablet() instead.
     */
    public static boolean isTablet = false;


    private CustomFontTextView innovation_service_not_working;
    /**
     * This list is static and so is shared by every instance of the fragment. A rebuild here
     * replaces the list that other readers see.
     */
    public static ArrayList<Tile> tiles;
    private Tile salikTile, parkingTile, driverLicensingTile, vehiclesFinesTile, publicTransportTile, taxiTile;
    public TilesAdapter tilesAdapter;

    //2 blogs
    private LinearLayout innovation_corner_linear_layout;
    private RelativeLayout innovationCornerFirstContainer;
    private RelativeLayout innovationCornerSecondContainer;
    private ImageView innovation_corner_image_first;
    private ImageView innovation_corner_image_second;
    private CustomFontTextView innovation_corner_text_view_first;
    private CustomFontTextView innovation_corner_text_view_second;
    /**
     * Holds the last value passed to setUserVisibleHint.
     */
    private boolean thisVisible;

    public InteractiveScrollView scrollView;


    /**
     * Rebuilds or refreshes the dashboard tiles from RTA.tilesOrder, choosing a two-column grid on
     * tablets and a single column otherwise. It does nothing while the fragment is not attached to
     * an activity.
     */
    public void updateTiles(final boolean flagComeFromKit) {

        Log.d("MainDashboardFragment:", "updateTiles flag is: "+flagComeFromKit);
        if(getActivity()!=null) {
            Log.d("MainDashboardFragment:", "getActivity() != null");
            ActivityManager am = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Index 0 of this list is read below as the activity currently in front, so the top
            // activity's class name decides whether tiles are refreshed.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);

            // Rebuilding the tiles only runs when the call comes from the kit screen or when the
            // dashboard activity is at the top of the current task. Otherwise the adapter is left
            // as it is until a later call.
            if (flagComeFromKit || "com.cysaria.rtadubai.MainDashboard.Dashboard1".equalsIgnoreCase(taskInfo.get(0).topActivity.getClassName().toString())) {
                Log.d("MainDashboardFragment:", "com.cysaria.rtadubai.MainDashboard.Dashboard1");
                // The rebuild touches the RecyclerView and its adapter, so it is posted to the UI
                // thread. Callers may reach this method from other threads.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("MainDashboardFragment.updateTiles, NotifyDatasetChanged ....");

                        if (tiles != null && tilesAdapter != null) {
                            Log.i("updateTiles", "tiles != null && tilesAdapter!=null " + tiles.size());

                            // An empty shared list, or one holding more than the six known tiles,
                            // is rebuilt from RTA.tilesOrder. A list of one to six entries is
                            // passed to the adapter unchanged, keeping whatever order it already
                            // has.
                            if (tiles.size() == 0) {
                                Log.i("updateTiles", "" + tiles.size());
                                tiles = new ArrayList<>();
                                // Each TileId in RTA.tilesOrder maps to one of the six tile
                                // fields. An id matching none of them adds nothing, so an order of
                                // four ids yields four tiles.
                                for (int i = 0; i < RTA.tilesOrder.size(); i++) {
                                    if (RTA.tilesOrder.get(i) == TileId.SALIK) {
                                        tiles.add(salikTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.PARKING) {
                                        tiles.add(parkingTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.DRIVER) {
                                        tiles.add(driverLicensingTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.VEHICLES) {
                                        tiles.add(vehiclesFinesTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.PUBLIC_TRANSPORT) {
                                        tiles.add(publicTransportTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.TAXI) {
                                        tiles.add(taxiTile);
                                    }
                                }
                                Log.i("updateTiles", "now: " + tiles.size());
                            } else if (tiles.size() > 6) {
                                Log.i("updateTiles", "" + tiles.size());
                                tiles = new ArrayList<>();
                                for (int i = 0; i < RTA.tilesOrder.size(); i++) {
                                    if (RTA.tilesOrder.get(i) == TileId.SALIK) {
                                        tiles.add(salikTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.PARKING) {
                                        tiles.add(parkingTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.DRIVER) {
                                        tiles.add(driverLicensingTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.VEHICLES) {
                                        tiles.add(vehiclesFinesTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.PUBLIC_TRANSPORT) {
                                        tiles.add(publicTransportTile);
                                    } else if (RTA.tilesOrder.get(i) == TileId.TAXI) {
                                        tiles.add(taxiTile);
                                    }
                                }
                            }


                            RecyclerView.LayoutManager mLayoutManager;
                            // The layout manager is created and set again on every refresh, so a
                            // change in RTA.isTablet() takes effect on the next update.
                            if (RTA.isTablet()) {
                                mLayoutManager = new CustomGridLayoutManager(getContext(), 2);
                            } else {
                                mLayoutManager = new CustomLinearLayoutManager(getContext());
                            }
                            tilesListView.setLayoutManager(mLayoutManager);
                            // The adapter is handed the current list reference, which may be the
                            // new list built just above.
                            tilesAdapter.notifyData(tiles);
                        } else {
                            Log.i("updateTiles", "tiles == null || tilesAdapter==null");
                            // Reached when either the list or the adapter is missing. The list is
                            // always rebuilt here, even if it already held entries.
                            tiles = new ArrayList<>();
                            for (int i = 0; i < RTA.tilesOrder.size(); i++) {
                                if (RTA.tilesOrder.get(i) == TileId.SALIK) {
                                    tiles.add(salikTile);
                                } else if (RTA.tilesOrder.get(i) == TileId.PARKING) {
                                    tiles.add(parkingTile);
                                } else if (RTA.tilesOrder.get(i) == TileId.DRIVER) {
                                    tiles.add(driverLicensingTile);
                                } else if (RTA.tilesOrder.get(i) == TileId.VEHICLES) {
                                    tiles.add(vehiclesFinesTile);
                                } else if (RTA.tilesOrder.get(i) == TileId.PUBLIC_TRANSPORT) {
                                    tiles.add(publicTransportTile);
                                } else if (RTA.tilesOrder.get(i) == TileId.TAXI) {
                                    tiles.add(taxiTile);
                                }
                            }
                            RecyclerView.LayoutManager mLayoutManager;
                            if (RTA.isTablet()) {
                                mLayoutManager = new CustomGridLayoutManager(getContext(), 2);
                            } else {
                                mLayoutManager = new CustomLinearLayoutManager(getContext());
                            }
                            tilesListView.setLayoutManager(mLayoutManager);
                            // The first time through, an adapter is created and attached. This
                            // fragment is passed in as the item-touch callback.
                            if (tilesAdapter == null) {
                                Log.i("updateTiles", "tilesAdapter!=null");

                                tilesAdapter = new TilesAdapter(getContext(), tiles, MainDashboardFragment.this);
                                tilesListView.setAdapter(tilesAdapter);
                            } else {
                                Log.i("updateTiles", "tilesAdapter==null");

                                tilesAdapter.notifyData(tiles);
                            }
                        }
                        System.out.println("onGlobalLayout 2 , here to set the adadpter ");


                    }
                });

            } else {
                System.out.println("onGlobalLayout 2 , no need it's not dashboard1");
                Log.d("MainDashboardFragment:", "class name: " + taskInfo.get(0).topActivity.getClassName().toString());
            }
        } else {
            Log.d("MainDashboardFragment:", "getActivity() == null");
            System.out.println("onGlobalLayout 2 , no need ");
        }
    }



    /**
     * Loads the innovation corner posts. It hides the content and error views and shows the loader
     * until the request answers. Without an attached activity, nothing happens.
     */
    private void getInnovationCorner() {
        if (getActivity() != null) {
            innovation_corner_linear_layout.setVisibility(View.GONE);
            innovation_service_not_working.setVisibility(View.GONE);
            reload_view.setVisibility(View.VISIBLE);
            loaderRel.setVisibility(View.VISIBLE);

            // A new model is built on each call, including retries. This local shadows the
            // kitModel field, which stays unchanged.
            final KitModel kitModel = new KitModel(getActivity());
            kitModel.setViewDelegate(new ViewDelegate() {


                @Override
                public void onSuccess() throws JSONException {
                    // The fragment may have been detached, or its views not yet bound, by the time
                    // the response arrives. If so, nothing is touched.
                    if (getActivity() != null && reload_view != null && innovation_service_not_working != null && innovation_corner_linear_layout != null) {

                        final List<KitItem> kit = kitModel.getPostsList();
                        // The dashboard shows exactly two posts. With fewer than two, the views
                        // stay hidden and the loader stays visible.
                        if (kit != null && kit.size() >= 2) {
                            // The fetched posts are kept in the shared RTA.list_blogs so other
                            // screens can read them.
                            RTA.list_blogs = kit;
                            System.out.println("MainDashboardFragment.onSuccess , the kit corner ... success "+" " + kit.get(0).getVideo_url() +","+kit.get(1).getVideo_url());
                            reload_view.setVisibility(View.GONE);
                            loaderRel.setVisibility(View.GONE);
                            innovation_service_not_working.setVisibility(View.GONE);
                            innovation_corner_linear_layout.setVisibility(View.VISIBLE);

                            // set first container attributes
                            try {
                                // The image field holds a JSON array of URLs, and only the first
                                // URL is loaded. A parse failure is caught and skips the title as
                                // well.
                                JSONArray image_array = new JSONArray(kit.get(0).getImage());
                                if (image_array.length() > 0) {
                                    Glide.with(MainDashboardFragment.this.getActivity()).load(image_array.getString(0)).placeholder(R.drawable.kit_default_img).into(innovation_corner_image_first);
                                }
                                innovation_corner_text_view_first.setText(kit.get(0).getTitle());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // set second container attributes
                            try {
                                // The second post's image and title are set the same way as the
                                // first. A JSON failure leaves that container with its previous
                                // contents.
                                JSONArray imag_array = new JSONArray(kit.get(1).getImage());
                                Glide.with(MainDashboardFragment.this.getActivity()).load(imag_array.getString(0)).placeholder(R.drawable.kit_default_img).into(innovation_corner_image_second);
                                innovation_corner_text_view_second.setText(kit.get(1).getTitle());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Clears any retry listener left from an earlier failure, so the error
                            // view no longer reloads once posts have loaded.
                            innovation_service_not_working.setOnClickListener(null);

                            // navigate to first blog row details
                            innovationCornerFirstContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The post is captured when the listener is set, not re-read
                                    // from RTA.list_blogs.
                                    KitItem kitItem = kit.get(0);
                                    Intent intent = new Intent(getActivity(), Kit_corner.class);
                                    Gson gson = new Gson();
                                    // The post is passed to the detail screen as a Gson JSON
                                    // string under "kitItemString". The detail screen must
                                    // deserialize it as KitItem.
                                    String kitItemString = gson.toJson(kitItem, KitItem.class);
                                    intent.putExtra("kitItemString", kitItemString);
                                    // Tells the detail screen it was opened from the dashboard.
                                    intent.putExtra("FromMainDashboard", true);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                                }
                            });

                            // navigate to second blog row details
                            innovationCornerSecondContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    KitItem kitItem = kit.get(1);
                                    Intent intent = new Intent(getActivity(), Kit_corner.class);
                                    Gson gson = new Gson();
                                    String kitItemString = gson.toJson(kitItem, KitItem.class);
                                    intent.putExtra("kitItemString", kitItemString);
                                    intent.putExtra("FromMainDashboard", true);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                                }
                            });
                        } else {
                            System.out.println("MainDashboardFragment.onSuccess , ");
                        }


                    } else {
                        System.out.println("MainDashboardFragment.onSuccess , the kit is null or with zero size ...");
                    }
                }


                // On failure, the loader is hidden and the error view is shown. The reload view is
                // left visible.
                @Override
                public void onFailure(String message) {
                    innovation_corner_linear_layout.setVisibility(View.GONE);
                    loaderRel.setVisibility(View.GONE);
                    reload_view.setVisibility(View.VISIBLE);
                    innovation_service_not_working.setVisibility(View.VISIBLE);
                    System.out.println("MainDashboardFragment.onFailure : " + message);
                    // Tapping the error view repeats the whole request through
                    // getInnovationCorner.
                    innovation_service_not_working.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getInnovationCorner();
                        }
                    });
                }
            });

            // The request asks for page 1 of the posts. The delegate set above must be in place
            // before this call.
            kitModel.getPosts_Dashboard(1);
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The current visibility is recorded for later checks.
        thisVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if(scrollView != null) {
                // Each time the fragment becomes visible to the user, the scroll view returns to
                // the top, provided it has been bound.
                scrollView.smoothScrollTo(0, 0);
            }
            Log.d("MainDashboardFragment:","setUserVisibleHint: true");
        }
        else{
            Log.d("MainDashboardFragment:","setUserVisibleHint: false");

        }
    }

}
