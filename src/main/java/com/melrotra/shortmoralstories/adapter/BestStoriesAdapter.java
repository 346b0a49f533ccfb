/*
 * Feeds a RecyclerView a list that mixes story items with Facebook native ads, telling them apart
 * by whether an element is a NativeAd. The constructor sizes the ad request from the story count.
 * loadAds fetches the ads and, when they arrive, insertAd splices each one into the shared items
 * list so that two stories sit between ads. Tapping a story first shows an interstitial from the
 * first ad network that is ready. The story details screen opens only from that ad's close or
 * completion callback.
 */
package com.melrotra.shortmoralstories.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melrotra.shortmoralstories.Activity.StoryDetailsActivity;
import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.Utils.AdMobManager;
import com.melrotra.shortmoralstories.Utils.FacebookInterstitialManager;
import com.melrotra.shortmoralstories.Utils.UAdsManager;
import com.melrotra.shortmoralstories.databinding.NativeAdLayoutBinding;
import com.melrotra.shortmoralstories.model.BestStriesPojoItem;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

public class BestStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Stories and NativeAd objects in display order. This is the caller's own list held by
     * reference, so ad insertion also changes it for the caller.
     */
    private List<Object> items;
    /**
     * Ads already placed, indexed by slot. The ad in slot idx sits at items position
     * firstAdPosition + adFreq * idx.
     */
    private List<NativeAd> nativeAds = new ArrayList<>();
    private NativeAdsManager adsManager;
    /**
     * With firstAdPosition 1 and adFreq 3, the ad positions are 1, 4, 7 and so on.
     */
    private int firstAdPosition = 1;
    private int adFreq = 3;

    public BestStoriesAdapter(Context context, List<Object> items,int itemCount) {
        this.context = context;
        this.items = items;
        // Each ad accounts for adFreq - 1 = 2 stories, so the request asks for itemCount / 2 ads,
        // rounded down. 10 stories ask for 5 ads, and 1 story asks for 0.
        int stride = adFreq - 1;
        int cnt = itemCount / stride;
        adsManager = new NativeAdsManager(context, context.getString(R.string.fb_native_placementid), cnt);
    }

    // Places the ad at every adFreq-th position starting from firstAdPosition, replacing an ad already shown there
    private void insertAd(int idx, NativeAd ad) {
        if (ad == null) {
            return;
        }

        // If onAdsLoaded delivers another batch, the slot already holds an ad. That ad is detached
        // from its view, dropped from both lists and the whole list is refreshed, and then the new
        // ad goes into the same slot.
        if (nativeAds.size() > idx && nativeAds.get(idx) != null) {
            nativeAds.get(idx).unregisterView();
            items.remove(firstAdPosition + adFreq * idx);
            nativeAds.remove(idx);
            notifyDataSetChanged();
        }

        // The ad is recorded for its slot even when the list is too short to show it.
        nativeAds.add(idx, ad);
        // With firstAdPosition 1, this test means size > 3 * idx. Slot 2, at position 7, is filled
        // only when the list holds at least 7 elements, which keeps the insertion index inside
        // add's range of 0..size.
        if (items.size() > idx * adFreq * firstAdPosition) {
            // Slots are filled from 0 upward and each insertion shifts later stories by one, so
            // the list grows as s0, ad, s1, s2, ad, s3, s4, ad.
            items.add(firstAdPosition + adFreq * idx, ad);
            notifyItemInserted(firstAdPosition + idx * adFreq);
        }
    }

    public void loadAds() {
        // The callback is registered before the request starts, and ads are placed only when the
        // asynchronous result arrives.
        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // The idx-th unique ad goes to slot idx, so slots fill in order from the top of
                // the list.
                int cnt = adsManager.getUniqueNativeAdCount();
                for (int idx = 0; idx < cnt; idx++) {
                    NativeAd ad = adsManager.nextNativeAd();
                    insertAd(idx, ad);
                }
            }

            @Override
            public void onAdError(AdError error) {

            }
        });

        adsManager.loadAds();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks an ad row and 0 marks a story row. onCreateViewHolder picks the layout
        // from this value.
        return (items.get(position) instanceof NativeAd) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BestStoryViewHolder) {
            BestStoryViewHolder viewHolder = (BestStoryViewHolder) holder;
            final BestStriesPojoItem currentItem = (BestStriesPojoItem) items.get(position);
            viewHolder.titleView.setText(currentItem.getStoryTitle());
            // The placeholder shows while the image loads and also replaces it if loading fails.
            RequestBuilder<Drawable> request = Glide.with(context).load(currentItem.getStoryImage());
            request.placeholder(R.drawable.placeholder);
            request.error(R.drawable.placeholder);
            request.into(viewHolder.imageView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The interstitial order is AdMob if it has an ad loaded, then Facebook if
                    // loaded. Otherwise Unity is asked to show with no readiness check.
                    if (AdMobManager.getInstance().isAdLoaded()) {

                        AdMobManager.getInstance().showInterstitial(new AdMobManager.AdMobClosedListener() {
                            @Override
                            public void onClosed() {
                                // The story bound to this row, which ads inserted later may have
                                // moved to another position.
                                final BestStriesPojoItem innerCurrentItem = currentItem;
                                Intent intent = new Intent(context, StoryDetailsActivity.class);
                                intent.putExtra("story_title", innerCurrentItem.getStoryTitle());
                                intent.putExtra("story_id", innerCurrentItem.getStoryId());
                                intent.putExtra("story_img", innerCurrentItem.getStoryImage());
                                intent.putExtra("story_desc", innerCurrentItem.getShortDescription());
                                context.startActivity(intent);
                            }
                        });
                    } else if (FacebookInterstitialManager.getInstance().isAdLoaded()) {

                        FacebookInterstitialManager.getInstance().showInterstitial(new FacebookInterstitialManager.FacebookClosedListener() {
                            @Override
                            public void onClosed() {
                                final BestStriesPojoItem innerCurrentItem = currentItem;
                                Intent intent = new Intent(context, StoryDetailsActivity.class);
                                intent.putExtra("story_title", innerCurrentItem.getStoryTitle());
                                intent.putExtra("story_id", innerCurrentItem.getStoryId());
                                intent.putExtra("story_img", innerCurrentItem.getStoryImage());
                                intent.putExtra("story_desc", innerCurrentItem.getShortDescription());
                                context.startActivity(intent);
                            }
                        });
                    } else {

                        // Here navigation waits for Unity's onComplete callback instead of a close
                        // callback.
                        UAdsManager.getInstance().showInterstitial(new UAdsManager.UnityAdCompletionListener() {
                            @Override
                            public void onComplete() {
                                final BestStriesPojoItem innerCurrentItem = currentItem;
                                Intent intent = new Intent(context, StoryDetailsActivity.class);
                                intent.putExtra("story_title", innerCurrentItem.getStoryTitle());
                                intent.putExtra("story_id", innerCurrentItem.getStoryId());
                                intent.putExtra("story_img", innerCurrentItem.getStoryImage());
                                intent.putExtra("story_desc", innerCurrentItem.getShortDescription());
                                context.startActivity(intent);
                            }

                        });
                    }

                }
            });

        } else {//NativeAdView
            NativeAd nativeAd = (NativeAd) items.get(position);

            BestStoriesAdViewHolder viewHolder = (BestStoriesAdViewHolder) holder;
            viewHolder.binding.nativeAdTitle.setText(nativeAd.getAdvertiserName());
            viewHolder.binding.nativeAdBody.setText(nativeAd.getAdBodyText());
            viewHolder.binding.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space, so the ad layout keeps its
            // shape when there is no call to action.
            viewHolder.binding.nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            viewHolder.binding.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            viewHolder.binding.sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Only the title and the call-to-action button react to clicks. The root, media and
            // icon views are passed separately as the ad's container, media and icon.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(viewHolder.binding.nativeAdTitle);
            clickableViews.add(viewHolder.binding.nativeAdCallToAction);
            // Each bind registers the current ad with the recycled views. insertAd undoes the
            // registration of a replaced ad through unregisterView.
            nativeAd.registerViewForInteraction(viewHolder.binding.getRoot(), viewHolder.binding.adMedia, viewHolder.binding.nativeAdIcon, clickableViews);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Type 1 inflates the native ad layout, and any other value inflates a story row.
        if (viewType == 1) {
            viewHolder = new BestStoriesAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_layout, viewGroup, false));
        } else {
            viewHolder = new BestStoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_best_story, viewGroup, false));
        }
        return viewHolder;
    }

    static class BestStoryViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView imageView;

        public BestStoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvStoryTitle);
            imageView = itemView.findViewById(R.id.imgStory);

        }

    }

    static class BestStoriesAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * A binding generated for native_ad_layout that gives typed access to the ad's title,
         * body, media, icon, label and button views.
         */
        NativeAdLayoutBinding binding;

        public BestStoriesAdViewHolder(View itemView) {
            super(itemView);
            this.binding = NativeAdLayoutBinding.bind(itemView); //bind the view

        }

    }

}
