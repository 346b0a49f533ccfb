/*
 * Maps this module's layout resources to their binding classes. Each of the seventeen layouts gets
 * a local code from 1 to 17 in INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder turns an R.layout id into
 * that code, checks the root view's tag against the layout's expected tag and builds the matching
 * binding. getLayoutId goes the other way, from a tag back to a layout id; collectDependencies
 * returns the library's base adapters mapper; no layout here has variables or a multi-root
 * binding.
 */
package com.melrotra.shortmoralstories;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrotra.shortmoralstories.databinding.ActivityNavigationBinding;
import com.melrotra.shortmoralstories.databinding.ActivitySplashBinding;
import com.melrotra.shortmoralstories.databinding.ActivityStartBinding;
import com.melrotra.shortmoralstories.databinding.ActivityStoryDetailsBinding;
import com.melrotra.shortmoralstories.databinding.ActivityStoryListBinding;
import com.melrotra.shortmoralstories.databinding.DrawerHeaderBinding;
import com.melrotra.shortmoralstories.databinding.FragmentBestStoriesBinding;
import com.melrotra.shortmoralstories.databinding.FragmentCategoriesBinding;
import com.melrotra.shortmoralstories.databinding.FragmentHomeBinding;
import com.melrotra.shortmoralstories.databinding.FragmentStoryOfDayBinding;
import com.melrotra.shortmoralstories.databinding.ItemBestStoryBinding;
import com.melrotra.shortmoralstories.databinding.ItemHomeSliderBinding;
import com.melrotra.shortmoralstories.databinding.ItemStoryTodayBinding;
import com.melrotra.shortmoralstories.databinding.NativeAdLayoutBinding;
import com.melrotra.shortmoralstories.databinding.NavigationLayoutBinding;
import com.melrotra.shortmoralstories.databinding.StoryDetailsBottomSheetBinding;
import com.melrotra.shortmoralstories.databinding.ToolbarBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 always
   * means the layout id does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYNAVIGATION = 1;

  private static final int LAYOUT_ACTIVITYSPLASH = 2;

  private static final int LAYOUT_ACTIVITYSTART = 3;

  private static final int LAYOUT_ACTIVITYSTORYDETAILS = 4;

  private static final int LAYOUT_ACTIVITYSTORYLIST = 5;

  private static final int LAYOUT_DRAWERHEADER = 6;

  private static final int LAYOUT_FRAGMENTBESTSTORIES = 7;

  private static final int LAYOUT_FRAGMENTCATEGORIES = 8;

  private static final int LAYOUT_FRAGMENTHOME = 9;

  private static final int LAYOUT_FRAGMENTSTORYOFDAY = 10;

  private static final int LAYOUT_ITEMBESTSTORY = 11;

  private static final int LAYOUT_ITEMHOMESLIDER = 12;

  private static final int LAYOUT_ITEMSTORYTODAY = 13;

  private static final int LAYOUT_NATIVEADLAYOUT = 14;

  private static final int LAYOUT_NAVIGATIONLAYOUT = 15;

  private static final int LAYOUT_STORYDETAILSBOTTOMSHEET = 16;

  private static final int LAYOUT_TOOLBAR = 17;

  /**
   * Initial capacity 17, one slot per layout registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_navigation, LAYOUT_ACTIVITYNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_details, LAYOUT_ACTIVITYSTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_list, LAYOUT_ACTIVITYSTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_header, LAYOUT_DRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_best_stories, LAYOUT_FRAGMENTBESTSTORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_of_day, LAYOUT_FRAGMENTSTORYOFDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_best_story, LAYOUT_ITEMBESTSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_slider, LAYOUT_ITEMHOMESLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_today, LAYOUT_ITEMSTORYTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_layout, LAYOUT_NATIVEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_layout, LAYOUT_NAVIGATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.story_details_bottom_sheet, LAYOUT_STORYDETAILSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Returns one other mapper, the base adapters mapper of the data binding library, for the
   * runtime to consult alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Trace: R.layout.toolbar maps to 17, the root tag must be exactly layout/toolbar_0, and a
   * ToolbarBinding wrapping that view is returned. An id not in the lookup returns null. A known
   * id with an untagged root throws RuntimeException, and a known id whose tag names any other
   * string throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this module, so layouts from
      // elsewhere never need a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts a single tag string: its own layout name with the _0 suffix.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNAVIGATION: {
          if ("layout/activity_navigation_0".equals(tag)) {
            return new ActivityNavigationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORYDETAILS: {
          if ("layout/activity_story_details_0".equals(tag)) {
            return new ActivityStoryDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_story_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORYLIST: {
          if ("layout/activity_story_list_0".equals(tag)) {
            return new ActivityStoryListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_story_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERHEADER: {
          if ("layout/drawer_header_0".equals(tag)) {
            return new DrawerHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBESTSTORIES: {
          if ("layout/fragment_best_stories_0".equals(tag)) {
            return new FragmentBestStoriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_best_stories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORIES: {
          if ("layout/fragment_categories_0".equals(tag)) {
            return new FragmentCategoriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYOFDAY: {
          if ("layout/fragment_story_of_day_0".equals(tag)) {
            return new FragmentStoryOfDayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_of_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBESTSTORY: {
          if ("layout/item_best_story_0".equals(tag)) {
            return new ItemBestStoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_best_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESLIDER: {
          if ("layout/item_home_slider_0".equals(tag)) {
            return new ItemHomeSliderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORYTODAY: {
          if ("layout/item_story_today_0".equals(tag)) {
            return new ItemStoryTodayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story_today is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEADLAYOUT: {
          if ("layout/native_ad_layout_0".equals(tag)) {
            return new NativeAdLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONLAYOUT: {
          if ("layout/navigation_layout_0".equals(tag)) {
            return new NavigationLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STORYDETAILSBOTTOMSHEET: {
          if ("layout/story_details_bottom_sheet_0".equals(tag)) {
            return new StoryDetailsBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for story_details_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup, since every code from 1 to 17 has a case that
    // either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null, and the first view must carry a tag or
   * a RuntimeException is thrown. No layout has a case in this switch, so a known id with a tagged
   * first view also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: the layout id for a "layout/<name>_0" root tag of
   * this module, or 0 for any other tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects null and any tag not of the form layout/<name>_0 before reflection is tried.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // substring(7, length - 2) strips the 7-character layout/ prefix and the 2-character _0
      // suffix, so layout/toolbar_0 gives toolbar. The static R.layout field of that name holds
      // the layout id, which is why getInt(null) works.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field of R.layout that is not among the seventeen registered layouts still yields 0.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * No layout of this module binds a variable, so there are no BR ids to name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
