/*
 * Shows story rows with a title, an HTML short description and a view count, and on tap opens
 * StoryDetailsActivity with the story's title, id, image and description once an interstitial has
 * finished. The interstitial comes from AdMob if it has one loaded, else from Facebook if it has
 * one loaded, else from Unity, and the details screen is started from that network's closed or
 * completion callback. A Facebook native ad path caches one ad per position / 3 in loadedAds and
 * adds them to getItemCount, but getItemViewType returns 0 for every row, so only story rows are
 * created and bound.
 */
package com.melrotra.shortmoralstories.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrotra.shortmoralstories.Activity.StoryDetailsActivity;
import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.Utils.AdMobManager;
import com.melrotra.shortmoralstories.Utils.FacebookInterstitialManager;
import com.melrotra.shortmoralstories.Utils.NativeAdViewHolder;
import com.melrotra.shortmoralstories.Utils.UAdsManager;
import com.melrotra.shortmoralstories.model.BestStriesPojoItem;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

public class StoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private final List<BestStriesPojoItem> storyItems;
    /**
     * Native ads fetched from adsManager, indexed by position / 3; ads are only added in the view
     * type 1 branch of onBindViewHolder.
     */
    private List<NativeAd> loadedAds;
    /**
     * Last native ad layout inflated; set in onCreateViewHolder for view type 1 and shown or
     * hidden in onBindViewHolder when a new ad is fetched.
     */
    private NativeAdLayout adLayout;
    NativeAdsManager adsManager;

    public StoryListAdapter(Context context, List<BestStriesPojoItem> storyItems, NativeAdsManager adsManager) {
        this.context = context;
        this.storyItems = storyItems;
        this.adsManager = adsManager;

        loadedAds = new ArrayList<>();
    }

    // Every row is shown as a story; the native ad view type is never produced.
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 1 inflates the Facebook native ad layout; any other type gets a story row.
        if (viewType == 1) {
            adLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_facebook_native_ad, parent, false);
            return new NativeAdViewHolder(adLayout);
        } else {
            return new StoryListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storylist, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == 0) {
            // Any exception while binding a story is printed, and the row keeps whatever was set
            // before the failure.
            try {
                StoryListViewHolder viewHolder = (StoryListViewHolder) holder;
                Log.e("SIZE", "" + storyItems.size());
                final BestStriesPojoItem story = storyItems.get(position);
                viewHolder.titleView.setText(story.getStoryTitle());
                // The short description is parsed as HTML, so its tags are rendered as styling
                // rather than shown as text.
                viewHolder.descriptionView.setText(Html.fromHtml(story.getShortDescription()));
                viewHolder.countView.setText(story.getViewCount());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: if AdMob has no ad loaded but Facebook does, the Facebook
                        // interstitial is shown and the details screen opens only after it closes.
                        if (AdMobManager.getInstance().isAdLoaded()) {
                            AdMobManager.getInstance().showInterstitial(new AdMobManager.AdMobClosedListener() {
                                @Override
                                public void onClosed() {
                                    // Navigation happens only inside this callback, after the ad
                                    // is closed; the same four extras under the same keys are sent
                                    // by each branch.
                                    Intent intent = new Intent(context, StoryDetailsActivity.class);
                                    intent.putExtra("story_title", story.getStoryTitle());
                                    intent.putExtra("story_id", story.getStoryId());
                                    intent.putExtra("story_img", story.getStoryImage());
                                    intent.putExtra("story_desc", story.getShortDescription());
                                    context.startActivity(intent);
                                }
                            });
                        } else if (FacebookInterstitialManager.getInstance().isAdLoaded()) {
                            FacebookInterstitialManager.getInstance().showInterstitial(new FacebookInterstitialManager.FacebookClosedListener() {
                                @Override
                                public void onClosed() {
                                    Intent intent = new Intent(context, StoryDetailsActivity.class);
                                    intent.putExtra("story_title", story.getStoryTitle());
                                    intent.putExtra("story_id", story.getStoryId());
                                    intent.putExtra("story_img", story.getStoryImage());
                                    intent.putExtra("story_desc", story.getShortDescription());
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            // Unity is used whenever neither AdMob nor Facebook reports a loaded
                            // ad; the details screen opens from its completion callback.
                            UAdsManager.getInstance().showInterstitial(new UAdsManager.UnityAdCompletionListener() {
                                @Override
                                public void onComplete() {
                                    Intent intent = new Intent(context, StoryDetailsActivity.class);
                                    intent.putExtra("story_title", story.getStoryTitle());
                                    intent.putExtra("story_id", story.getStoryId());
                                    intent.putExtra("story_img", story.getStoryImage());
                                    intent.putExtra("story_desc", story.getShortDescription());
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (viewType == 1) {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            // Nothing is bound until the manager reports that its ads are loaded.
            if (adsManager.isLoaded()) {

                NativeAd ad;
                // One ad serves each group of three positions: positions 6, 7 and 8 all map to
                // index 2. With two ads cached, position 7 finds no entry at index 2 and fetches
                // the next ad from the manager.
                if (loadedAds.size() > (position / 3)) {
                    ad = loadedAds.get(position / 3);
                } else {
                    ad = adsManager.nextNativeAd();
                    if (ad != null) {
                        // Only a valid ad is cached and makes the shared adLayout visible; an
                        // invalidated ad hides it and is not cached.
                        if (!ad.isAdInvalidated()) {
                            loadedAds.add(ad);
                            adLayout.setVisibility(View.VISIBLE);
                            Log.e("INVALIDATE", "Y");
                        } else {
                            Log.e("INVALIDATE", "N");
                            adLayout.setVisibility(View.GONE);
                        }
                    } else {
                        adHolder.itemView.setVisibility(View.GONE);
                        Log.e("AD", "NULLL");
                    }
                }

                if (ad != null) {

                    // Setting the Text
                    adHolder.titleView.setText(ad.getAdvertiserName());
                    adHolder.bodyView.setText(ad.getAdBodyText());
                    adHolder.socialContextView.setText(ad.getAdSocialContext());
                    adHolder.callToActionButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    adHolder.callToActionButton.setText(ad.getAdCallToAction());
                    adHolder.sponsoredLabel.setText(ad.getSponsoredTranslation());

                    // Create a AdOptionsView
                    AdOptionsView adOptionsView = new AdOptionsView(context, ad, adHolder.adLayout);
                    adHolder.adChoicesContainer.addView(adOptionsView, 0);

                    // Register the media, icon and call-to-action views for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adHolder.mediaView);
                    clickableViews.add(adHolder.iconView);
                    clickableViews.add(adHolder.callToActionButton);

                    // Registers the ad layout with the Facebook SDK so impressions and clicks on
                    // the media, icon and call-to-action views are reported for this ad.
                    ad.registerViewForInteraction(
                            adHolder.adLayout,
                            adHolder.mediaView,
                            adHolder.iconView,
                            clickableViews);
                    adHolder.adLayout.setVisibility(View.VISIBLE);
                } else {
                    // With no ad available, both the ad layout and its ad choices container are
                    // hidden.
                    adHolder.adLayout.setVisibility(View.GONE);
                    adHolder.adChoicesContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        Log.e("AD SIZE", "" + loadedAds.size());
        // Rows are stories plus cached ads; for example 12 stories and no cached ads give 12 rows.
        return storyItems.size() + loadedAds.size();
    }

    /**
     * Holds the title, description and view count views of one story row.
     */
    static class StoryListViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView descriptionView;
        private TextView countView;


        public StoryListViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.tvStoryTitle);
            descriptionView = view.findViewById(R.id.tvStoryDesc);
            countView = view.findViewById(R.id.tvStoryCount);
        }
    }
}
