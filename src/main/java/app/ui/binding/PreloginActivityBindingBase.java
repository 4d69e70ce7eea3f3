/*
 * Base binding for the prelogin screen. It holds the page indicator, the ViewPager2 of messages,
 * the title, subtitle and welcome texts, the options FlexboxLayout and the action button, plus the
 * PreloginActivityViewModel variable that the subclass reads when binding. The views are final and
 * set once in the constructor, while viewModel is mutable and starts null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;

import hr.telleza.android.core.ui.prelogin.viewmodel.PreloginActivityViewModel;
import hr.telleza.android.core.ui.widget.CirclePageIndicator;

public abstract class PreloginActivityBindingBase extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final CirclePageIndicator pageIndicator;
    public final ViewPager2 messages;
    /**
     * Set through PreloginActivityBindingImpl.setVariable; while it is null, page callbacks are
     * bound as null and clicks do nothing.
     */
    public PreloginActivityViewModel viewModel;
    public final TextView titleView;
    public final FlexboxLayout optionsLayout;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView welcomeView;

    public PreloginActivityBindingBase(Object bindingComponent, View root, CirclePageIndicator pageIndicator, TextView titleView, 
                                          AppCompatButton actionButton, ViewPager2 pager, AppCompatTextView subtitleView, 
                                          FlexboxLayout optionsLayout, AppCompatTextView welcomeView) {
        super(bindingComponent, root, 0);
        this.pageIndicator = pageIndicator;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.messages = pager;
        this.subtitleView = subtitleView;
        this.optionsLayout = optionsLayout;
        this.welcomeView = welcomeView;
    }
}
