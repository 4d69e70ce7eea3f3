package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A received chat message: its text. The holder (variable 5) fills it.
 */
public abstract class ReceivedMessageBinding extends ViewDataBinding {

  @NonNull
  public final TextView messageText;

  public ReceivedMessageBinding(Object _bindingComponent, View _root, TextView messageText) {
    super(_bindingComponent, _root, 0);
    this.messageText = messageText;
  }
}
