/*
 * Shows a bottom sheet with a three-column grid of fonts and reports the asset path of the one the
 * user picks. setupDialog inflates the layout and hooks the sheet's behaviour so that hiding the
 * sheet dismisses it. onStart builds the adapter, fills the list and wires the select button. Taps
 * go through onFontClick, which keeps at most one entry selected, and the button passes that
 * entry's path to the listener given at construction.
 */
package com.melrotra.shortmoralstories.Utils;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.adapter.FontListAdapter;
import com.melrotra.shortmoralstories.databinding.StoryDetailsBottomSheetBinding;
import com.melrotra.shortmoralstories.model.FontListPojo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class FontBottomSheet extends BottomSheetDialogFragment implements FontListAdapter.OnFontClickListener {

    private Context context;
    private FontSelectListener listener;
    private ArrayList<FontListPojo> fontList = new ArrayList<>();
    private FontListAdapter adapter;
    private StoryDetailsBottomSheetBinding binding;
    /**
     * Empty means nothing has been picked yet; it keeps the last chosen path between button
     * presses.
     */
    private String selectedTypeface = "";

    public interface FontSelectListener {
        void onFontSelected(String selectedTypeface);
    }

    /**
     * Used by the framework when it recreates the sheet, which then has no listener and closes.
     */
    public FontBottomSheet() {
    }

    public FontBottomSheet(Context context, FontSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * STATE_HIDDEN arrives when the user drags the sheet away, and dismissing then removes the
     * fragment as well.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    break;
            }
        }
    };


    /**
     * Entries are rebuilt, so any earlier selection is lost; each pairs a display name with an
     * asset path such as "fonts/raleway_regular.ttf".
     */
    private void loadFontList() {
        fontList.clear();
        fontList.add(new FontListPojo("Lato Medium", "fonts/lato_medium.ttf"));
        fontList.add(new FontListPojo("Lato SemiBold", "fonts/lato_semibold.ttf"));
        fontList.add(new FontListPojo("Raleway", "fonts/raleway_regular.ttf"));
        fontList.add(new FontListPojo("Raleway SemiBold", "fonts/raleway_semibold.ttf"));
        fontList.add(new FontListPojo("Avenir", "fonts/avenir_regular.ttf"));
        fontList.add(new FontListPojo("Avenir Medium", "fonts/avenir_medium.ttf"));
        adapter.notifyDataSetChanged();
    }

    private void setupRecycler() {

        binding.fontRecyclerView.setHasFixedSize(false);
        // Three columns, so the six fonts fill two rows.
        binding.fontRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new FontListAdapter(context, fontList, this);
        binding.fontRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sheet restored without a listener closes at once instead of offering a choice that
        // nobody receives.
        if (listener == null) {
            dismiss();
            return;
        }

        // setupRecycler must run first, because loadFontList notifies the adapter that it creates.
        setupRecycler();
        loadFontList();

        binding.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the first selected entry; onFontClick keeps at most one selected.
                for (int i = 0; i < fontList.size(); i++) {
                    if (fontList.get(i).isSelected()) {
                        selectedTypeface = fontList.get(i).getTypeface();
                        break;
                    }
                }
                // With no selection the string is still empty, so a toast asks for one and the
                // sheet stays open.
                if (selectedTypeface == null || selectedTypeface.equalsIgnoreCase("")) {
                    Toast.makeText(context, "Select Font Please...", Toast.LENGTH_SHORT).show();
                } else {
                    dismiss();
                    Log.e("PATH ", selectedTypeface);
                    listener.onFontSelected(selectedTypeface);
                }
            }
        });
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent; setContentView then places the root inside the sheet container,
        // whose layout params carry the BottomSheetBehavior.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.story_details_bottom_sheet, null, false);

        dialog.setContentView(binding.getRoot());
        // The root has a parent only after setContentView, so this lookup must follow it.
        CoordinatorLayout.Behavior behavior = (
                (CoordinatorLayout.LayoutParams) ((View) binding.getRoot().getParent())
                        .getLayoutParams())
                .getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
        }
    }

    @Override
    public void onFontClick(int position) {
        // Example: tapping position 2 selects Raleway and clears the other five, then a single
        // refresh redraws the grid.
        fontList.get(position).setSelected(true);
        for (int i = 0; i < fontList.size(); i++) {
            if (i != position) {
                fontList.get(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
