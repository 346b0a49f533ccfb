/*
 * Shows story categories in a RecyclerView and mixes in Facebook native ads at fixed intervals,
 * treating any NativeAd element as an ad row. The constructor sizes the ad request from the
 * category count. loadAds starts the fetch, and its callback calls insertAd for each ad received,
 * which writes into the shared items list. Tapping a category shows an interstitial from the first
 * ready network. The story list screen for that category opens from the ad's close or completion
 * callback.
 */
package com.melrotra.shortmoralstories.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrotra.shortmoralstories.Activity.StoryListActivity;
import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.Utils.AdMobManager;
import com.melrotra.shortmoralstories.Utils.FacebookInterstitialManager;
import com.melrotra.shortmoralstories.Utils.UAdsManager;
import com.melrotra.shortmoralstories.databinding.NativeAdLayoutBinding;
import com.melrotra.shortmoralstories.model.StoeyCategoryPojoItem;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list of categories and ads, held by reference, so inserted ads also appear in
     * the caller's list.
     */
    private List<Object> items;
    private NativeAdsManager adsManager;
    /**
     * One entry per ad slot, where slot idx corresponds to items position firstAdPosition + adFreq
     * * idx.
     */
    private List<NativeAd> nativeAds = new ArrayList<>();
    private int firstAdPosition = 1;
    /**
     * Every third row from position 1 is an ad, which leaves two categories between ads.
     */
    private int adFreq = 3;

    public CategoryAdapter(Context context, List<Object> items,int itemCount) {
        this.context = context;
        this.items = items;
        // Two categories per ad, so 7 categories request 7 / 2 = 3 ads after integer division.
        int stride = adFreq - 1;
        int cnt = itemCount / stride;
        adsManager = new NativeAdsManager(context, context.getString(R.string.fb_native_placementid), cnt);
    }

    // Places the ad at every adFreq-th position starting from firstAdPosition, replacing an ad already shown there
    private void insertAd(int idx, NativeAd ad) {
        if (ad == null) {
            return;
        }

        // An ad already in this slot is unregistered and removed from both lists before the new
        // one takes its place. The full refresh tells the view that the list has shrunk.
        if (nativeAds.size() > idx && nativeAds.get(idx) != null) {
            nativeAds.get(idx).unregisterView();
            items.remove(firstAdPosition + adFreq * idx);
            nativeAds.remove(idx);
            notifyDataSetChanged();
        }

        nativeAds.add(idx, ad);
        // Since firstAdPosition is 1, this reads size > 3 * idx. Slot 1 goes to position 4 only
        // when there are at least 4 elements, so add never gets an index past the end.
        if (items.size() > idx * adFreq * firstAdPosition) {
            // Filling the slots in order means each earlier insertion has already shifted the
            // rows, and 1 + 3 * idx lands after two more categories.
            items.add(firstAdPosition + adFreq * idx, ad);
            notifyItemInserted(firstAdPosition + idx * adFreq);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // NativeAd elements get type 1 and everything else gets type 0, matching the branch in
        // onCreateViewHolder.
        return (items.get(position) instanceof NativeAd) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CategoryViewHolder) {

            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            final StoeyCategoryPojoItem category = (StoeyCategoryPojoItem) items.get(position);

            viewHolder.nameView.setText(category.getCategoryName());
            // The count is shown after a fixed "Total : " prefix.
            viewHolder.totalView.setText("Total : " + category.getTotalStory());
            // An exception from starting the Glide load is printed and the row is left without a
            // new image.
            try {
                Glide.with(context).load(category.getCategoryImage()).into(viewHolder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // AdMob goes first if it has an ad loaded, then Facebook if loaded. Unity is
                    // the fallback with no readiness check.
                    if (AdMobManager.getInstance().isAdLoaded()) {
                        AdMobManager.getInstance().showInterstitial(new AdMobManager.AdMobClosedListener() {
                            @Override
                            public void onClosed() {
                                Intent intent = new Intent(context, StoryListActivity.class);
                                // StoryListActivity receives the category id and its name as the
                                // screen title.
                                intent.putExtra("category_id", category.getCategoryId());
                                intent.putExtra("title", category.getCategoryName());
                                context.startActivity(intent);
                            }
                        });
                    }else if (FacebookInterstitialManager.getInstance().isAdLoaded()){

                        FacebookInterstitialManager.getInstance().showInterstitial(new FacebookInterstitialManager.FacebookClosedListener() {
                            @Override
                            public void onClosed() {
                                Intent intent = new Intent(context, StoryListActivity.class);
                                intent.putExtra("category_id", category.getCategoryId());
                                intent.putExtra("title", category.getCategoryName());
                                context.startActivity(intent);
                            }
                        });
                    } else {

                        // The list opens only when Unity reports completion through onComplete.
                        UAdsManager.getInstance().showInterstitial(new UAdsManager.UnityAdCompletionListener() {
                            @Override
                            public void onComplete() {
                                Intent intent = new Intent(context, StoryListActivity.class);
                                intent.putExtra("category_id", category.getCategoryId());
                                intent.putExtra("title", category.getCategoryName());
                                context.startActivity(intent);
                            }

                        });
                    }
                }
            });

        } else {//NativeAdView
            NativeAd nativeAd = (NativeAd) items.get(position);

            CategoryAdViewHolder viewHolder = (CategoryAdViewHolder) holder;
            viewHolder.binding.nativeAdTitle.setText(nativeAd.getAdvertiserName());
            viewHolder.binding.nativeAdBody.setText(nativeAd.getAdBodyText());
            viewHolder.binding.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
            viewHolder.binding.nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            viewHolder.binding.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            viewHolder.binding.sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Only the title and the call-to-action button are made clickable for the ad.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(viewHolder.binding.nativeAdTitle);
            clickableViews.add(viewHolder.binding.nativeAdCallToAction);
            // The view is registered with the ad bound now, since recycled holders may have shown
            // another ad before.
            nativeAd.registerViewForInteraction(viewHolder.binding.getRoot(), viewHolder.binding.adMedia, viewHolder.binding.nativeAdIcon, clickableViews);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // A view type of 1 inflates the native ad layout, and otherwise a category card is
        // inflated.
        if (viewType == 1) {
            viewHolder = new CategoryAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_layout, viewGroup, false));
        } else {
            viewHolder = new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_category, viewGroup, false));
        }
        return viewHolder;
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameView;
        private TextView totalView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_cat);
            nameView = itemView.findViewById(R.id.txt_cat);
            totalView = itemView.findViewById(R.id.txt_total_cat);


        }
    }

    static class CategoryAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * A view binding over native_ad_layout, used by onBindViewHolder to fill in the ad's
         * fields.
         */
        NativeAdLayoutBinding binding;

        public CategoryAdViewHolder(View itemView) {
            super(itemView);
            this.binding = NativeAdLayoutBinding.bind(itemView); //bind the view

        }
    }

    public void loadAds() {
        // The listener is set first, then the request is started. Ads reach the list only through
        // onAdsLoaded.
        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // Ad idx is placed into slot idx, walking the slots from the top.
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
}
