package androidx.databinding;

import android.view.View;

import com.caldetor.transactionapp.R;
import com.caldetor.transactionapp.databinding.ListItemCustomerBindingImpl;
import com.caldetor.transactionapp.databinding.ListItemItemsBindingImpl;

/**
 * What the data binding build generates for the app's two bound layouts: DataBindingUtil hands an
 * inflated layout here, and gets the binding class whose processed root tag it carries. Variable
 * ids are those the binding classes use (customer = 1, item = 2).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String CUSTOMER_TAG = "layout/list_item_customer_0";
    private static final String ITEMS_TAG = "layout/list_item_items_0";
    private static final String[] VARIABLE_NAMES = {"_all", "customer", "item"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.list_item_customer && CUSTOMER_TAG.equals(tag)) {
            return new ListItemCustomerBindingImpl(component, view);
        }
        if (layoutId == R.layout.list_item_items && ITEMS_TAG.equals(tag)) {
            return new ListItemItemsBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only <merge> layouts come as several views, and neither bound layout is one.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (CUSTOMER_TAG.equals(tag)) return R.layout.list_item_customer;
        if (ITEMS_TAG.equals(tag)) return R.layout.list_item_items;
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id >= 0 && id < VARIABLE_NAMES.length ? VARIABLE_NAMES[id] : null;
    }
}
