/*
 * Base binding of an action menu, holding a LinearLayout container and a title view, both fixed at
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionMenuBinding extends ViewDataBinding {
    public final LinearLayout actionsContainer;
    public final TextView title;

    public ActionMenuBinding(Object bindingComponent, View root, LinearLayout actionsContainer, TextView title) {
        super(bindingComponent, root, 0);
        this.actionsContainer = actionsContainer;
        this.title = title;
    }
}
