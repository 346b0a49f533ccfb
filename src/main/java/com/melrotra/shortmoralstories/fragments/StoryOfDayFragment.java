/*
 * Shows a scrolling list of the day's stories fetched over Retrofit, a native ad above or beside
 * it, and opens a story's details only after an interstitial ad closes. onCreateView inflates the
 * binding, builds the adapter over the shared storyList, starts the fetch and the native ad load,
 * in that order. The fetch callback appends posts to storyList and notifies the adapter, so the
 * list on screen is always read from that one ArrayList. Taps go from the adapter to
 * showAdThenOpen, which picks an ad network and calls openStoryDetails from the ad's close
 * callback. Failures show a retry dialog that calls the same request again.
 */
package com.melrotra.shortmoralstories.fragments;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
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

import com.melrotra.shortmoralstories.Activity.NavigationActivity;
import com.melrotra.shortmoralstories.Activity.StoryDetailsActivity;
import com.melrotra.shortmoralstories.Interfaces.ServiceApi;
import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.Utils.AdMobManager;
import com.melrotra.shortmoralstories.Utils.FacebookInterstitialManager;
import com.melrotra.shortmoralstories.Utils.NetworkChecker;
import com.melrotra.shortmoralstories.Utils.RetrofitClient;
import com.melrotra.shortmoralstories.Utils.UAdsManager;
import com.melrotra.shortmoralstories.adapter.StoryOfTheDayAdapter;
import com.melrotra.shortmoralstories.databinding.FragmentStoryOfDayBinding;
import com.melrotra.shortmoralstories.model.StoryOfTheDayPojo;
import com.melrotra.shortmoralstories.model.StoryOfTheDayPojoItem;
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

/**
 * Acts as its own SearchView query listener and as the adapter's tap callback, so both search
 * input and story taps land in this class.
 */
