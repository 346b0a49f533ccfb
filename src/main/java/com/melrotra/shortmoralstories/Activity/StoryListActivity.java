/*
 * Paged list of stories for one category, with the category id and title passed in the Intent.
 * loadStories sends a Retrofit request for one page, and StoryListCallback writes the results into
 * the shared stories list and count fields, then refreshes the adapter. A scroll listener asks for
 * the next page when the last item comes into view. The canLoadMore flag blocks further requests
 * until the callback sets it back after a successful response. Pull-to-refresh and the retry
 * dialogs reload from page one.
 */
package com.melrotra.shortmoralstories.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrotra.shortmoralstories.Interfaces.ServiceApi;
import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.Utils.NetworkChecker;
import com.melrotra.shortmoralstories.Utils.RetrofitClient;
import com.melrotra.shortmoralstories.adapter.StoryListAdapter;
import com.melrotra.shortmoralstories.databinding.ActivityStoryListBinding;
import com.melrotra.shortmoralstories.model.BestStriesPojo;
import com.melrotra.shortmoralstories.model.BestStriesPojoItem;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class StoryListActivity extends BaseActivity implements NativeAdsManager.Listener {

    ActivityStoryListBinding binding;
    Context context = this;
    NetworkChecker networkChecker;
    private String categoryId = "";
    StoryListAdapter adapter;
    /**
     * The adapter is built on this same list object, so the callback's clear and addAll calls show
     * up after notifyDataSetChanged.
     */
    List<BestStriesPojoItem> stories = new ArrayList<>();
    private Retrofit retrofit;
    /**
     * Cleared when a page request starts and set again only by a successful response, so only one
     * page load runs at a time.
     */
    boolean canLoadMore = true;
    /**
     * One-based page number sent to the server; a reset load sets it back to 1.
     */
    int page = 1;
    /**
     * Total story count reported by the server, used to stop paging once the list holds that many
     * items.
     */
    int totalCount = 0;
    int visibleItemCount;
    LinearLayoutManager layoutManager;
    int firstVisibleItem;
    int totalItemCount;

    private NativeAdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_story_list);
        setupViews();

        adapter = new StoryListAdapter(context, stories,adsManager);
        binding.recyclerView.setAdapter(adapter);

        // Without a category extra nothing is loaded and the list stays empty.
        if (getIntent().hasExtra("category_id")) {
            categoryId = getIntent().getStringExtra("category_id");
            loadStories(categoryId, true);
        }
        if (getIntent().hasExtra("title")) {
            binding.titleView.setText(getIntent().getStringExtra("title"));
        }

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh without a category does nothing; the spinner is stopped later by
                // loadStories, if that ever runs.
                if (categoryId != null && !categoryId.isEmpty()) {
                    loadStories(categoryId, true);
                }
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Pull-to-refresh is enabled only while the first item is fully visible, so
                // pulling down inside the list scrolls it instead of starting a reload.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    binding.swipeRefresh.setEnabled(true);
                } else {
                    binding.swipeRefresh.setEnabled(false);
                }

                if (dy > 0) {
                    //scroll down
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (canLoadMore) {
                        // Example: 8 items visible, the first at position 42, 50 items in total: 8
                        // + 42 = 50, which is at least 50, so the end is reached. If the list
                        // already holds totalCount stories, no request is sent and canLoadMore
                        // stays false.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            canLoadMore = false;
                            if (stories.size() < totalCount) {
                                page++;
                                loadStories(categoryId, false);
                            }

                        }
                    }
                }
            }
        });
    }

    final void loadStories(String category_id, final boolean isReset) {

        // A reset starts from page one and hides the list until the callback decides between the
        // list and the empty view.
        if (isReset) {
            page = 1;
            stories.clear();
            binding.recyclerView.setVisibility(View.GONE);
        }

        // The pull-to-refresh spinner is stopped at once because the progress bar shows the load
        // from here on.
        binding.swipeRefresh.setRefreshing(false);

        binding.progressBar.setVisibility(View.VISIBLE);

        retrofit = RetrofitClient.getClient();
        ServiceApi api = retrofit.create(ServiceApi.class);
        Call<BestStriesPojo> call = api.storyList(category_id,String.valueOf(page));
        // The callback keeps the reset flag and category id so it can apply the results and retry
        // the same load.
        call.enqueue(new StoryListCallback(this, isReset, category_id));
    }

    private void setupViews() {
        setupToolbar();
        networkChecker = new NetworkChecker();
        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * Native ads arriving later redraw the list so the adapter can place them.
     */
    @Override
    public void onAdsLoaded() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {

    }
}
