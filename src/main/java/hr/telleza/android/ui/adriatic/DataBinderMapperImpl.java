/*
 * Creates data binding objects for this module's prelogin activity and alert dialog layouts and
 * lists the mappers of the libraries it depends on. A layout resource ID is first translated
 * through layoutIds into a local constant. The root view's tag then decides whether the matching
 * binding class is built or an exception is thrown.
 */
package hr.telleza.android.ui.adriatic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.DialogBindingImpl;
import app.ui.binding.PreloginActivityBindingImpl;

import java.util.ArrayList;
import java.util.List;

import app.databinding.BindingLayoutIds;
import app.databinding.BindingVariables;

import rs.telleza.android.ae.adriatic.R;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource IDs; keys that are absent read back as 0, which the lookups treat
     * as a layout this mapper does not handle.
     */
    public static final SparseIntArray layoutIds;
    private static final int LAYOUT_ACTIVITYPRELOGIN = 1;
    private static final int LAYOUT_DIALOGALERT = 2;

    static {
        layoutIds = new SparseIntArray(2);
        layoutIds.put(R.layout.activity_prelogin, LAYOUT_ACTIVITYPRELOGIN);
        layoutIds.put(R.layout.dialog_alert, LAYOUT_DIALOGALERT);
    }

    @NonNull
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns the mappers of the three dependent modules, so layouts defined there are
        // resolved through them as well.
        final var arrayList = new ArrayList<DataBinderMapper>(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new hr.telleza.android.ae.core.DataBinderMapperImpl());
        arrayList.add(new hr.telleza.android.core.ui.DataBinderMapperImpl());
        return arrayList;
    }

    @Nullable
    @Override
    public String convertBrIdToString(final int id) {
        return BindingVariables.variableNames.get(id);
    }

    @Nullable
    @Override
    public ViewDataBinding getDataBinder(final @NonNull DataBindingComponent component, @NonNull final View view, final int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A result of 0 means the layout is not one of the two registered here, so the method
        // falls through and returns null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch(localizedLayoutId) {
                    case LAYOUT_ACTIVITYPRELOGIN: {
                        // The tag must match the generated layout tag exactly; for example, a view
                        // tagged "layout/dialog_alert_0" passed with the prelogin layout ID throws
                        // IllegalArgumentException.
                        if("layout/activity_prelogin_0".equals(tag)) {
                            return new PreloginActivityBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for activity_prelogin is invalid. Received: " + tag);
                    }
                    case LAYOUT_DIALOGALERT: {
                        if ("layout/dialog_alert_0".equals(tag)) {
                            return new DialogBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(final String s) {
        // Null tags and unknown tags both give 0, which stands for no layout.
        if(s == null) {
            return 0;
        }
        final Integer o = BindingLayoutIds.layoutIds.get(s);
        if(o != null) {
            return o;
        }
        return 0;
    }

    @Nullable
    @Override
    public ViewDataBinding getDataBinder(@NonNull final DataBindingComponent component, @NonNull final View[] views, final int layoutId) {
        // For a registered layout, only the first view's tag is checked and a null tag throws;
        // apart from that exception, the method returns null in every case.
        if(views != null && views.length != 0 && layoutIds.get(layoutId) > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
