/*
 * Shows story categories in a RecyclerView and renders any NativeAd found in the given list as an
 * ad row. Unlike the other category adapter, it requests and inserts no ads, so ad rows appear
 * only if the caller's items already hold NativeAd objects. Tapping a category shows an
 * interstitial from the first ready network. The story list screen opens from that ad's close or
 * completion callback.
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
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class MixedCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Category items and any NativeAd objects supplied by the caller, in display order.
     */
    private List<Object> items;
    private List<NativeAd> nativeAds = new ArrayList<>();

    public MixedCategoryAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A NativeAd element gives type 1 and anything else gives type 0. onBindViewHolder relies
        // on non-ad elements being StoeyCategoryPojoItem.
        return (items.get(position) instanceof NativeAd) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MixedCategoryViewHolder) {

            MixedCategoryViewHolder viewHolder = (MixedCategoryViewHolder) holder;
            // The category is captured at bind time, so the click callbacks below open the
            // category this row showed.
            final StoeyCategoryPojoItem category = (StoeyCategoryPojoItem) items.get(position);

            viewHolder.nameView.setText(category.getCategoryName());
            // The story count is shown after a fixed "Total : " prefix.
            viewHolder.totalView.setText("Total : " + category.getTotalStory());
            // An exception thrown when starting the image load is printed, and the row's image
            // view is left as it was.
            try {
                Glide.with(context).load(category.getCategoryImage()).into(viewHolder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order is AdMob if loaded, then Facebook if loaded, with Unity as the
                    // fallback and no readiness check.
                    if (AdMobManager.getInstance().isAdLoaded()) {
                        AdMobManager.getInstance().showInterstitial(new AdMobManager.AdMobClosedListener() {
                            @Override
                            public void onClosed() {
                                Intent intent = new Intent(context, StoryListActivity.class);
                                // The category id selects the stories, and the category name
                                // becomes the screen title.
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

                        // Navigation waits for Unity's onComplete callback before opening the
                        // list.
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

            MixedAdViewHolder viewHolder = (MixedAdViewHolder) holder;
            viewHolder.binding.nativeAdTitle.setText(nativeAd.getAdvertiserName());
            viewHolder.binding.nativeAdBody.setText(nativeAd.getAdBodyText());
            viewHolder.binding.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the ad card's layout stable when there is no call
            // to action.
            viewHolder.binding.nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            viewHolder.binding.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            viewHolder.binding.sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Only the title and the call-to-action button are registered as click targets for the
            // ad.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(viewHolder.binding.nativeAdTitle);
            clickableViews.add(viewHolder.binding.nativeAdCallToAction);
            // Registration happens on every bind because a recycled holder may now show a
            // different ad.
            nativeAd.registerViewForInteraction(viewHolder.binding.getRoot(), viewHolder.binding.adMedia,viewHolder.binding.nativeAdIcon,clickableViews);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // View type 1 inflates the ad layout, and any other type inflates the category card.
        if (viewType == 1) {
            viewHolder = new MixedAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_layout, viewGroup, false));
        } else {
            viewHolder = new MixedCategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_category, viewGroup, false));
        }
        return viewHolder;
    }

    static class MixedCategoryViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameView;
        private TextView totalView;

        public MixedCategoryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_cat);
            nameView = itemView.findViewById(R.id.txt_cat);
            totalView = itemView.findViewById(R.id.txt_total_cat);


        }
    }

    static class MixedAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * A binding generated for native_ad_layout that provides the ad views used in
         * onBindViewHolder.
         */
        NativeAdLayoutBinding binding;

        public MixedAdViewHolder(View itemView) {
            super(itemView);
            this.binding = NativeAdLayoutBinding.bind(itemView); //bind the view

        }
    }
}
