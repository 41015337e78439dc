/*
 * Abstract binding for the item_number layout that holds the bound MaterialTextView and the
 * current item string, which subclasses set and the click handling reads back.
 */
package com.draretia.template.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemNumberBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView text;

  /**
   * Written only through ItemNumberBindingImpl.setItem, which also marks it dirty and notifies
   * property id 1.
   */
  @Bindable
  protected String mItem;

  protected ItemNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @Nullable
  public String getItem() {
    return mItem;
  }
}
