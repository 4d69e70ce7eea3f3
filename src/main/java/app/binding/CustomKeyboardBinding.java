package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.keyboard.KeyboardClickListener;

import hr.telleza.android.core.ui.widget.keyboard.CustomKeyboard;

import java.util.List;

/**
 * Binds a CustomKeyboard to ten digit buttons and three icon buttons. One shared listener handles
 * every click.
 */
public final class CustomKeyboardBinding extends CustomKeyboardBindingBase {

  public KeyboardClickListener mKeyboardListener;
  /**
   * -1 has all bits set, so everything is pending until invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = -1L;

  public CustomKeyboardBinding(DataBindingComponent bindingComponent, View[] roots) {
    // The layout has several roots. Thirteen slots are mapped, one per button.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 13, null, null));
  }

  private CustomKeyboardBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], (Button) bindings[11], (Button) bindings[0], (Button) bindings[1],
        (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (Button) bindings[5],
        (Button) bindings[6], (Button) bindings[7], (Button) bindings[8], (ImageButton) bindings[10],
        (ImageButton) bindings[9], (ImageButton) bindings[12]);
    this.digit0Button.setTag(null);
    this.digit1Button.setTag(null);
    this.digit2Button.setTag(null);
    this.digit3Button.setTag(null);
    this.digit4Button.setTag(null);
    this.digit5Button.setTag(null);
    this.digit6Button.setTag(null);
    this.digit7Button.setTag(null);
    this.digit8Button.setTag(null);
    this.digit9Button.setTag(null);
    this.iconButton10.setTag(null);
    this.iconButton9.setTag(null);
    this.iconButton12.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 means full invalidation and 0x1 a new keyboard. Both fall inside the 0x3 mask in
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 10 is the keyboard. Any other id is rejected.
    if (10 == variableId) {
      setKeyboard((CustomKeyboard) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setKeyboard(@Nullable CustomKeyboard Keyboard) {
    this.keyboard = Keyboard;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never cause a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With no keyboard every button gets a null listener. Every digit text comes out null, because
    // getFromList returns null for a null list.
    KeyboardClickListener keyboardListener = null;
    List<String> keyboardKeyboardNumbers = null;
    CustomKeyboard keyboard = this.keyboard;

    if ((dirtyFlags & 0x3L) != 0) {
        if (keyboard != null) {
            // read keyboard.getKeyboardNumbers()
            keyboardKeyboardNumbers = keyboard.getKeyboardNumbers();
            // The listener instance is reused and only retargeted at the current keyboard.
            keyboardListener = mKeyboardListener;
            if (keyboardListener == null) {
                keyboardListener = new KeyboardClickListener();
                mKeyboardListener = keyboardListener;
            }
            keyboardListener.target = keyboard;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.digit0Button.setOnClickListener(keyboardListener);
        // Digit button i shows entry i of the list. A list starting with "7" puts 7 on
        // digit0Button, and a list of four entries leaves digits 4 to 9 blank.
        TextViewBindingAdapter.setText(this.digit0Button, ViewDataBinding.getFromList(keyboardKeyboardNumbers, 0));
        this.digit1Button.setOnClickListener(keyboardListener);
        TextViewBindingAdapter.setText(this.digit1Button, ViewDataBinding.getFromList(keyboardKeyboardNumbers, 1));
        this.digit2Button.setOnClickListener(keyboardListener);
        TextViewBindingAdapter.setText(this.digit2Button, ViewDataBinding.getFromList(keyboardKeyboardNumbers, 2));
        this.digit3Button.setOnClickListener(keyboardListener);
        TextViewBindingAdapter.setText(this.digit3Button, ViewDataBinding.getFromList(keyboardKeyboardNumbers, 3));
        this.digit4Button.setOnClickListener(keyboardListener);
        TextViewBindingAdapter.setText(this.digit4Button, ViewDataBinding.getFromList(keyboardKeyboardNumbers, 4));
        this.digit5Button.setOnClickListener(keyboardListener);
        TextViewBindingAdapter.setText(this.digit5Button, ViewDataBinding.getFromList(keyboardKeyboardNumbers, 5));
        this.digit6Button.setOnClickListener(keyboardListener);
        TextViewBindingAdapter.setText(this.digit6Button, ViewDataBinding.getFromList(keyboardKeyboardNumbers, 6));
        this.digit7Button.setOnClickListener(keyboardListener);
        TextViewBindingAdapter.setText(this.digit7Button, ViewDataBinding.getFromList(keyboardKeyboardNumbers, 7));
        this.digit8Button.setOnClickListener(keyboardListener);
        TextViewBindingAdapter.setText(this.digit8Button, ViewDataBinding.getFromList(keyboardKeyboardNumbers, 8));
        this.digit9Button.setOnClickListener(keyboardListener);
        TextViewBindingAdapter.setText(this.digit9Button, ViewDataBinding.getFromList(keyboardKeyboardNumbers, 9));
        // Icon buttons get the click listener but no text.
        this.iconButton10.setOnClickListener(keyboardListener);
        this.iconButton9.setOnClickListener(keyboardListener);
        this.iconButton12.setOnClickListener(keyboardListener);
    }
  }
}
