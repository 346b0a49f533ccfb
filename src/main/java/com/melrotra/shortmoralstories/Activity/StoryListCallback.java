/*
 * Handles the response of one story-list page request for StoryListActivity, working directly on
 * the activity's fields. On success with status "1" it replaces or appends the stories, updates
 * the total count, enables paging again and refreshes the adapter. On a network failure it picks a
 * dialog based on whether the device is online, and both dialogs retry with a reset load of the
 * same category.
 */
package com.melrotra.shortmoralstories.Activity;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.model.BestStriesPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StoryListCallback implements Callback<BestStriesPojo> {

    final StoryListActivity activity;
    final boolean reset;
    final String categoryId;

    StoryListCallback(StoryListActivity activity, boolean reset, String categoryId) {
        this.activity = activity;
        this.reset = reset;
        this.categoryId = categoryId;
    }

    @Override
    public void onResponse(Call<BestStriesPojo> call, Response<BestStriesPojo> response) {
        activity.binding.progressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            // Only status "1" counts as data; any other status, and any unsuccessful HTTP
            // response, leaves canLoadMore false.
            if (response.body().getStatus().equals("1")) {
                if (reset) {
                    // Clearing again here means stories added between the request and this
                    // response are not duplicated on a reset.
                    activity.stories.clear();
                }
                activity.stories.addAll(response.body().getPosts());
                if (activity.stories.size() > 0) {
                    activity.binding.emptyView.setVisibility(View.GONE);
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    // An empty later page keeps the current list on screen; only an empty first
                    // load shows the empty view.
                    if (reset) {
                        activity.binding.emptyView.setVisibility(View.VISIBLE);
                        activity.binding.recyclerView.setVisibility(View.GONE);
                    }
                }
                activity.canLoadMore = true;
                // The total is sent as a string and parsed on every page; a value that is not
                // numeric throws here.
                activity.totalCount = Integer.parseInt(response.body().getPagination().getTotal());
                Log.e("STORY SIZ", activity.stories.size() + "");
                activity.adapter.notifyDataSetChanged();
            } else {
                if (reset) {
                    activity.binding.recyclerView.setVisibility(View.GONE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<BestStriesPojo> call, Throwable t) {
        activity.binding.progressBar.setVisibility(View.GONE);

        // With no connection the dialog asks the user to reconnect; otherwise the failure is shown
        // as a timeout.
        if (!activity.networkChecker.isOnline(activity.context)) {
            AlertDialog dialog = new AlertDialog.Builder(activity.context)
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setMessage("No Internet Connection...")
                    .setPositiveButton("Try Again", new NoInternetRetryListener(this))
                    .create();

            // Showing is guarded so an exception, for example when the activity's window is
            // already gone, is printed instead of crashing.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AlertDialog dialog = new AlertDialog.Builder(activity.context)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("Opps...!")
                    .setCancelable(false)
                    .setMessage("Timeout please try again")
                    .setPositiveButton("Try Again", new TimeoutRetryListener(this))
                    .create();

            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
