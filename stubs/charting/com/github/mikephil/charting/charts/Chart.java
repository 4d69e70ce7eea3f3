// Stand-in for the charting library (not served): Chart, the chart View: data, highlights, marker, touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** The app's chart code reads the fields below under their minified one-letter names. */
public abstract class Chart<T extends ChartData<? extends DataSet>> extends View {

    /** the data */
    protected T b;
    /** the x axis */
    protected XAxis i;
    /** the legend renderer */
    protected LegendRenderer q;
    /** the data renderer */
    protected DataRenderer r;
    /** size and content area */
    protected ViewPortHandler L;
    /** the animation phase */
    protected ChartAnimator M;
    /** the highlighted values, null for none */
    protected Highlight[] S;
    /** whether markers are drawn */
    protected boolean U = true;
    /** the marker */
    protected IMarker V;

    private boolean mTouchEnabled = true;
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        g();
    }

    /** init: viewport, animator, x axis and legend; subclasses add their axes and renderer */
    protected void g() {
        L = new ViewPortHandler();
        M = new ChartAnimator(animation -> postInvalidate());
        i = new XAxis();
        q = new LegendRenderer(L, this);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** recomputes what depends on the data and size (axes, content area) */
    public abstract void notifyDataSetChanged();

    /** the entry nearest to a touch point, or null */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    public void setData(T data) {
        b = data;
        S = null;
        notifyDataSetChanged();
    }

    public T getData() { return b; }

    public XAxis getXAxis() { return i; }

    public ViewPortHandler getViewPortHandler() { return L; }

    public ChartAnimator getAnimator() { return M; }

    public DataRenderer getRenderer() { return r; }

    public void setRenderer(DataRenderer renderer) { r = renderer; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public void setMarker(IMarker marker) {
        V = marker;
        if (marker instanceof MarkerView) ((MarkerView) marker).setChartView(this);
    }

    public Highlight[] getHighlighted() { return S; }

    /** null or empty clears the highlight */
    public void highlightValues(Highlight[] highlights) {
        S = highlights;
        invalidate();
    }

    /** valuesToHighlight */
    public boolean j() {
        return S != null && S.length > 0 && S[0] != null;
    }

    /** a touch highlights the nearest entry; lifting the finger is a click */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || b == null) return super.onTouchEvent(event);
        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
        highlightValues(h == null ? null : new Highlight[] {h});
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        L.setChartDimens(w, h);
        notifyDataSetChanged();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /** Without data only a notice is drawn; subclasses draw the chart. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (b != null) return;
        canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mInfoPaint);
    }

    /** drawDescription: the app sets no description text, so there is none to draw */
    protected void b(Canvas canvas) {
    }

    /** drawMarkers: the marker over each highlighted value, where the renderer drew the highlight */
    protected void c(Canvas canvas) {
        if (V == null || !U || !j()) return;
        for (Highlight h : S) {
            Entry e = b.e(h);
            if (e == null) continue;
            V.a(e, h);
            V.draw(canvas, h.h, h.getDrawY());
        }
    }
}
