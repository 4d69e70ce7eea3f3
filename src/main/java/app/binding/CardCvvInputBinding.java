/*
 * Binds one CVV entry step: the step number, an indicator view, the title taken from the progress
 * step, and the text input's focus and text-change listeners. setVariable and setStepData record
 * what changed as a dirty bit and request a rebind; executeBindings then recomputes only the views
 * whose bits are set. The step's active ObservableBoolean is registered as local field 0, so
 * flipping it comes back through onFieldChange as bit 1 and refreshes only the index view's
 * enabled state.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import hr.telleza.services.ae.core.ui.android.model.CardCVVProgressStep;
import hr.telleza.services.ae.core.ui.android.model.ProgressStep;

import kotlin.jvm.functions.Function1;

import pinentry.CardInputViewModel;
import pinentry.PinEntryViewModel;

import adapters.ParcelHelper;

public final class CardCvvInputBinding extends CardCvvBindingBase {
   /**
    * Reused across rebinds; only its viewModel is replaced with the current step data, so the
    * input keeps one listener instance.
    */
   public FocusChangeListener focusListener;
   /**
    * Bits: 1 active flag changed, 2 progress step set, 4 step data set, 8 full invalidation. The
    * constructor's invalidateAll overwrites this initial value with 8.
    */
   public long dirtyFlags = -1L;
   public final View indicatorView;

   public CardCvvInputBinding(DataBindingComponent component, View[] views) {
      this(component, views, ViewDataBinding.mapBindings(component, views, 5, null, null));
   }

   private CardCvvInputBinding(DataBindingComponent component, View[] views, Object[] bindings) {
      super(component, views[0], (View)bindings[2], (EditText)bindings[4], (TextView)bindings[3], (TextView)bindings[0]);
      this.lineView.setTag(null);
      this.cvvInput.setTag(null);
      this.titleView.setTag(null);
      this.indicatorView = (View)bindings[1];
      this.indicatorView.setTag(null);
      this.indexView.setTag(null);
      this.setRootTag(views);
      this.invalidateAll();
   }

   public final void setStepData(PinEntryViewModel stepData) {
      this.stepData = stepData;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(10);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ProgressStep progressStep = this.progressStep;
      PinEntryViewModel stepData = this.stepData;
      // Mask 10 is bits 2 and 8, and mask 13 is bits 1, 4 and 8, so a change of only the active
      // flag skips the title and listener work.
      long titleChanged = 10L & dirtyFlags;
      ObservableBoolean active = null;
      Function1 afterTextChanged = null;
      String title = titleChanged != 0L && progressStep != null ? progressStep.getTitle() : null;
      long stepChanged = 13L & dirtyFlags;
      boolean indicatorVisible = false;
      FocusChangeListener focusListener;
      String indexText;
      boolean indexEnabled;
      if(stepChanged != 0L) {
         // Mask 12 (step data or invalidation) gates recomputing the listeners, indicator
         // visibility and index text.
         if((dirtyFlags & 12L) != 0L) {
            int index;
            boolean last;
            if(stepData != null) {
               // The step data must be a CardInputViewModel here; another PinEntryViewModel
               // subtype would fail this cast.
               CardInputViewModel inputViewModel = (CardInputViewModel)stepData;
               index = inputViewModel.getIndex();
               last = inputViewModel.last;
               focusListener = this.focusListener;
               if(focusListener == null) {
                  focusListener = new FocusChangeListener(0);
                  this.focusListener = focusListener;
               }

               focusListener.viewModel = stepData;
               afterTextChanged = stepData.getAfterTextChanged();
            } else {
               focusListener = null;
               afterTextChanged = null;
               last = false;
               index = 0;
            }

            // steps are shown one-based
            index++;
            // The indicator is hidden on the last step. Example: index 0 and not last gives the
            // text "1" with the indicator visible; null step data gives the same, since last stays
            // false and index 0.
            indicatorVisible = !last;
            indexText = String.valueOf(index);
         } else {
            indexText = null;
            focusListener = null;
            afterTextChanged = null;
            indicatorVisible = false;
         }

         if(stepData != null) {
            active = ((CardInputViewModel)stepData).active;
         }

         // Registered on every step rebind, so later flips of the current step's active flag reach
         // onFieldChange as local field 0.
         this.updateRegistration(0, active);
         boolean enabled = false;
         if(active != null) {
            enabled = active.get();
         }

         indexEnabled = enabled;
      } else {
         indexText = null;
         focusListener = null;
         indexEnabled = false;
      }

      if((dirtyFlags & 12L) != 0L) {
         ParcelHelper.setAfterTextChanged(this.cvvInput, afterTextChanged);
         this.cvvInput.setOnFocusChangeListener(focusListener);
         ParcelHelper.setVisible(this.indicatorView, indicatorVisible);
         TextViewBindingAdapter.setText(this.indexView, indexText);
      }

      if(titleChanged != 0L) {
         TextViewBindingAdapter.setText(this.titleView, title);
      }

      // Also runs when only bit 1 is set, which is how a change of the active flag reaches the
      // view.
      if(stepChanged != 0L) {
         this.indexView.setEnabled(indexEnabled);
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
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only local field 0, the active flag, is observed, and only field id 0, the data binding id
      // for any change of the observable, marks it dirty.
      if(localFieldId != 0) {
         return false;
      }

      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Id 12 stores the progress step directly, id 10 goes through setStepData, and any other id
      // returns false.
      if(12 == variableId) {
         this.progressStep = (CardCVVProgressStep)variable;
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         this.notifyPropertyChanged(12);
         super.requestRebind();
      } else {
         if(10 != variableId) {
            return false;
         }

         this.setStepData((PinEntryViewModel)variable);
      }

      return true;
   }
}
