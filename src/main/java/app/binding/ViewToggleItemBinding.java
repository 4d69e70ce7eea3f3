/*
 * Holds the LinearLayout root and its switch, looked up once by id: inflate always inflates
 * detached and then adds the root itself when asked, and bind does the lookup on a tree inflated
 * elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import rs.telleza.android.ae.adriatic.R;

/** The view binding of view_toggle_item: the switch of a toggle row. */
public final class ViewToggleItemBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final SwitchCompat toggle;

   private ViewToggleItemBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat toggle) {
      this.rootView = rootView;
      this.toggle = toggle;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ViewToggleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with false and adding by hand makes the returned root the row itself rather than
      // the parent; with attachToParent true, parent must not be null.
      View root = inflater.inflate(R.layout.view_toggle_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ViewToggleItemBinding bind(@NonNull View rootView) {
      // The root must be a LinearLayout, or the cast throws.
      return new ViewToggleItemBinding((LinearLayout) rootView, rootView.findViewById(R.id.toggle));
   }
}
