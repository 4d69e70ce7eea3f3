package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A sent chat message: its text. The holder (variable 5) fills it.
 */
public abstract class SentMessageBinding extends ViewDataBinding {

  @NonNull
  public final TextView messageText;

  public SentMessageBinding(Object _bindingComponent, View _root, TextView messageText) {
    super(_bindingComponent, _root, 0);
    this.messageText = messageText;
  }
}
