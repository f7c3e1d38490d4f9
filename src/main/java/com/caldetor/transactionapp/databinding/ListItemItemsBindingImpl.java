/*
 * Implements the item row binding. The constructor takes the four views mapped from
 * list_item_items, passes the three text views to the parent, and marks everything dirty for a
 * first fill. setItem stores the item, sets dirty bit 0x1 and schedules a rebind. executeBindings
 * then takes and clears mDirtyFlags under the object lock, reads date, name, paymentType and
 * price, and writes them into the views. The price text is also colored: item_color_debt when
 * paymentType is DEBT, item_color_payment otherwise.
 */
package com.caldetor.transactionapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetor.transactionapp.R;
import com.caldetor.transactionapp.data.db.model.item.TransactionType;

public class ListItemItemsBindingImpl extends ListItemItemsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views, so mapBindings collects only the views that receive values.
        sViewsWithIds = null;
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ListItemItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root card at 0 and the three text views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the date, 1 the name and 3 the price, in the parent constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The tags were needed only by mapBindings to find each view.
        this.listItemContentDate.setTag(null);
        this.listItemContentName.setTag(null);
        this.listItemItemsContentPrice.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This must follow the field assignments, because the scheduled rebind reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still matches the 0x3 mask, so a full rebind runs even before any
                // item is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the item variable's id, and the customer row accepts only 1, so each binding
        // rejects the other's variable.
        if (2 == variableId) {
            setItem((com.caldetor.transactionapp.data.db.model.item.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.caldetor.transactionapp.data.db.model.item.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending invalidate-all bit, and the flag is set before the rebind
            // request so executeBindings sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock lets a setItem arriving mid-pass schedule another
            // rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDate = null;
        int itemTypeListItemItemsContentPriceAndroidColorItemColorDebtItemTypeListItemItemsContentPriceAndroidColorItemColorPayment = 0;
        com.caldetor.transactionapp.data.db.model.item.Item item = mItem;
        java.lang.String itemName = null;
        com.caldetor.transactionapp.data.db.model.item.TransactionType itemType = null;
        java.lang.String itemPricePlusStringTl = null;
        java.lang.String itemPrice = null;
        java.lang.String itemTypeName = null;
        // Defaults to false, so without a DEBT type the payment color is used.
        boolean isDebt = false;


        // 0x3 matches either the item bit or the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every read null: date and name get null text, the price shows
                // "null ₺", and the payment color applies.
                if (item != null) {
                    // read item.date
                    itemDate = item.getDate();
                    // read item.name
                    itemName = item.getName();
                    // read item.paymentType
                    itemType = item.getPaymentType();
                    // read item.price
                    itemPrice = item.getPrice();
                }
            // A null type, from a null item or a null paymentType, leaves itemTypeName null, so
            // isDebt is false.
            if (itemType != null) {
                // read item.paymentType.name()
                itemTypeName = itemType.name();
            }
            // read itemPrice + " ₺"
            itemPricePlusStringTl = itemPrice + " ₺";
            // read item.paymentType.name() == TransactionType.DEBT.name()
            isDebt = itemTypeName == TransactionType.DEBT.name();
            // Bits 0x8 for debt and 0x4 for payment record which color branch was taken. They are
            // set only on the local copy, not on mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(isDebt) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read isDebt ? getColorFromResource(listItemItemsContentPrice, R.color.item_color_debt) : getColorFromResource(listItemItemsContentPrice, R.color.item_color_payment)
            itemTypeListItemItemsContentPriceAndroidColorItemColorDebtItemTypeListItemItemsContentPriceAndroidColorItemColorPayment = ((isDebt) ? (getColorFromResource(listItemItemsContentPrice, R.color.item_color_debt)) : (getColorFromResource(listItemItemsContentPrice, R.color.item_color_payment)));
        }
        // A DEBT item priced "40" shows "40 ₺" in item_color_debt, and any other type uses
        // item_color_payment.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemContentDate, itemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemContentName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemItemsContentPrice, itemPricePlusStringTl);
            // The resolved color int is applied on every rebind, so a recycled row never keeps the
            // previous item's color.
            this.listItemItemsContentPrice.setTextColor(itemTypeListItemItemsContentPriceAndroidColorItemColorDebtItemTypeListItemItemsContentPriceAndroidColorItemColorPayment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.paymentType.name() == TransactionType.DEBT.name() is false
        flag 3 (0x8L): item.paymentType.name() == TransactionType.DEBT.name() is true
    flag mapping end*/
}
