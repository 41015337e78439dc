package com.draretia.template.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates the layout that the subclass names; the subclass clears its cached views.
 */
public abstract class BaseFragment extends Fragment {
   protected abstract int getLayoutResId();

   public abstract void clearViewCache();

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // false: the fragment manager attaches the view to the container itself, so attaching here
      // would add it twice.
      return inflater.inflate(getLayoutResId(), container, false);
   }
}
