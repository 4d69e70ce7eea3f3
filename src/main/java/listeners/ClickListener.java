package listeners;

import android.view.View;

import callbacks.ClickCallback;

/** Generated-binding click listener: hands a click on view {@code sourceId} to its binding. */
public final class ClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;
    final int mKind;

    public ClickListener(int sourceId, int kind, ClickCallback listener) {
        mSourceId = sourceId;
        mKind = kind;
        mListener = listener;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
