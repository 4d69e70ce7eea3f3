/*
 * Builds the drawables behind a MaterialCardView and keeps them in step: the shaped background, a
 * lazily built checked layer of ripple, checked background and icon, and the inset wrappers
 * installed on the view. The constructor reads the style, applies an optional uniform corner size
 * and then calls setShapeAppearance, which pushes one shape model to each shaped drawable that
 * exists. getMaxInset, wrapWithInset and updateContentPadding read that model, so it must be set
 * first. Corner insets come from getEdgeInset per corner type, and updateBackground installs the
 * inset-wrapped background and foreground on the view.
 */
package app.card;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.graphics.DrawableTint;
import app.res.Styleables;
import app.ripple.RippleSupport;
import app.shape.ShapeModelBuilder;
import app.ui.helpers.CutCorner;
import app.ui.helpers.RoundedCorner;
import app.ui.helpers.ShapeModel;
import app.ui.helpers.ShapedDrawable;

import rs.telleza.android.ae.adriatic.R;

import sc.PoiSorter;

public final class CardHelper {

    /**
     * About 0.7071. A rounded corner's arc at 45 degrees lies radius × (1 − cos45) in from each
     * edge, which is the inset getEdgeInset and updateContentPadding use.
     */
    public static final double cos45 = Math.cos(Math.toRadians(45.0));

    public final MaterialCardView cardView;

    public final ShapedDrawable cardBackground;

    public final ShapedDrawable checkedBackground;

    /**
     * Only read here, by updateContentPadding, as the base padding that each side is shifted from;
     * all four sides start at 0.
     */
    public final Rect contentBounds = new Rect();

    @Nullable public ShapeModel shapeAppearanceModel;

    @Nullable public Drawable foregroundDrawable;

    @Nullable public Drawable checkedIcon;
    public int checkedIconSize;
    public int checkedIconMargin;

    @Nullable public ColorStateList rippleColor;
    @Nullable public ColorStateList checkedIconTint;
    @Nullable public RippleDrawable rippleDrawable;
    @Nullable public LayerDrawable checkedLayer;
    @Nullable public ShapedDrawable rippleShape;

    public int strokeWidth;
    @Nullable public ColorStateList strokeColor;

    public boolean dirty;
    /**
     * When true, updateBackground leaves the view's background alone and only replaces the
     * foreground.
     */
    public boolean foregroundSet = false;

    public CardHelper(@NonNull MaterialCardView cardView, AttributeSet attrs) {
        this.cardView = cardView;
        int defStyleAttr=R.attr.materialCardViewStyle;
        int defStyleRes=R.style.Widget_MaterialComponents_CardView;
        this.cardBackground = new ShapedDrawable(cardView.getContext(), attrs, defStyleAttr, defStyleRes);
        this.cardBackground.initialize(cardView.getContext());
        this.cardBackground.applyDefaults();
        ShapeModel shapeAppearanceModel = this.cardBackground.drawableState.shapeModel;
         // Throws a NullPointerException here if the background has no shape model, before the
         // builder is handed one.
         shapeAppearanceModel.getClass();
        ShapeModelBuilder builder = new ShapeModelBuilder(shapeAppearanceModel);
        TypedArray a =     cardView.getContext().obtainStyledAttributes(attrs, Styleables.cardView, defStyleAttr,R.style.CardView);
        // When index 3 of Styleables.cardView has a value, it is read as a dimension and applied
        // to all four corners; otherwise the builder keeps the corner sizes copied from the
        // background's model.
        if (a.hasValue(3)) {
            builder.setAllCornerSizes(a.getDimension(3, 0));
        }
        // Created before setShapeAppearance runs, so it takes the same shape. rippleShape is still
        // null at this point and is skipped.
        checkedBackground = new ShapedDrawable();
        setShapeAppearance(new ShapeModel(builder));
        // The TypedArray is recycled only after its last read.
        a.recycle();
    }



    /**
     * Returns how far a corner eats into the straight edge. For a RoundedCorner of size 16 it
     * returns 16 × (1 − 0.7071) ≈ 4.69. For a CutCorner of size 16 it returns 8. Any other
     * treatment, including null, returns 0.
     */
    public static float getEdgeInset(PoiSorter cornerTreatment, float cornerSize) {
        if (cornerTreatment instanceof RoundedCorner) {
            return (float) (cornerSize * (1.0 - cos45));
        } else if (cornerTreatment instanceof CutCorner) {
            return cornerSize / 2;
        }
        return 0;
    }

    /**
     * Takes the largest edge inset over the four corners. Each corner's type comes from
     * shapeAppearanceModel, but its size is measured from the background drawable's own shape
     * model against that drawable's current bounds. It needs shapeAppearanceModel to be non-null,
     * which the constructor ensures.
     */
    public final float getMaxInset() {
        ShapeModel model = shapeAppearanceModel;
        return Math.max(
                Math.max(
                        getEdgeInset(model.topLeftCorner, cardBackground.getTopLeftCornerSize()),
                        getEdgeInset(model.topRightCorner,
                                cardBackground.drawableState.shapeModel.topRightCornerSize
                                        .getCornerSize(cardBackground.getBoundsRect()))),
                Math.max(
                        getEdgeInset(model.bottomRightCorner,
                                cardBackground.drawableState.shapeModel.bottomRightCornerSize
                                        .getCornerSize(cardBackground.getBoundsRect())),
                        getEdgeInset(model.bottomLeftCorner,
                                cardBackground.drawableState.shapeModel.bottomLeftCornerSize
                                        .getCornerSize(cardBackground.getBoundsRect()))));
    }

