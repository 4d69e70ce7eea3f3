/*
 * Abstract holder for four views of activity_lbs: the content frame, the filter button, the
 * point-of-interest list and the details bottom sheet. A subclass supplies them through the
 * constructor, together with its local field count.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.widget.lbs.LBSDetailsView;

/** The views of activity_lbs that the locator reads; the mapper's ActivityLbsBinding is its generated form. */
public abstract class LbsActivityBinding extends ViewDataBinding {
   @NonNull
   public final FrameLayout content;

   @NonNull
   public final Button filterButton;

   @NonNull
   public final LinearLayout poiList;

   @NonNull
   public final LBSDetailsView bottomSheet;

   protected LbsActivityBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout content,
         Button filterButton, LinearLayout poiList, LBSDetailsView bottomSheet) {
      // localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field
      // slots from it.
      super(bindingComponent, root, localFieldCount);
      this.content = content;
      this.filterButton = filterButton;
      this.poiList = poiList;
      this.bottomSheet = bottomSheet;
   }
}
