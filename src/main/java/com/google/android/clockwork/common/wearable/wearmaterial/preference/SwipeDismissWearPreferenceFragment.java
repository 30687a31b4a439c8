/*
 * Hosts the preference list inside a SwipeDismissFrameLayout so that a swipe dismissal pops the
 * fragment off its parent's back stack. onCreateView wraps the superclass view in the swipe
 * layout, attaches the callback and gives the layout the theme background color. onResume moves
 * focus to the list.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.wear.widget.SwipeDismissFrameLayout;

/**
 * A preference fragment that is dismissed by swiping it away.
 */
public class SwipeDismissWearPreferenceFragment extends WearPreferenceFragment {

  public SwipeDismissFrameLayout swipeLayout;

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, @Nullable String rootKey) {}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    swipeLayout = new SwipeDismissFrameLayout(getActivity());
    swipeLayout.addCallback(swipeCallback);
    // The swipe layout is passed as the container so the superclass inflates against it. The
    // result is added to the layout as a child below.
    View masterView = super.onCreateView(inflater, swipeLayout, savedInstanceState);
    // Uses the theme's background color for the swipe layout.
    TypedValue value = new TypedValue();
    // With resolveRefs set to true, a theme color given by reference is resolved to its final
    // value in value.data.
    getActivity().getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
    swipeLayout.setBackgroundColor(value.data);
    swipeLayout.addView(masterView);
    // Removes the dividers between preference rows.
    setDivider(null);
    return swipeLayout;
  }

  /**
   * Initialized when the fragment is constructed, so it already exists when onCreateView registers
   * it.
   */
  public final SwipeDismissFrameLayout.Callback swipeCallback =
      new SwipeDismissFrameLayout.Callback() {
        @Override
        public void onSwipeStarted(SwipeDismissFrameLayout layout) {}

        @Override
        public void onSwipeCanceled(SwipeDismissFrameLayout layout) {}

        @Override
        public void onDismissed(SwipeDismissFrameLayout layout) {
          // Pops the parent fragment manager's back stack synchronously when the swipe completes.
          getParentFragmentManager().popBackStackImmediate();
        }
      };

  @Override
  public void onResume() {
    super.onResume();

    // Gives the list focus each time the fragment resumes, so key input goes to the list.
    getListView().requestFocus();
  }
}
