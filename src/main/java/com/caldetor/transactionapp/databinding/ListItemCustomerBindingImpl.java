/*
 * Implements the customer row binding. The constructor maps the layout's eight views into an
 * array, hands seven of them to the parent as typed fields, and marks everything dirty so the
 * first rebind fills the row. setCustomer stores the customer, sets dirty bit 0x1 and asks
 * ViewDataBinding to schedule a rebind. executeBindings later takes and clears mDirtyFlags under
 * the object lock, reads name, days, lastPaid, totalDept and date from the customer, and writes
 * them into the text views. mDirtyFlags is guarded by synchronized(this) in every method that
 * touches it.
 */
package com.caldetor.transactionapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetor.transactionapp.R;

public class ListItemCustomerBindingImpl extends ListItemCustomerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound value. mapBindings places them in slots 6 and 7,
        // after the root at 0 and the five bound text views at 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.days_color_cust_list_item, 6);
        sViewsWithIds.put(R.id.list_item_content_date5, 7);
    }
    /**
     * Root card of the row. It is kept only so its tag can be cleared and receives no values.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ListItemCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count: the root, five bound text views, and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs an array slot with its field: 1 is the name, 2 to 4 the first three date
        // views, 5 the price, 6 the image and 7 the fifth date view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings found these views through their tags, so once the views are mapped the tags
        // are cleared.
        this.listItemContentDate.setTag(null);
        this.listItemContentDate2.setTag(null);
        this.listItemContentDate3.setTag(null);
        this.listItemContentName.setTag(null);
        this.listItemContentPrice.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // This must come after every field is assigned, because the rebind it schedules reads
        // those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, but the 0x3 mask in executeBindings still matches it, so a
                // full rebind runs even if no customer was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean some change has not yet reached the views, and the initial
            // all-ones value counts too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the customer variable. Any other id returns false to signal that the
        // variable does not belong to this layout.
        if (1 == variableId) {
            setCustomer((com.caldetor.transactionapp.data.db.model.customer.Customer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCustomer(@Nullable com.caldetor.transactionapp.data.db.model.customer.Customer Customer) {
        this.mCustomer = Customer;
        synchronized(this) {
            // The OR keeps any pending 0x2 bit, and the flag is set before the rebind is requested
            // so executeBindings sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // This schedules executeBindings rather than running it immediately.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setCustomer that arrives
            // during this pass sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customerName = null;
        java.lang.String customerLastPaid = null;
        java.lang.String customerDate = null;
        java.lang.String customerTotalDept = null;
        java.lang.String customerDays = null;
        com.caldetor.transactionapp.data.db.model.customer.Customer customer = mCustomer;
        java.lang.String stringFormatListItemContentDateAndroidStringFormatDaysCustomerDays = null;
        java.lang.String customerLastPaidPlusStringTl = null;
        java.lang.String customerTotalDeptPlusStringTl = null;

        // 0x3 matches either the customer bit or the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null customer all five strings stay null: name and date get null text,
                // and lastPaid and totalDept become "null₺".
                if (customer != null) {
                    // read customer.name
                    customerName = customer.getName();
                    // read customer.days
                    customerDays = customer.getDays();
                    // read customer.lastPaid
                    customerLastPaid = customer.getLastPaid();
                    // read customer.totalDept
                    customerTotalDept = customer.getTotalDept();
                    // read customer.date
                    customerDate = customer.getDate();
                }


                // read String.format(@string/format_days, customer.days)
                stringFormatListItemContentDateAndroidStringFormatDaysCustomerDays = java.lang.String.format(listItemContentDate.getResources().getString(R.string.format_days), customerDays);
                // read customer.lastPaid + "₺"
                customerLastPaidPlusStringTl = customerLastPaid + "₺";
                // read customer.totalDept + "₺"
                customerTotalDeptPlusStringTl = customerTotalDept + "₺";
        }
        // listItemContentDate shows days through the format_days string resource. lastPaid and
        // totalDept get the ₺ sign appended, so a totalDept of "150" shows as "150₺".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemContentDate, stringFormatListItemContentDateAndroidStringFormatDaysCustomerDays);
            // The date string is shown exactly as the customer returns it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemContentDate2, customerDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemContentDate3, customerLastPaidPlusStringTl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemContentName, customerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemContentPrice, customerTotalDeptPlusStringTl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customer
        flag 1 (0x2L): null
    flag mapping end*/
}
