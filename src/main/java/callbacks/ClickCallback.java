package callbacks;

import android.view.View;

/** Generated-binding click callback: the binding handles the click of its view {@code sourceId}. */
public interface ClickCallback {
    void _internalCallbackOnClick(int sourceId, View view);
}
