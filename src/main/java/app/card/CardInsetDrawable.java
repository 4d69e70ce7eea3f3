/*
 * An InsetDrawable that reports no minimum width or height (-1) and no padding, so its insets move
 * where the wrapped drawable draws but add nothing to the size or padding it reports.
 */
package app.card;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CardInsetDrawable extends InsetDrawable {
    public CardInsetDrawable(@Nullable Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        super(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    @Override
    public int getMinimumHeight() {
        return -1;
    }

    @Override
    public int getMinimumWidth() {
        return -1;
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        return false;
    }
}
