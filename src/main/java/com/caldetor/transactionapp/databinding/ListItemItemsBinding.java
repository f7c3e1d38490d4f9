/*
 * Declares the typed binding for the item list row. It holds final references to the row's three
 * text views (date, name, price) and the Item currently shown. Static inflate and bind factories
 * create or attach the binding for R.layout.list_item_items through ViewDataBinding, using the
 * default binding component unless one is passed. ListItemItemsBindingImpl supplies setItem, which
 * stores the item and schedules a rebind.
 */
package com.caldetor.transactionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetor.transactionapp.R;
import com.caldetor.transactionapp.data.db.model.item.Item;

public abstract class ListItemItemsBinding extends ViewDataBinding {
  @NonNull
  public final TextView listItemContentDate;

  @NonNull
  public final TextView listItemContentName;

  @NonNull
  public final TextView listItemItemsContentPrice;

  /**
   * Item last passed to setItem, and null until one is set.
   */
  @Bindable
  protected Item mItem;

  /**
   * The subclass passes views it has already located, and 0 as the observable field count.
   */
  protected ListItemItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView listItemContentDate, TextView listItemContentName,
      TextView listItemItemsContentPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemContentDate = listItemContentDate;
    this.listItemContentName = listItemContentName;
    this.listItemItemsContentPrice = listItemItemsContentPrice;
  }

  /**
   * Implementations store the item and schedule a rebind instead of updating the views at once.
   */
  public abstract void setItem(@Nullable Item item);

  @Nullable
  public Item getItem() {
    return mItem;
  }

  /**
   * root supplies layout parameters, and with attachToRoot true the row is also added to it.
   */
  @NonNull
  public static ListItemItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemItemsBinding>inflateInternal(inflater, R.layout.list_item_items, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row is inflated detached.
    return ViewDataBinding.<ListItemItemsBinding>inflateInternal(inflater, R.layout.list_item_items, null, false, component);
  }

  @NonNull
  public static ListItemItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for an already inflated view.
    return (ListItemItemsBinding)bind(component, view, R.layout.list_item_items);
  }
}
