/*
 * Builds the home screen: a story-of-the-day slider that pages itself every three seconds and a
 * category list that a submitted search query can replace. onCreateView calls setupSlider first,
 * because it creates the connectivity checker, the slider adapter and the list's layout manager,
 * then starts the slider and category requests side by side. Each view works on a field list
 * handed to its adapter, sliderItems for StoryOfTheDaySliderAdapter and searchResults for
 * MixedCategoryAdapter, which the callbacks fill before notifying. A slider tap shows an
 * interstitial from one of three ad managers and opens StoryDetailsActivity when it closes, and
 * onDestroyView cancels the paging timer.
 */
package com.melrotra.shortmoralstories.fragments;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrotra.shortmoralstories.Activity.NavigationActivity;
import com.melrotra.shortmoralstories.Activity.StoryDetailsActivity;
import com.melrotra.shortmoralstories.Interfaces.ServiceApi;
import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.Utils.AdMobManager;
import com.melrotra.shortmoralstories.Utils.FacebookInterstitialManager;
import com.melrotra.shortmoralstories.Utils.NetworkChecker;
import com.melrotra.shortmoralstories.Utils.RetrofitClient;
import com.melrotra.shortmoralstories.Utils.UAdsManager;
import com.melrotra.shortmoralstories.adapter.MixedCategoryAdapter;
import com.melrotra.shortmoralstories.adapter.StoryOfTheDaySliderAdapter;
import com.melrotra.shortmoralstories.databinding.FragmentHomeBinding;
import com.melrotra.shortmoralstories.model.StoeyCategoryPojo;
import com.melrotra.shortmoralstories.model.StoryOfTheDayPojo;
import com.melrotra.shortmoralstories.model.StoryOfTheDayPojoItem;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeFragment extends Fragment implements SearchView.OnQueryTextListener, StoryOfTheDaySliderAdapter.OnSliderClickListener {
    /**
     * Passed to sliderAdapter and read by openStoryDetails and the paging Runnable; cleared at the
     * start of each slider load and filled by its reply.
     */
    private ArrayList<StoryOfTheDayPojoItem> sliderItems = new ArrayList<>();
    /**
     * The list MixedCategoryAdapter is built on; loadCategories appends to it and searchCategories
     * replaces its contents in place.
     */
    private ArrayList<Object> searchResults = new ArrayList<>();
    private ArrayList<Object> novels_list = new ArrayList<>();
    private FragmentHomeBinding homeBinding;
    private Retrofit retrofit;
    private NetworkChecker connectivityChecker;
    private StoryOfTheDaySliderAdapter sliderAdapter;
    private MixedCategoryAdapter mixedCategoryAdapter;
    /**
     * Created only when a slider reply has at least one item; otherwise it stays null, which
     * onDestroyView checks.
     */
    private Timer sliderTimer;

    /**
     * Fetches categories through getStoryCat into searchResults and installs the list adapter. Its
     * progress view is separate from the slider's, so both loaders can run at once.
     */
    private void loadCategories() {

        homeBinding.progressCategories.setVisibility(View.VISIBLE);
        retrofit = RetrofitClient.getClient();

        ServiceApi callApi = retrofit.create(ServiceApi.class);


        Call<StoeyCategoryPojo> call = callApi.getStoryCat();

        call.enqueue(new Callback<StoeyCategoryPojo>() {
            @Override
            public void onFailure(Call<StoeyCategoryPojo> call, Throwable t) {
                // A reply that comes after the screen was left is dropped.
                if (getActivity() == null) {
                    return;
                }
                homeBinding.progressCategories.setVisibility(View.GONE);
                // Connectivity only picks the dialog text; both "Try Again" buttons call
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
                    try {
                        dialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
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
                homeBinding.progressCategories.setVisibility(View.GONE);
                // Only a successful status "1" reply adds posts, and they are appended without a
                // clear. Any other reply still falls through and installs the adapter, e.g. over
                // an empty list on the first load.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    searchResults.addAll(response.body().getPosts());
                }
                // searchCategories reuses this adapter and only calls notifyDataSetChanged() on it.
                // Search results therefore reach the screen only after this response has set
                // mixedCategoryAdapter.
                mixedCategoryAdapter = new MixedCategoryAdapter(getActivity(), searchResults);
                homeBinding.recyclerCategories.setAdapter(mixedCategoryAdapter);
                mixedCategoryAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches the story-of-the-day items into sliderItems and, if there are any, starts the timer
     * that pages the slider.
     */
    private void loadStoryOfTheDay() {

        homeBinding.progressSlider.setVisibility(View.VISIBLE);
        homeBinding.noSliderView.setVisibility(View.GONE);
        // Emptied before the request goes out; the adapter learns of the change only when the
        // reply calls notifyDataSetChanged.
        sliderItems.clear();
        retrofit = RetrofitClient.getClient();

        ServiceApi callApi = retrofit.create(ServiceApi.class);


        Call<StoryOfTheDayPojo> call = callApi.storyOfTheDay("1");

        call.enqueue(new Callback<StoryOfTheDayPojo>() {
            @Override
            public void onFailure(Call<StoryOfTheDayPojo> call, Throwable t) {
                // Ignored once the fragment has no activity, since the dialogs below need one.
                if (getActivity() == null) {
                    return;
                }
                homeBinding.progressSlider.setVisibility(View.GONE);
                // As in loadCategories, connectivity only picks the message, and "Try Again" runs
                // this loader again.
                if (!connectivityChecker.isOnline(getActivity())) {
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setIcon(R.mipmap.ic_launcher)
                            .setCancelable(false)
                            .setMessage("No Internet Connection...")
                            .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    loadStoryOfTheDay();
                                }
                            }).create();
                    try {
                        dialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle("Opps...!")
                            .setCancelable(false)
                            .setMessage("Timeout please try again")
                            .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    loadStoryOfTheDay();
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
            public void onResponse(Call<StoryOfTheDayPojo> call, Response<StoryOfTheDayPojo> response) {
                // Dropped after the screen was left, so no slider timer outlives it.
                if (getActivity() == null) {
                    return;
                }
                homeBinding.progressSlider.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    homeBinding.progressSlider.setVisibility(View.GONE);
                    // Status "1" marks success; the posts are appended to the list emptied at the
                    // start of this load.
                    if (response.body().getStatus().equals("1")) {
                        sliderItems.addAll(response.body().getPosts());
                        // The indicator's observer, registered in setupSlider, is notified along
                        // with the pager.
                        sliderAdapter.notifyDataSetChanged();
                        if (sliderItems.size() > 0) {
                            homeBinding.noSliderView.setVisibility(View.GONE);
                            // Bound to the looper of the thread running this callback, the main
                            // thread for Retrofit on Android, so Runnables posted to it touch the
                            // ViewPager there.
                            final Handler handler = new Handler();
                            final Runnable Update = new Runnable() {
                                @Override
                                public void run() {
                                    // Wraps from the last page to the first: with 4 items, page 3
                                    // goes to page 0, while page 1 goes to page 2.
                                    if (homeBinding.viewPagerSlider.getCurrentItem() == sliderItems.size() - 1) {
                                        homeBinding.viewPagerSlider.setCurrentItem(0, true);
                                    } else {
                                        homeBinding.viewPagerSlider.setCurrentItem(homeBinding.viewPagerSlider.getCurrentItem() + 1, true);
                                    }
                                }
                            };
                            // Advance the slider every 3 seconds, wrapping to the first page.
                            sliderTimer = new Timer();
                            // The first tick comes 3000 ms after scheduling. onDestroyView
                            // cancels it.
                            sliderTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // The TimerTask runs on the Timer's own thread, so the page
                                    // change is posted to handler rather than made here.
                                    handler.post(Update);
                                }
                            }, 3000, 3000);
                        } else if (sliderItems.size() == 0) {
                            // An empty reply shows the no-slider view and starts no timer.
                            homeBinding.progressSlider.setVisibility(View.GONE);
                            homeBinding.noSliderView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any status other than "1" also shows the no-slider view and starts no
                        // timer.
                        homeBinding.noSliderView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Also creates connectivityChecker and configures recyclerCategories, so it must run before
     * both loaders. The pager gets its adapter before the indicator is attached, and the
     * indicator's data observer is passed to sliderAdapter.registerDataSetObserver.
     */
    private void setupSlider(View view) {
        connectivityChecker = new NetworkChecker();
        homeBinding.recyclerCategories.setHasFixedSize(false);
        homeBinding.recyclerCategories.setNestedScrollingEnabled(false);
        homeBinding.recyclerCategories.setLayoutManager(new LinearLayoutManager(getActivity()));
        CircleIndicator indicator = view.findViewById(R.id.indicatorSlider);
        sliderAdapter = new StoryOfTheDaySliderAdapter(getActivity(), sliderItems, this);
        homeBinding.viewPagerSlider.setAdapter(sliderAdapter);
        indicator.setViewPager(homeBinding.viewPagerSlider);
        sliderAdapter.registerDataSetObserver(indicator.getDataSetObserver());
    }

    /**
     * position must index sliderItems; the tapped item's title, short description and image go to
     * StoryDetailsActivity as extras under string keys.
     */
    private void openStoryDetails(int position) {
        Intent intent = new Intent(getActivity(), StoryDetailsActivity.class);
        intent.putExtra("story_title", sliderItems.get(position).getStoryTitle());
        intent.putExtra("story_desc", sliderItems.get(position).getShortDescription());
        intent.putExtra("story_img", sliderItems.get(position).getStoryImage());
        startActivity(intent);
    }

    /**
     * title is sent as given, with no check for empty text here, and both retry buttons resend the
     * same title.
     */
    private void searchCategories(String title) {

        retrofit = RetrofitClient.getClient();

        ServiceApi callApi = retrofit.create(ServiceApi.class);

        // searchResults is the list given to MixedCategoryAdapter in loadCategories. Only a
        // successful response with status "1" replaces it, so the shown list stays until then.

        Call<StoeyCategoryPojo> call = callApi.searchCategory(title);

        call.enqueue(new Callback<StoeyCategoryPojo>() {
            @Override
            public void onFailure(Call<StoeyCategoryPojo> call, Throwable t) {
                // Dropped once the fragment has no activity, since the dialogs need one; unlike
                // the loaders, no progress view is shown for a search.
                if (getActivity() == null) {
                    return;
                }

                // As in the two loaders, "Try Again" sends the request again.
                if (!connectivityChecker.isOnline(getActivity())) {
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setIcon(R.mipmap.ic_launcher)
                            .setCancelable(false)
                            .setMessage("No Internet Connection...")
                            .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    searchCategories(title);
                                }
                            }).create();
                    try {
                        dialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle("Opps...!")
                            .setCancelable(false)
                            .setMessage("Timeout please try again")
                            .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    searchCategories(title);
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

                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        // Cleared and refilled in place, so the field still refers to the same
                        // list object the adapter was given.
                        searchResults.clear();
                        searchResults.addAll(response.body().getPosts());
                        mixedCategoryAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Fallback order is AdMob if loaded, then Facebook if loaded, otherwise Unity through
     * showInterstitial with no readiness check. In every branch the details screen opens only
     * from the ad's close callback.
     */
    private void showAdThenOpen(final int position) {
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
    public boolean onQueryTextChange(String query) {
        // Returning false leaves text changes to the SearchView's default handling.
        return false;
    }

    /**
     * Every call to onQueryTextSubmit sends a search with the given text and returns false.
     * onQueryTextChange ignores its text.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        searchCategories(query);
        // With false, the SearchView also runs its default submit action after the search is sent.
        return false;
    }

    @Override
    public void onSliderClick(int position) {
        showAdThenOpen(position);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Wires the search menu's SearchView to the host activity's searchable configuration, with
        // this fragment receiving the query callbacks.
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
        // Inflated first, since setupSlider and both loaders read homeBinding. The next line also
        // requires the host to be a NavigationActivity, or its cast throws.
        homeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        ((NavigationActivity) getActivity()).setToolbarTitle(getString(R.string.txt_nav_tilte_home));
        setHasOptionsMenu(false);
        // Must come before the loaders: their callbacks use connectivityChecker and sliderAdapter,
        // which setupSlider creates.
        setupSlider(homeBinding.getRoot());
        // The slider and category requests run side by side, each with its own progress view.
        loadStoryOfTheDay();
        loadCategories();
        return homeBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // sliderTimer is null when no slider reply has had items yet, so there is nothing to
        // cancel.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        super.onDestroyView();
    }
}
