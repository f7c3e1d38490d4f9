/*
 * Declares the typed binding for the customer list row. It keeps final references to one image
 * view and six text views from that layout, plus the Customer currently shown. Static inflate and
 * bind factories either inflate R.layout.list_item_customer or attach to an existing view. Each
 * factory goes through ViewDataBinding and uses the default binding component unless one is
 * passed. ListItemCustomerBindingImpl supplies setCustomer, which stores the customer and
 * schedules the rebind that writes its fields into the text views.
 */
package com.caldetor.transactionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetor.transactionapp.R;
import com.caldetor.transactionapp.data.db.model.customer.Customer;

public abstract class ListItemCustomerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView daysColorCustListItem;

  @NonNull
  public final TextView listItemContentDate;

  @NonNull
  public final TextView listItemContentDate2;

  @NonNull
  public final TextView listItemContentDate3;

  @NonNull
  public final TextView listItemContentDate5;

  @NonNull
  public final TextView listItemContentName;

  @NonNull
  public final TextView listItemContentPrice;

  /**
   * Customer last passed to setCustomer. It is null until one is set, and again after null is set.
   */
  @Bindable
  protected Customer mCustomer;

  /**
   * Receives views the subclass has already located. _localFieldCount is the number of observable
   * fields tracked, and ListItemCustomerBindingImpl passes 0.
   */
  protected ListItemCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView daysColorCustListItem, TextView listItemContentDate, TextView listItemContentDate2,
      TextView listItemContentDate3, TextView listItemContentDate5, TextView listItemContentName,
      TextView listItemContentPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.daysColorCustListItem = daysColorCustListItem;
    this.listItemContentDate = listItemContentDate;
    this.listItemContentDate2 = listItemContentDate2;
    this.listItemContentDate3 = listItemContentDate3;
    this.listItemContentDate5 = listItemContentDate5;
    this.listItemContentName = listItemContentName;
    this.listItemContentPrice = listItemContentPrice;
  }

  /**
   * Implementations store the customer, mark it dirty and schedule a rebind rather than updating
   * the views at once.
   */
  public abstract void setCustomer(@Nullable Customer customer);

  @Nullable
  public Customer getCustomer() {
    return mCustomer;
  }

  /**
   * root supplies layout parameters for the row, and with attachToRoot true the row is also added
   * to it.
   */
  @NonNull
  public static ListItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which layout is inflated, and the result is typed as this binding.
    return ViewDataBinding.<ListItemCustomerBinding>inflateInternal(inflater, R.layout.list_item_customer, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated detached and without a parent's layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemCustomerBinding>inflateInternal(inflater, R.layout.list_item_customer, null, false, component);
  }

  @NonNull
  public static ListItemCustomerBinding bind(@NonNull View view) {
    // Wraps a view already inflated from list_item_customer instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the given view.
    return (ListItemCustomerBinding)bind(component, view, R.layout.list_item_customer);
  }
}