public class StoryOfDayFragment extends Fragment implements SearchView.OnQueryTextListener,
        StoryOfTheDayAdapter.OnStoryOfTheDayClickListener {

    private FragmentStoryOfDayBinding binding;
    private LinearLayoutManager layoutManager;
    private NetworkChecker networkChecker;
    /**
     * Handed to the adapter as the same instance and only changed in place (addAll, clear), so
     * every change must be followed by a notify call for the rows to update.
     */
    private ArrayList<StoryOfTheDayPojoItem> storyList = new ArrayList<>();
    private StoryOfTheDayAdapter adapter;
    /**
     * Reassigned from RetrofitClient on every fetch or search, so only the latest request's client
     * is held.
     */
    private Retrofit retrofit;
    /**
     * Kept so the previous ad can be destroyed when a new one loads and again in onDestroy.
     */
    private UnifiedNativeAd nativeAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_story_of_day, container, false);
        ((NavigationActivity) getActivity()).setToolbarTitle(getString(R.string.story_of_day));
        // Must run before fetchStories, since the response handler calls
        // adapter.notifyDataSetChanged and the failure handler uses networkChecker, both created
        // there.
        setupRecyclerView();
        // With this flag false the framework does not call onCreateOptionsMenu for this fragment,
        // so the search menu is built only if the flag is set true.
        setHasOptionsMenu(false);
        fetchStories(false);
        // The root is passed so the ad placeholder can be looked up when the ad arrives, after
        // this method has returned.
        loadNativeAd(binding.getRoot());
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is only enabled while the list is at its top
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        return binding.getRoot();
    }

    /**
     * The refresh flag picks which indicator shows: true uses the swipe spinner and hides the
     * progress bar, false shows the centred progress bar; the callbacks read the same flag to hide
     * the matching one.
     */
    private void fetchStories(final boolean refresh) {
        if (refresh) {
            binding.swipeRefreshLayout.setRefreshing(true);
            binding.progressBar.setVisibility(View.GONE);
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        retrofit = RetrofitClient.getClient();
        ServiceApi serviceApi = retrofit.create(ServiceApi.class);

        // Sends the same fixed argument as searchStories, so both requests ask the service for the
        // same data.
        Call<StoryOfTheDayPojo> call = serviceApi.storyOfTheDay("1");
        call.enqueue(new Callback<StoryOfTheDayPojo>() {
            @Override
            public void onResponse(Call<StoryOfTheDayPojo> call, Response<StoryOfTheDayPojo> response) {

                // Hides whichever indicator was shown before the result is checked, so a
                // non-success reply still stops the spinner.
                if (refresh) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                }
                if (response.isSuccessful()) {
                    // Only a status of "1" in the body counts as success; any other value shows
                    // the empty view.
                    if (response.body().getStatus().equals("1")) {
                        // Posts are appended, not replacing the list: starting empty with 5 posts
                        // gives 5 rows, and a second successful fetch of the same 5 would give 10.
                        storyList.addAll(response.body().getPosts());
                        // The choice uses the whole list's size, so a reply with zero posts still
                        // shows content if earlier rows remain.
                        if (storyList.size() > 0) {
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.emptyView.setVisibility(View.GONE);
                        } else {
                            binding.contentLayout.setVisibility(View.GONE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }

                        // Needed because the adapter reads storyList directly and was not told
                        // about the addAll.
                        adapter.notifyDataSetChanged();
                    } else {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.contentLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<StoryOfTheDayPojo> call, Throwable t) {
                // A reply that comes after the screen was left is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (refresh) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                }
                // Offline failures retry with the progress bar (false); other failures, treated as
                // timeouts, retry with the swipe spinner (true).
                if (!networkChecker.isOnline(getActivity())) {
                    AlertDialog dialog =new  AlertDialog.Builder(getActivity())
                            .setIcon(R.mipmap.ic_launcher)
                            .setCancelable(false)
                            .setMessage("No Internet Connection...")
                            .setPositiveButton("Try Again", (dialog1, which) -> {
                                dialog1.dismiss();
                                fetchStories(false);
                            })
                            .create();
                    // The catch keeps a show that fails, such as one on a window that is no longer
                    // valid, from crashing; the trace is printed and the dialog is dropped.
                    try {
                        dialog.show();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    AlertDialog dialog = new  AlertDialog.Builder(getActivity())
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle("Opps...!")
                            .setCancelable(false)
                            .setMessage("Timeout please try again")
                            .setPositiveButton("Try Again", (dialog1, which) -> {
                                dialog1.dismiss();
                                fetchStories(true);
                            })
                            .create();
                    try {
                        dialog.show();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Also creates networkChecker, so the fetch callbacks depend on this running first.
     */
    private void setupRecyclerView() {
        networkChecker = new NetworkChecker();
        layoutManager = new LinearLayoutManager(getActivity());
        // Not fixed size, since rows are added as replies arrive.
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Passes storyList itself, which is why later addAll and clear calls must be followed by
        // notifyDataSetChanged.
        adapter = new StoryOfTheDayAdapter(getActivity(),storyList,this);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStoryClicked(int position, String title) {
        showAdThenOpen(position);
    }

    /**
     * position must still be valid in storyList when this runs; a clear from searchStories in
     * between would make get throw.
     */
    private void openStoryDetails(int position) {
        Intent details = new Intent(getActivity(),StoryDetailsActivity.class);
        // Title, image and short description travel as extras under the keys story_title,
        // story_img and story_desc.
        details.putExtra("story_title",storyList.get(position).getStoryTitle());
        details.putExtra("story_img",storyList.get(position).getStoryImage());
        details.putExtra("story_desc",storyList.get(position).getShortDescription());
        startActivity(details);
    }

    /**
     * Asset views are registered first so the ad SDK can track them, then each is filled or
     * hidden, and setNativeAd comes last to bind the ad to the filled view.
     */
    private void populateAdView(UnifiedNativeAd nativeAds, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAds.getHeadline());

        if (nativeAds.getCallToAction() == null) {
            // INVISIBLE keeps the button's space so the layout does not shift; the icon below uses
            // GONE and collapses instead.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAds.getCallToAction());
        }

        if (nativeAds.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAds.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAds.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAds.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAds.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAds.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAds);
    }

    /**
     * Builds a loader for the ad unit id from resources; each loaded ad replaces the one in the
     * placeholder and is kept in nativeAd.
     */
    private void loadNativeAd(final View view) {
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(),
                getString(R.string.native_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The previous ad is destroyed before the reference is overwritten, since nothing
                // else holds it.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }

                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = view.findViewById(R.id.adplaceholderr);
                // Inflated with no parent because it is added to the FrameLayout just after being
                // filled.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_medium, null);
                populateAdView(unifiedNativeAd, adView);
                // Clearing first makes a new ad replace the old view rather than stack beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getActivity()
                .getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search)
                .getActionView();
        // Ties the SearchView to the host activity's searchable configuration, so default actions
        // use that configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchStories(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does nothing here; false leaves the SearchView to handle changes itself.
        return false;
    }

    private void searchStories(String query) {
        retrofit = RetrofitClient.getClient();
        // The list is emptied and the adapter notified before the request, so rows disappear at
        // once.
        storyList.clear();
        adapter.notifyDataSetChanged();
        ServiceApi serviceApi = retrofit.create(ServiceApi.class);

        Call<StoryOfTheDayPojo> call = serviceApi.storyOfTheDay("1");
        call.enqueue(new Callback<StoryOfTheDayPojo>() {
            @Override
            public void onResponse(Call<StoryOfTheDayPojo> call, Response<StoryOfTheDayPojo> response) {

                if (response.isSuccessful()) {

                }
            }

            @Override
            public void onFailure(Call<StoryOfTheDayPojo> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }

                if (!networkChecker.isOnline(getActivity())) {
                    AlertDialog dialog = new  AlertDialog.Builder(getActivity())
                            .setIcon(R.mipmap.ic_launcher)
                            .setCancelable(false)
                            .setMessage("No Internet Connection...")
                            .setPositiveButton("Try Again", (dialog1, which) -> {
                                dialog1.dismiss();
                                // Each retry reuses the captured query and clears the list again
                                // before requesting.
                                searchStories(query);
                            })
                            .create();
                    try {
                        dialog.show();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    AlertDialog dialog =new  AlertDialog.Builder(getActivity())
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle("Opps...!")
                            .setCancelable(false)
                            .setMessage("Timeout please try again")
                            .setPositiveButton("Try Again", (dialog1, which) -> {
                                dialog1.dismiss();
                                searchStories(query);
                            })
                            .create();
                    try {
                        dialog.show();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * AdMob is tried first, then Facebook, and Unity Ads is the fallback when neither has an ad
     * loaded; every branch opens the story only from its close or completion callback.
     */
    private void showAdThenOpen(int position) {
        if (AdMobManager.getInstance().isAdLoaded()) {
            AdMobManager.getInstance().showInterstitial(new AdMobManager.AdMobClosedListener() {
                @Override
                public void onClosed() {
                    openStoryDetails(position);
                }
            });
        } else if (FacebookInterstitialManager.getInstance().isAdLoaded()) {
            FacebookInterstitialManager.getInstance().showInterstitial(new FacebookInterstitialManager.FacebookClosedListener() {
                @Override
                public void onClosed() {
                    openStoryDetails(position);
                }
            });
        } else {
            UAdsManager.getInstance().showInterstitial(new UAdsManager.UnityAdCompletionListener() {
                @Override
                public void onComplete() {
                    openStoryDetails(position);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Releases the native ad held in nativeAd before the fragment is torn down.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
