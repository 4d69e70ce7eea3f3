/*
 * Base of the generated binding for the video call screen. The constructor stores the two WebRTC
 * surface renderers, the two toggle buttons and the action button in final fields. The view model
 * sits in a protected field without accessors.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import hr.telleza.android.core.ui.virtualbranch.video.VideoChatViewModel;
import hr.telleza.android.core.ui.virtualbranch.widget.ItemVirtualbranchButton;

import org.webrtc.SurfaceViewRenderer;

/**
 * activity_video_chat: the agent's and the own video, the camera and microphone toggles and the hang-up
 * button. Variable 13 is the view model.
 */
public abstract class VideoChatBindingBase extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView actionButton;

  @NonNull
  public final ItemVirtualbranchButton microphoneButton;

  @NonNull
  public final ItemVirtualbranchButton cameraButton;

  @NonNull
  public final SurfaceViewRenderer localRenderer;

  @NonNull
  public final SurfaceViewRenderer remoteRenderer;

  protected VideoChatViewModel viewModel;

  public VideoChatBindingBase(Object _bindingComponent, View _root, AppCompatImageView actionButton,
      ItemVirtualbranchButton microphoneButton, ItemVirtualbranchButton cameraButton,
      SurfaceViewRenderer localRenderer, SurfaceViewRenderer remoteRenderer) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.microphoneButton = microphoneButton;
    this.cameraButton = cameraButton;
    this.localRenderer = localRenderer;
    this.remoteRenderer = remoteRenderer;
  }
}
