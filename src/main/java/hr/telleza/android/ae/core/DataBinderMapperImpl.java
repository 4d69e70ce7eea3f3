/*
 * Resolves which binding class belongs to an inflated layout for the data-binding runtime. The
 * static lookup maps the layout's resource ID to a local constant; getDataBinder checks the root
 * view's tag against the tag that layout carries and builds its binding, while getLayoutId turns a
 * tag back into the resource ID. collectDependencies adds the base-adapters mapper so its layouts
 * resolve as well.
 */
package hr.telleza.android.ae.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.BindingVariables;
import databinding.ViewAdaptiveBroadcastReceiverBindingImpl;

import rs.telleza.android.ae.adriatic.R;

/** Maps the one data-binding layout of the AE core module, view_adaptive_broadcast_receiver. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get answers 0 for a missing key, so 0 means
   * the layout is not this mapper's.
   */
  private static final int LAYOUT_VIEWADAPTIVEBROADCASTRECEIVER = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_adaptive_broadcast_receiver, LAYOUT_VIEWADAPTIVEBROADCASTRECEIVER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout ID reads back as 0 and goes straight to the null result.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWADAPTIVEBROADCASTRECEIVER: {
          // The tag must match exactly; a view with any other tag throws instead of getting a
          // binding built for a different view tree.
          if ("layout/view_adaptive_broadcast_receiver_0".equals(tag)) {
            return new ViewAdaptiveBroadcastReceiverBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_adaptive_broadcast_receiver is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The multi-view form only checks that the first view has a tag; no case builds a binding
    // here, so even this layout returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/view_adaptive_broadcast_receiver_0".equals(tag)) {
      return R.layout.view_adaptive_broadcast_receiver;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BindingVariables.variableNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
