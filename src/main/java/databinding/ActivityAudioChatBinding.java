package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.virtualbranch.widget.ItemVirtualbranchButton;

/**
 * activity_audio_chat: the agent's name and the speaker and mute toggles. Variable 13 is the view model;
 * no view binds it.
 */
public abstract class ActivityAudioChatBinding extends ViewDataBinding {

  @NonNull
  public final TextView agentName;

  @NonNull
  public final ItemVirtualbranchButton speakerSwitch;

  @NonNull
  public final ItemVirtualbranchButton muteSwitch;

  public ActivityAudioChatBinding(Object _bindingComponent, View _root, TextView agentName,
      ItemVirtualbranchButton speakerSwitch, ItemVirtualbranchButton muteSwitch) {
    super(_bindingComponent, _root, 0);
    this.agentName = agentName;
    this.speakerSwitch = speakerSwitch;
    this.muteSwitch = muteSwitch;
  }
}
