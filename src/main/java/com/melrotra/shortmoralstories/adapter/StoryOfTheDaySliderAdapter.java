/*
 * Supplies the story pages for a ViewPager slider, one inflated page per item in the given list.
 * instantiateItem builds each page, loads its image and title, adds it to the pager and returns
 * the page view as its key. isViewFromObject matches pages by that same view, and destroyItem
 * removes it again. Taps are forwarded to the caller as the page position.
 */
package com.melrotra.shortmoralstories.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.model.StoryOfTheDayPojoItem;

import java.util.ArrayList;

public class StoryOfTheDaySliderAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<StoryOfTheDayPojoItem> storyOfTheDayList;
    private OnSliderClickListener listener;

    public StoryOfTheDaySliderAdapter(Context context, ArrayList<StoryOfTheDayPojoItem> storyOfTheDayList, OnSliderClickListener listener) {
        this.context = context;
        this.storyOfTheDayList = storyOfTheDayList;
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so matching is by identity.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated without attaching so that it can be added explicitly below.
        ViewGroup imageLayout = (ViewGroup) inflater.inflate(R.layout.item_home_slider, container, false);

        final RelativeLayout item_slider = imageLayout.findViewById(R.id.item_slider);
        ImageView img_sliderbg = imageLayout.findViewById(R.id.img_sliderbg);
        TextView txt_dashobard_value = imageLayout.findViewById(R.id.txt_dashobard_value);

        // The page is added to the pager before its content is filled, so it stays even if the
        // block below fails.
        container.addView(imageLayout, 0);

        // An IllegalArgumentException here is printed, and the page then shows whatever was set
        // before the failure, possibly no image, title or click handler.
        try {
            RequestBuilder<Drawable> request = Glide.with(context).load(storyOfTheDayList.get(position).getStoryImage());
            // The placeholder is used both while loading and when the image fails to load.
            request.placeholder(R.drawable.placeholder);
            request.error(R.drawable.placeholder);
            request.into(img_sliderbg);
            txt_dashobard_value.setText(storyOfTheDayList.get(position).getStoryTitle());
            item_slider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the page position, and the caller looks up the story
                    // in its own list.
                    listener.onSliderClick(position);
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return imageLayout;
    }

    @Override
    public int getCount() {
        return storyOfTheDayList.size();
    }

    /**
     * Removes the page view that instantiateItem added, identified by the key object it returned.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
        container.removeView((View) object);
    }

    public interface OnSliderClickListener {
        public void onSliderClick(int position);
    }

}
