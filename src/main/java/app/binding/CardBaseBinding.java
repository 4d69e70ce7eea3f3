package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for card layouts that expose no child views and no observed fields.
 */
public abstract class CardBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_STATE = 0;

  public CardBaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