    /**
     * Builds the ripple and the layer only on the first call and returns the same layer
     * afterwards. The ripple takes rippleColor and the shape model as they are at that moment.
     */
    public final LayerDrawable createCheckedLayer() {
        if (rippleDrawable == null) {
            // reads the shared ripple state set; the value itself is not used
            int[] states = RippleSupport.states;
            rippleShape = new ShapedDrawable(shapeAppearanceModel);
            rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
        }

        if (checkedLayer == null) {
            // The layer order is ripple at the bottom, then the checked background, then the icon
            // on top.
            checkedLayer =
                    new LayerDrawable(new Drawable[] {rippleDrawable, checkedBackground, checkedIcon});
            // Layer 2 is the icon. Giving it this id lets setCheckedIcon swap the icon later
            // without rebuilding the layer.
            checkedLayer.setId(2, R.ViewIds.mtrl_card_checked_layer_id);
        }

        return checkedLayer;
    }


    public final CardInsetDrawable wrapWithInset(Drawable drawable) {
        int horizontalInsetDifference = 0;
        int verticalInsetDifference = 0;
        // Without compat padding all insets stay 0. With it, the vertical inset uses 1.5 × max
        // elevation and the horizontal inset uses 1 ×. For elevation 4 and no corner padding this
        // gives 6 and 4; adding a max inset of 2.93 gives ceil(8.93) = 9 and ceil(6.93) = 7.
        if (this.cardView.getUseCompatPadding()) {
            verticalInsetDifference =
                    (int)
                            Math.ceil(
                                    cardView.getMaxCardElevation() * 1.5f + (shouldAddPadding() ? getMaxInset() : 0));
            horizontalInsetDifference =
                    (int) Math.ceil(cardView.getMaxCardElevation() + (shouldAddPadding() ? getMaxInset() : 0));
        }
        return new CardInsetDrawable(drawable, horizontalInsetDifference, verticalInsetDifference,
                horizontalInsetDifference, verticalInsetDifference);
    }

    public final void setCheckedIcon(@Nullable Drawable checkedIcon) {
        this.checkedIcon = checkedIcon;
        if (checkedIcon != null) {
            // mutate() gives this icon its own state, so the tint and alpha set below do not
            // change other users of the same drawable.
            this.checkedIcon = checkedIcon.mutate();
            DrawableTint.setTintList(this.checkedIcon, checkedIconTint);
            boolean checked = cardView.isChecked();
            Drawable icon = this.checkedIcon;
            if (icon != null) {
                // The icon stays in the layer and is shown or hidden only through alpha: fully
                // opaque when checked, fully transparent otherwise.
                icon.setAlpha(checked ?255 : 0);
            }
        }

        // Updates an already built layer; if none exists yet, createCheckedLayer picks up the new
        // icon when it runs.
        if (checkedLayer != null) {
            checkedLayer.setDrawableByLayerId(R.ViewIds.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    public final void setShapeAppearance(ShapeModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;

        cardBackground.setShapeAppearanceModel(shapeAppearanceModel);
        // Shadow bitmap drawing is turned on only when the new shape is not a round rect.
        cardBackground.shadowBitmapDrawingEnabled = !cardBackground.isRoundRect();
        if (checkedBackground != null) {
            checkedBackground.setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (rippleShape != null) {
            rippleShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }
    
    /**
     * True only when all three hold: corner overlap prevention, a round-rect background and compat
     * padding.
     */
    public final boolean shouldAddPadding() {
        return cardView.getPreventCornerOverlap() && cardBackground.isRoundRect() && cardView.getUseCompatPadding();
    }

    public final void updateContentPadding() {
        // The corner inset is added when overlap is prevented and the shape is not a round rect,
        // or when shouldAddPadding holds. The part of a rounded corner that the view's own radius
        // already covers is then subtracted. Example: overlap prevented, compat padding, round
        // rect, radius 16 with rounded corners of 16 gives 4.69 − 4.69 = 0. The int cast truncates
        // toward zero.
        int contentPaddingShift =
                (int)
                        ((cardView.getPreventCornerOverlap() && !cardBackground.isRoundRect() || shouldAddPadding()
                                ? getMaxInset()
                                : 0)
                                - (cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding()
                                ? (float) ((1 - cos45) * cardView.getCardViewRadius())
                                : 0));
        // The same shift is added to all four sides of contentBounds.
        cardView.setAncestorContentPadding(
                contentBounds.left + contentPaddingShift,
                contentBounds.top + contentPaddingShift,
                contentBounds.right + contentPaddingShift,
                contentBounds.bottom + contentPaddingShift);
    }

    public final void updateBackground() {
        if (!foregroundSet) {
            cardView.setBackgroundInternal(wrapWithInset(cardBackground));
        }
        // The foreground is replaced on every call, even when foregroundDrawable is null, since
        // CardInsetDrawable accepts a null drawable.
        cardView.setForeground(wrapWithInset(foregroundDrawable));
    }


}
