/*
 * Shows the category list fetched over Retrofit, plus one native ad in a placeholder view, on a
 * screen with pull-to-refresh. onCreateView sets up the RecyclerView, then starts the category
 * request and the ad load side by side and wires the refresh and scroll listeners. Every fetch
 * goes through loadCategories: the first load, each swipe refresh and each "Try Again" button in
 * its failure dialogs. Its callback refills the posts list in place and builds a fresh
 * CategoryAdapter over it. The loaded ad is held in nativeAd so that a newer ad or onDestroy can
 * release it, and the search callbacks return false without using the query.
 */
package com.melrotra.shortmoralstories.fragments;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrotra.shortmoralstories.Activity.NavigationActivity;
import com.melrotra.shortmoralstories.Interfaces.ServiceApi;
import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.Utils.NetworkChecker;
import com.melrotra.shortmoralstories.Utils.RetrofitClient;
import com.melrotra.shortmoralstories.adapter.CategoryAdapter;
import com.melrotra.shortmoralstories.databinding.FragmentCategoriesBinding;
import com.melrotra.shortmoralstories.model.StoeyCategoryPojo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CategoriesFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Created in onCreateView; setupRecyclerView, loadCategories, its callbacks and both listeners
     * all read it, so none of them may run before that inflate.
     */
    private FragmentCategoriesBinding binding;

    private Retrofit retrofit;

    /**
     * Backing list for CategoryAdapter. Only a status "1" reply clears and refills it, in place,
     * so after any other status it still holds the previous load's items.
     */
    private ArrayList<Object> posts = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private NetworkChecker connectivityChecker;
    private CategoryAdapter categoryAdapter;
    /**
     * The ad now in the placeholder, or null before the first load; each new load replaces it and
     * onDestroy destroys it.
     */
    private UnifiedNativeAd nativeAd;


    /**
     * Each call shows the progress bar and hides the list, and every callback path hides the
     * progress bar again. The spinner is cleared first whenever swipeRefresh.isRefreshing(), so
     * only the progress bar shows loading.
     */
    private void loadCategories() {
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.recyclerCategories.setVisibility(View.GONE);

        retrofit = RetrofitClient.getClient();

        ServiceApi callApi = retrofit.create(ServiceApi.class);


        Call<StoeyCategoryPojo> call = callApi.getStoryCat();

        // enqueue returns at once; the callbacks below run later, possibly after the fragment has
        // left its activity.
        call.enqueue(new Callback<StoeyCategoryPojo>() {
            @Override
            public void onFailure(Call<StoeyCategoryPojo> call, Throwable t) {
                // A reply that comes after the screen was left is dropped.
                if (getActivity() == null) {
                    return;
                }
                binding.progressBar.setVisibility(View.GONE);
                // Connectivity only chooses the message. Both dialogs' "Try Again" calls
                // loadCategories again.
                if (!connectivityChecker.isOnline(getActivity())) {
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setIcon(R.mipmap.ic_launcher)
                            .setCancelable(false)
                            .setMessage("No Internet Connection...")
                            .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    loadCategories();
                                }
                            }).create();
                    // If showing fails, the exception is only printed, so no retry dialog appears
                    // and the list stays hidden as loadCategories left it.
                    try {
                        dialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Reached when the device reports being online, so the failure is shown as a
                    // timeout whatever its real cause.
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle("Opps...!")
                            .setCancelable(false)
                            .setMessage("Timeout please try again")
                            .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    loadCategories();
                                }
                            }).create();
                    try {
                        dialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponse(Call<StoeyCategoryPojo> call, Response<StoeyCategoryPojo> response) {
                // Same guard as onFailure, so a reply that comes after the fragment lost its
                // activity changes nothing.
                if (getActivity() == null) {
                    return;
                }
                binding.progressBar.setVisibility(View.GONE);
                // An unsuccessful HTTP status only hides the progress bar: the list stays GONE,
                // and neither the empty view nor an adapter is set.
                if (response.isSuccessful()) {
                    // Status "1" marks success; any other value takes the else branch and shows
                    // the empty view.
                    if (response.body().getStatus().equals("1")) {
                        posts.clear();
                        posts.addAll(response.body().getPosts());

                        // For example, a reply with 12 posts shows the list, while one with 0
                        // posts hides it and shows noDataView.
                        if (posts.size() > 0) {
                            binding.recyclerCategories.setVisibility(View.VISIBLE);
                            binding.noDataView.setVisibility(View.GONE);
                        } else {
                            binding.recyclerCategories.setVisibility(View.GONE);
                            binding.noDataView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.recyclerCategories.setVisibility(View.GONE);
                        binding.noDataView.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is built on every successful HTTP reply, whatever its status,
                    // and gets the item count at that moment, e.g. 12 after a 12-post reply.
                    categoryAdapter = new CategoryAdapter(getActivity(), posts, posts.size());
                    binding.recyclerCategories.setAdapter(categoryAdapter);
                    categoryAdapter.notifyDataSetChanged();
                    // Called only after the adapter is attached and notified.
                    categoryAdapter.loadAds();
                }
            }
        });
    }

    /**
     * Also creates connectivityChecker, which onFailure in loadCategories reads, so onCreateView
     * must call this before loadCategories.
     */
    private void setupRecyclerView() {
        connectivityChecker = new NetworkChecker();
        // Kept in a field because the scroll listener in onCreateView reads
        // findFirstCompletelyVisibleItemPosition() from it.
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerCategories.setHasFixedSize(false);
        binding.recyclerCategories.setNestedScrollingEnabled(false);
        binding.recyclerCategories.setLayoutManager(layoutManager);
    }
    /**
     * Registers each asset view with the ad view, then fills it from nativeAd; the headline is set
     * with no null check, and the other assets are hidden when null.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing call-to-action, star rating or advertiser uses INVISIBLE and keeps its space,
        // while a missing icon below uses GONE and collapses.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }
    /**
     * Requests one native ad for the unit id in R.string.native_id. view must be the fragment root
     * that holds the adplaceholderr FrameLayout, which the loaded callback looks up.
     */
    private void loadNativeAd(final View view) {
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(getActivity(), getString(R.string.native_id));
        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The previous ad gets destroyed before it is replaced, and the placeholder is emptied
                // before the new view is added, so it holds one ad view after each load.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout =
                        view.findViewById(R.id.adplaceholderr);
                // Inflated with no parent, so the FrameLayout becomes its parent when it is added
                // below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_medium, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Default native ad options.
        adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder()
                .build());

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Load failures are ignored.
            }
        };

        adLoaderBuilder.withAdListener(adListener);

        // Returns at once; the loaded listener above runs when an ad arrives.
        adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onQueryTextChange(String query) {

        // Returning false leaves text changes to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Submit is not handled here; returning false lets the SearchView run its default submit
        // action.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the search menu and points its SearchView at the host activity's searchable
        // configuration, with this fragment as query listener.
        inflater.inflate(R.menu.search_menu, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be inflated first, since every later step reads binding. The next line also
        // requires the host to be a NavigationActivity, or its cast throws.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_categories, container, false);

        ((NavigationActivity) getActivity()).setToolbarTitle(getString(R.string.txt_nav_categories));
        setHasOptionsMenu(false);
        setupRecyclerView();
        // The category request and the ad load run side by side; neither waits for the other.
        loadCategories();
        loadNativeAd(binding.getRoot());
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCategories();
            }
        });
        binding.recyclerCategories.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is only enabled while the list is at its first item.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    binding.swipeRefresh.setEnabled(true);
                } else {
                    // Any other position, including -1 when no item is fully visible, disables
                    // pull-to-refresh.
                    binding.swipeRefresh.setEnabled(false);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Releases the last loaded ad; earlier ones were destroyed as they were replaced.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
