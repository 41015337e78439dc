/*
 * Row views come from data binding. onCreateViewHolder inflates the layout that the subclass picks
 * for the view type and keeps its binding in a BindingViewHolder. onBindViewHolder sets the row's
 * item, lets the subclass bind more, then applies the bindings at once. ListAdapter uses the
 * subclass's diff callback to decide which rows change when a new list is submitted.
 */
package com.draretia.template.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows are data-bound layouts; each row's item is bound to its "item" variable.
 */
public abstract class BaseListAdapter<T, B extends ViewDataBinding>
      extends ListAdapter<T, BaseListAdapter.BindingViewHolder<B>> {
   /**
    * Variable id 1 is "item" in the mapper's id table.
    */
   private static final int ITEM_VARIABLE_ID = 1;

   /**
    * ListAdapter runs this callback on a background thread, so it must not touch views.
    */
   protected BaseListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
      super(diffCallback);
   }

   protected abstract int getItemLayout(int viewType);

   /**
    * Runs after the item is set and before the bindings are applied, so whatever it sets shows in
    * the same pass.
    */
   protected abstract void bindItem(B binding);

   @Override
   public BindingViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToParent is false because RecyclerView adds the row to the parent itself.
      B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getItemLayout(viewType), parent, false);
      return new BindingViewHolder<>(binding);
   }

   @Override
   public void onBindViewHolder(BindingViewHolder<B> holder, int position) {
      holder.binding.setVariable(ITEM_VARIABLE_ID, getItem(position));
      bindItem(holder.binding);
      // Without this, the bindings would wait for the next frame, so a recycled row could be
      // measured and drawn with its old item.
      holder.binding.executePendingBindings();
   }

   public static final class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
      final B binding;

      BindingViewHolder(B binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
