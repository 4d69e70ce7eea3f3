/*
 * Base of the generated binding for the text chat queue screen, holding its two texts and its
 * button in final fields set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * fragment_text_chat_waiting: the place in the text chat's queue, the expected wait and the disconnect button.
 */
public abstract class TextChatWaitingBinding extends ViewDataBinding {

  @NonNull
  public final TextView waitingLineText;

  @NonNull
  public final TextView waitingTimeText;

  @NonNull
  public final Button disconnectButton;

  public TextChatWaitingBinding(Object _bindingComponent, View _root, TextView waitingLineText,
      TextView waitingTimeText, Button disconnectButton) {
    // The count of observable fields is zero because this binding declares no variables, so
    // ViewDataBinding observes nothing for it.
    super(_bindingComponent, _root, 0);
    this.waitingLineText = waitingLineText;
    this.waitingTimeText = waitingTimeText;
    this.disconnectButton = disconnectButton;
  }
}
