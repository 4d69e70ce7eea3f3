/*
 * Maps binding variable ids 0 to 14 to their names in a SparseArray sized for exactly those 15
 * entries. Id 0 is "_all", and get returns null for any id not put here.
 */
package app.databinding;

import android.util.SparseArray;

public abstract class BindingVariables {
    public static final SparseArray<String> variableNames = new SparseArray<>(15);

    static {
        variableNames.put(0, "_all");
        variableNames.put(1, "action");
        variableNames.put(2, "cardViewPage");
        variableNames.put(3, "chartData");
        variableNames.put(4, "fileName");
        variableNames.put(5, "holder");
        variableNames.put(6, "item");
        variableNames.put(7, "overlayMessageMarginEnd");
        variableNames.put(8, "pinError");
        variableNames.put(9, "poiItem");
        variableNames.put(10, "presenter");
        variableNames.put(11, "productViewPage");
        variableNames.put(12, "progressStep");
        variableNames.put(13, "viewModel");
        variableNames.put(14, "viewPageOverlay");
    }
}
