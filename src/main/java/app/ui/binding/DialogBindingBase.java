/*
 * Base binding for a dialog layout that exposes the title and message TextViews as fields;
 * subclasses supply both views and pass zero observed fields to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBindingBase extends ViewDataBinding {
    public static final int MIN_ID = 0;
    public final TextView messageView;
    public final TextView titleView;

    public DialogBindingBase(Object bindingComponent, View root, TextView messageView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.messageView = messageView;
    }
}
