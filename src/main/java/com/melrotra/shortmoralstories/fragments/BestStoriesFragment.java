/*
 * Shows the best-stories list fetched through Retrofit, with pull-to-refresh and one AdMob native
 * ad placed in a frame of the layout. onCreateView prepares the RecyclerView, starts the first
 * load with the full loading view, requests the native ad and wires the refresh and scroll
 * listeners. Each successful load replaces the shared posts list and builds a new
 * BestStoriesAdapter over it, while a failed load shows a retry dialog whose text and retry mode
 * depend on whether the device is online. The latest native ad is kept in nativeAd so it can be
 * destroyed when replaced or when the fragment is destroyed.
 */
package com.melrotra.shortmoralstories.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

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
import com.melrotra.shortmoralstories.adapter.BestStoriesAdapter;
import com.melrotra.shortmoralstories.databinding.FragmentBestStoriesBinding;
import com.melrotra.shortmoralstories.model.BestStriesPojo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BestStoriesFragment extends Fragment {

    private Retrofit retrofit;
    private LinearLayoutManager layoutManager;
    private BestStoriesAdapter storyAdapter;
    private UnifiedNativeAd nativeAd;
    private NetworkChecker connectivityChecker;
    /**
     * Created in setupRecyclerView and handed to every adapter built in onResponse; it holds
     * whatever getPosts returns, typed as Object.
     */
    private List<Object> posts;

    FragmentBestStoriesBinding binding;

    /**
     * isRefresh picks the progress indicator: the swipe spinner for refreshes, the centered
     * loading view otherwise, and both callbacks hide that same indicator again.
     */
    private void loadBestStories(final boolean isRefresh) {
        if (isRefresh) {
            binding.swipeRefreshLayout.setRefreshing(true);
            binding.loadingView.setVisibility(View.GONE);
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.loadingView.setVisibility(View.VISIBLE);
        }

        // The call is enqueued asynchronously; Retrofit on Android delivers the callbacks on the
        // main thread, so they update views directly.
        retrofit = RetrofitClient.getClient();
        ServiceApi serviceApi = retrofit.create(ServiceApi.class);
        Call<BestStriesPojo> call = serviceApi.getBestStories();
        call.enqueue(new Callback<BestStriesPojo>() {

            @Override
            public void onFailure(Call<BestStriesPojo> call, Throwable t) {
                // A reply that comes after the screen was left is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (isRefresh) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                } else {
                    binding.loadingView.setVisibility(View.GONE);
                }

                // Example: offline, the dialog says there is no connection and retries with the
                // full loading view; online, a failure is shown as a timeout and retried as a
                // refresh with the swipe spinner.
                if (!connectivityChecker.isOnline(getActivity())) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                            .setIcon(R.mipmap.ic_launcher)
                            .setCancelable(false)
                            .setMessage("No Internet Connection...")
                            .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    loadBestStories(false);
                                }
                            }).create();
                    // show is wrapped so an exception from it, such as one raised when the
                    // activity's window is no longer available, is printed instead of ending the
                    // callback with a crash.
                    try {
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle("Opps...!")
                            .setCancelable(false)
                            .setMessage("Timeout please try again")
                            .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    loadBestStories(true);

                                }
                            }).create();
                    try {
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponse(Call<BestStriesPojo> call, Response<BestStriesPojo> response) {
                if (getActivity() == null) {
                    return;
                }
                if (isRefresh) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                } else {
                    binding.loadingView.setVisibility(View.GONE);
                }

                // An unsuccessful HTTP response only hides the progress indicator; the list and
                // views stay as they were.
                if (response.isSuccessful()) {
                    // Only a status of "1" counts as success; any other value shows the empty view
                    // and hides the content.
                    if (response.body().getStatus().equals("1")) {
                        // Cleared first so a refresh replaces the list, and the ads placed in it,
                        // rather than appending to them.
                        posts.clear();
                        posts.addAll(response.body().getPosts());
                        if (posts.size() > 0) {
                            binding.contentView.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.emptyView.setVisibility(View.GONE);
                        } else {
                            binding.contentView.setVisibility(View.GONE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }

                        // A new adapter is built for each load, given the list and its size at
                        // that moment, attached to the RecyclerView, and only then asked to load
                        // its ads.
                        storyAdapter = new BestStoriesAdapter(getActivity(), posts, posts.size());
                        binding.recyclerView.setAdapter(storyAdapter);
                        storyAdapter.notifyDataSetChanged();
                        storyAdapter.loadAds();

                    } else {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.contentView.setVisibility(View.GONE);
                    }
                }

            }

        });
    }

    /**
     * Creates posts and the network checker, which the load callbacks use, so it must run before
     * loadBestStories.
     */
    private void setupRecyclerView(View view) {
        posts = new ArrayList<>();
        connectivityChecker = new NetworkChecker();

        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * Registers each asset view on the ad view, then fills it from the ad. A missing call to
     * action, star rating or advertiser is made INVISIBLE so its space stays, while a missing icon
     * is made GONE and frees its space.
     */
    private void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view has been registered and filled, so the ad is
        // attached to a fully prepared view.
        adView.setNativeAd(nativeAd);
    }

    private void loadNativeAd(final View view) {
        // The ad unit id comes from the native_id string resource.
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.native_id));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Release the previously shown ad before replacing it.
                if (BestStoriesFragment.this.nativeAd != null) {
                    BestStoriesFragment.this.nativeAd.destroy();
                }
                BestStoriesFragment.this.nativeAd = nativeAd;

                FrameLayout frameLayout = view.findViewById(R.id.adplaceholderr);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_medium, null);
                bindNativeAd(nativeAd, adView);
                // The frame is emptied first so only the newest ad view is shown when an ad is
                // loaded again.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Load failures are ignored.
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        builder.build().loadAd(adRequest);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_best_stories, container, false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_best_stories, container, false);

        ((NavigationActivity) getActivity()).setToolbarTitle(getString(R.string.txt_nav_best_stories));
        setHasOptionsMenu(false);

        setupRecyclerView(root);

        // The first load shows the full loading view, not the swipe spinner.
        loadBestStories(false);

        // The ad frame is looked up in the binding's root, the same view this method returns.
        loadNativeAd(binding.getRoot());

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.swipeRefreshLayout.setRefreshing(true);
                loadBestStories(true);
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.e("DY", String.valueOf(dy));
                // Pull-to-refresh is only allowed while the list is at its top.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Releases the latest native ad; any earlier one was destroyed when it was replaced.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
