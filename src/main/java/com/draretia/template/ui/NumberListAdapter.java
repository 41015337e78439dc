/*
 * Shows strings in item_number rows and reports a tap on a row to a callback supplied by the
 * caller. The diff callback treats two strings as the same item only when they are equal. bindItem
 * attaches a debounced click action to each row's root, and that action reads the item from the
 * binding at click time, so a reused row reports the string it currently holds. The no-argument
 * constructor substitutes a listener that does nothing.
 */
package com.draretia.template.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.draretia.template.binding.ItemNumberBinding;
import com.draretia.template.ui.base.BaseListAdapter;
import com.draretia.template.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NumberListAdapter extends BaseListAdapter<String, ItemNumberBinding> {
   /**
    * Never null, because the main constructor checks it.
    */
   private final Function1<String, Unit> itemClickListener;

   @Override
   protected int getItemLayout(int viewType) {
      return com.draretia.randomnumber.R.layout.item_number;
   }

   @Override
   protected void bindItem(ItemNumberBinding binding) {
      Intrinsics.checkParameterIsNotNull(binding, "binding");
      // setOnSafeClickListener drops taps that come within one second of the last one it handled.
      AppUtilsKt.setOnSafeClickListener(binding.getRoot(), new ItemClickAction(binding, this));
   }

   public final Function1<String, Unit> getItemClickListener() {
      return this.itemClickListener;
   }

   public NumberListAdapter(Function1<? super String, Unit> itemClickListener) {
      // Items are plain strings with no separate identity, so both checks use the same equality
      // test.
      super(new DiffUtil.ItemCallback<String>() {
         @Override
         public boolean areItemsTheSame(String oldItem, String newItem) {
            Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
            Intrinsics.checkParameterIsNotNull(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
         }

         @Override
         public boolean areContentsTheSame(String oldItem, String newItem) {
            Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
            Intrinsics.checkParameterIsNotNull(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
         }
      });
      Intrinsics.checkParameterIsNotNull(itemClickListener, "itemClickListener");
      this.itemClickListener = (Function1<String, Unit>)itemClickListener;
   }

   /**
    * Kotlin default-argument bridge: if bit 0 of mask is set, the listener was left out and
    * DefaultItemClickListener is used. For example, mask 1 ignores listener and mask 0 passes it
    * through.
    */
   public NumberListAdapter(Function1 listener, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? DefaultItemClickListener.INSTANCE : listener);
   }

   public NumberListAdapter() {
      // Passes mask 1, so the null listener is replaced before the main constructor's null check
      // runs.
      this(null, 1, null);
   }

   static final class DefaultItemClickListener extends Lambda implements Function1 {
      public static final DefaultItemClickListener INSTANCE = new DefaultItemClickListener();

      @Override
      public Object invoke(Object p1) {
         this.ignore((String)p1);
         return Unit.INSTANCE;
      }

      public final void ignore(String it) {
         // Only the null check runs; the string is otherwise ignored.
         Intrinsics.checkParameterIsNotNull(it, "it");
      }

      DefaultItemClickListener() {
         super(1);
      }
   }

   static final class ItemClickAction extends Lambda<Unit> implements Function0<Unit> {
      final ItemNumberBinding binding;
      final NumberListAdapter adapter;

      ItemClickAction(ItemNumberBinding binding, NumberListAdapter adapter) {
         super(0);
         this.binding = binding;
         this.adapter = adapter;
      }

      @Override
      public Unit invoke() {
         this.triggerClick();
         return Unit.INSTANCE;
      }

      public final void triggerClick() {
         // A row whose item is still null is not reported to the listener.
         String item = this.binding.getItem();
         if(item != null) {
            this.adapter.getItemClickListener().invoke(item);
         }

      }
   }
}
