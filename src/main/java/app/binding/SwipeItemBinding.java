/*
 * Binds a swipeable list row from a SwipeElementHolder: title, subtitle, primary and secondary
 * icons, a checkbox and a leading image, plus a row click. setVariable stores the holder as dirty
 * bit 1 and requests a rebind; executeBindings reads the holder's LESwipeActions element and swipe
 * flag and pushes them into the views. Row clicks go through a ClickListener back into
 * _internalCallbackOnClick, which hands the element's primary action to the holder's action
 * handler.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.list.holders.SwipeElementHolder;

import com.google.android.material.checkbox.MaterialCheckBox;

import hr.telleza.android.core.ui.widget.SwipingLayerLayout;
import hr.telleza.services.ae.core.android.model.ActionAbstract;
import hr.telleza.services.ae.core.android.model.ImageInfo;
import hr.telleza.services.ae.core.android.model.StyledString;
import hr.telleza.services.ae.core.ui.android.model.LESwipeActions;

import callbacks.ClickCallback;
import listeners.ClickListener;

import rs.telleza.android.ae.adriatic.R;

import adapters.ParcelHelper;
import adapters.ButtonStyleAdapter;

public final class SwipeItemBinding extends SwipeItemBindingBase implements ClickCallback {
   /**
    * Maps views without binding tags to slots: containerActions to 8 and guideline to 9, within
    * the ten slots mapBindings fills.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   /**
    * Bits: 1 holder set, 2 full invalidation, 4 swipe not allowed, 8 swipe allowed; the last two
    * are derived inside executeBindings. The constructor's invalidateAll sets it to 2.
    */
   public long dirtyFlags = -1L;
   public final ConstraintLayout rootLayout;
   public final ClickListener clickListener;

   static {
      VIEW_IDS.put(R.id.containerActions, 8);
      VIEW_IDS.put(R.id.guideline, 9);
   }

   public SwipeItemBinding(View view, DataBindingComponent component) {
      this(view, component, ViewDataBinding.mapBindings(component, view, 10, null, VIEW_IDS));
   }

   private SwipeItemBinding(View view, DataBindingComponent component, Object[] bindings) {
      super(component, view, (MaterialCheckBox)bindings[3], (LinearLayout)bindings[8], (AppCompatTextView)bindings[5], (ImageView)bindings[2], (SwipingLayerLayout)bindings[0], (AppCompatTextView)bindings[4], (ImageView)bindings[6], (ImageView)bindings[7]);
      this.checkBox.setTag(null);
      this.subtitleView.setTag(null);
      this.leadingImageView.setTag(null);
      this.swipingLayer.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[1];
      this.rootLayout.setTag(null);
      this.titleView.setTag(null);
      this.primaryIconView.setTag(null);
      this.secondaryIconView.setTag(null);
      this.setRootTag(view);
      // Created once with this object as its callback, and attached to the row in executeBindings
      // on invalidation.
      this.clickListener = new ClickListener(1, 0, this);
      this.invalidateAll();
   }

   @Override
   public final void _internalCallbackOnClick(int id, View view) {
      // Reads the holder at click time, so the current holder is used; a null holder, element or
      // primary action makes the click do nothing.
      SwipeElementHolder holder = this.holder;
      if(holder != null) {
         // The holder's element must be an LESwipeActions or this cast fails.
         LESwipeActions actions = (LESwipeActions)holder.getElement();
         if(actions != null) {
            ActionAbstract primaryAction = actions.getPrimaryAction();
            if(primaryAction != null) {
               holder.getActionHandler().handleAction(primaryAction);
            }
         }
      }

   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      SwipeElementHolder holder = this.holder;
      long holderChanged = dirtyFlags & 3L;
      LESwipeActions actions;
      StyledString subtitle;
      boolean hasSecondaryIcon;
      ImageInfo secondaryIcon;
      StyledString title;
      ImageInfo primaryIcon;
      boolean swipeAllowed;
      boolean hasPrimaryIcon;
      boolean hasSubtitle;
      // Mask 3 is holder or invalidation; without either, every value stays empty and no view is
      // touched.
      if(holderChanged != 0L) {
         if(holder != null) {
            swipeAllowed = holder.getSwipeAllowed();
            actions = (LESwipeActions)holder.getElement();
         } else {
            actions = null;
            swipeAllowed = false;
         }

         if(holderChanged != 0L) {
            // The swipe flag is folded into the dirty bits so the leading image lookup below can
            // test bit 4.
            if(swipeAllowed) {
               dirtyFlags |= 8L;
            } else {
               dirtyFlags |= 4L;
            }
         }

         if(actions != null) {
            subtitle = actions.getSubtitle();
            title = actions.getTitle();
            secondaryIcon = actions.getSecondaryIcon();
            primaryIcon = actions.getPrimaryIcon();
         } else {
            subtitle = null;
            primaryIcon = null;
            title = null;
            secondaryIcon = null;
         }

         // Each visibility flag follows whether its value exists, so a null subtitle or icon hides
         // its view.
         hasSecondaryIcon = secondaryIcon != null;
         hasPrimaryIcon = primaryIcon != null;
         hasSubtitle = subtitle != null;
      } else {
         actions = null;
         subtitle = null;
         primaryIcon = null;
         title = null;
         secondaryIcon = null;
         swipeAllowed = false;
         hasPrimaryIcon = false;
         hasSubtitle = false;
         hasSecondaryIcon = false;
      }

      // Example: a holder with swipe not allowed sets bit 4, so the leading image is fetched; with
      // swipe allowed it is skipped and the checkbox is shown instead.
      ImageInfo leadingImage = (4L & dirtyFlags) != 0L && actions != null ? actions.getLeadingImage() : null;
      long bindChanged = 3L & dirtyFlags;
      // the leading image is shown only while the checkbox is hidden
      if(bindChanged == 0L || swipeAllowed) {
         leadingImage = null;
      }

      if(bindChanged != 0L) {
         ParcelHelper.setVisible(this.checkBox, swipeAllowed);
         ButtonStyleAdapter.setStyledText(this.subtitleView, subtitle);
         ParcelHelper.setVisible(this.subtitleView, hasSubtitle);
         ParcelHelper.setImage(this.leadingImageView, leadingImage, null, null, null);
         ButtonStyleAdapter.setStyledText(this.titleView, title);
         ParcelHelper.setVisible(this.primaryIconView, hasPrimaryIcon);
         ParcelHelper.setImage(this.primaryIconView, primaryIcon, null, null, null);
         ParcelHelper.setVisible(this.secondaryIconView, hasSecondaryIcon);
         ParcelHelper.setImage(this.secondaryIconView, secondaryIcon, null, null, null);
      }

      // Only invalidation, which the constructor triggers, attaches the listener, so it is set
      // once per binding.
      if((dirtyFlags & 2L) != 0L) {
         this.rootLayout.setOnClickListener(this.clickListener);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Only id 5, the holder, is accepted; any other id returns false.
      if(5 == variableId) {
         this.holder = (SwipeElementHolder)variable;
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(5);
         super.requestRebind();
         return true;
      } else {
         return false;
      }
   }
}
