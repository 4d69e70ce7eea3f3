/*
 * Abstract base holding the keyboard layout's ten digit buttons and three image buttons as public
 * fields, plus the keyboard variable set through an abstract setter. The zero passed to the
 * superclass reserves no observed-field slot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.widget.keyboard.CustomKeyboard;

/** The bound keys of view_custom_keyboard and its variable keyboard (10). */
public abstract class CustomKeyboardBindingBase extends ViewDataBinding {
  /**
   * Each field is assigned from the constructor parameter of the same name. They are final, so a
   * subclass cannot swap a view later.
   */
  public final Button digit0Button;
  public final Button digit1Button;
  public final Button digit2Button;
  public final Button digit3Button;
  public final Button digit4Button;
  public final Button digit5Button;
  public final Button digit6Button;
  public final Button digit7Button;
  public final Button digit8Button;
  public final Button digit9Button;
  /**
   * The constructor takes these three in the order 10, 9, 12, not in numeric order, so callers
   * must match that sequence.
   */
  public final ImageButton iconButton10;
  public final ImageButton iconButton9;
  public final ImageButton iconButton12;
  /**
   * Protected and null until a subclass assigns it; the setter is abstract here.
   */
  protected CustomKeyboard keyboard;

  protected CustomKeyboardBindingBase(Object bindingComponent, View root, Button digit0Button, Button digit1Button,
      Button digit2Button, Button digit3Button, Button digit4Button, Button digit5Button, Button digit6Button,
      Button digit7Button, Button digit8Button, Button digit9Button, ImageButton iconButton10, ImageButton iconButton9,
      ImageButton iconButton12) {
    super(bindingComponent, root, 0);
    this.digit0Button = digit0Button;
    this.digit1Button = digit1Button;
    this.digit2Button = digit2Button;
    this.digit3Button = digit3Button;
    this.digit4Button = digit4Button;
    this.digit5Button = digit5Button;
    this.digit6Button = digit6Button;
    this.digit7Button = digit7Button;
    this.digit8Button = digit8Button;
    this.digit9Button = digit9Button;
    this.iconButton10 = iconButton10;
    this.iconButton9 = iconButton9;
    this.iconButton12 = iconButton12;
  }

  public abstract void setKeyboard(CustomKeyboard keyboard);
}
