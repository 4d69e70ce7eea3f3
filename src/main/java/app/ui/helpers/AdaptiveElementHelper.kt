/*
 * Holds one class that implements many library callback interfaces, from Glide, Firebase,
 * Retrofit, OkHttp and Play services Tasks, mostly as pass-through, constant or no-op methods. It
 * also turns adaptive element models into their view states. The companion object holds many
 * separate instances of the class and a set of static helpers: navigator names, saved state,
 * emoji-aware text deletion, bundle clearing, default value comparison, chart legend labels and
 * encrypted byte wrapping. The only mutable state shared across calls is the navigator-name cache,
 * which getNavigatorName fills lazily. createElementView picks a view by the model's toString. It
 * tries core UI element and group types first, then core group, decorator and receiver types, and
 * builds an unknown view for any other name.
 */
package app.ui.helpers

import androidx.navigation.NavType
import androidx.navigation.Navigator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.method.TransformationMethod
import android.util.Log
import android.util.TypedValue
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.cct.internal.AutoBatchedLogRequestEncoder
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.shape.ShapePath
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.encoders.config.Configurator
import com.google.firebase.encoders.config.EncoderConfig
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.airbnb.lottie.parser.FloatParser
import com.airbnb.lottie.parser.moshi.JsonReader
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import deferred.DeferredCall
import deferred.DeferredResultDialog
import element.AEElementState
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.AEBroadcastReceiverView
import hr.telleza.android.ae.core.elementsvm.AEUnknownView
import hr.telleza.android.ae.core.elementsvm.decorators.AEDecoratorActionView
import hr.telleza.android.ae.core.elementsvm.decorators.AEDecoratorConstraintView
import hr.telleza.android.ae.core.elementsvm.decorators.AEDecoratorLongClickActionView
import hr.telleza.android.ae.core.elementsvm.decorators.AEDecoratorView
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAsyncProtectedView
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAsyncPublicView
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAsyncView
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupConstraintView
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupHorizontalView
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupValidatorView
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupVerticalView
import hr.telleza.android.core.ui.adaptive.elements.AEActionBarView
import hr.telleza.android.core.ui.adaptive.elements.AEButtonView
import hr.telleza.android.core.ui.adaptive.elements.AEClipboardObserverView
import hr.telleza.android.core.ui.adaptive.elements.AEContactsAmountSplitterView
import hr.telleza.android.core.ui.adaptive.elements.AEDigitalWalletView
import hr.telleza.android.core.ui.adaptive.elements.AEFileHolderView
import hr.telleza.android.core.ui.adaptive.elements.AEHorizontalProgressBarsView
import hr.telleza.android.core.ui.adaptive.elements.AEHorizontalProgressStepperView
import hr.telleza.android.core.ui.adaptive.elements.AEIconSelectorView
import hr.telleza.android.core.ui.adaptive.elements.AEImageView
import hr.telleza.android.core.ui.adaptive.elements.AEInputCheckboxView
import hr.telleza.android.core.ui.adaptive.elements.AEInputItemListSelectorView
import hr.telleza.android.core.ui.adaptive.elements.AEInputRadiosView
import hr.telleza.android.core.ui.adaptive.elements.AEItemActionView
import hr.telleza.android.core.ui.adaptive.elements.AELabelHTMLView
import hr.telleza.android.core.ui.adaptive.elements.AELabelTimerView
import hr.telleza.android.core.ui.adaptive.elements.AELabelView
import hr.telleza.android.core.ui.adaptive.elements.AENotificationView
import hr.telleza.android.core.ui.adaptive.elements.AEPromoBannerView
import hr.telleza.android.core.ui.adaptive.elements.AEPromoMessageView
import hr.telleza.android.core.ui.adaptive.elements.AESegmentedInputTextView
import hr.telleza.android.core.ui.adaptive.elements.AESeparatorView
import hr.telleza.android.core.ui.adaptive.elements.AESliderView
import hr.telleza.android.core.ui.adaptive.elements.AESwipeViewPagerView
import hr.telleza.android.core.ui.adaptive.elements.AEToolbarView
import hr.telleza.android.core.ui.adaptive.elements.AEValueHolderView
import hr.telleza.android.core.ui.adaptive.elements.AEWebViewView
import hr.telleza.android.core.ui.adaptive.elements.chart.AEChartView
import hr.telleza.android.core.ui.adaptive.elements.exchangerates.AEExchangeRateListView
import hr.telleza.android.core.ui.adaptive.elements.groups.AEGroupCollapsibleDetailsView
import hr.telleza.android.core.ui.adaptive.elements.groups.AEGroupCollapsibleSettingsView
import hr.telleza.android.core.ui.adaptive.elements.groups.AEGroupCoreUiAsyncView
import hr.telleza.android.core.ui.adaptive.elements.groups.AEGroupElevatedFooterView
import hr.telleza.android.core.ui.adaptive.elements.groups.AEGroupRoundedView
import hr.telleza.android.core.ui.adaptive.elements.groups.AEGroupTabsView
import hr.telleza.android.core.ui.adaptive.elements.input.AEBBANInputTextView
import hr.telleza.android.core.ui.adaptive.elements.input.AEInputDateSelectorView
import hr.telleza.android.core.ui.adaptive.elements.input.AEInputListSelectorView
import hr.telleza.android.core.ui.adaptive.elements.input.AEInputModelReferenceView
import hr.telleza.android.core.ui.adaptive.elements.input.AEInputTextView
import hr.telleza.android.core.ui.adaptive.elements.input.aeinputamount.AEInputAmountView
import hr.telleza.android.core.ui.adaptive.elements.input.aeinputswitch.AEInputSwitchView
import hr.telleza.android.core.ui.adaptive.elements.input.aenumberinputspinner.AENumberInputSpinnerView
import hr.telleza.android.core.ui.adaptive.elements.list.AEListView
import hr.telleza.android.core.ui.adaptive.elements.progressstepper.AEProgressStepperView
import hr.telleza.android.core.ui.adaptive.elements.viewpager.AECardSwipeViewPagerView
import hr.telleza.android.core.ui.adaptive.elements.viewpager.AEProductSwipeViewPagerView
import hr.telleza.android.kommons.storage.SecureBytes
import hr.telleza.services.ae.core.android.model.AEBroadcastReceiver
import hr.telleza.services.ae.core.android.model.AEDecorator
import hr.telleza.services.ae.core.android.model.AEDecoratorAction
import hr.telleza.services.ae.core.android.model.AEDecoratorConstraint
import hr.telleza.services.ae.core.android.model.AEDecoratorLongClickAction
import hr.telleza.services.ae.core.android.model.AEGroupAsync
import hr.telleza.services.ae.core.android.model.AEGroupAsyncProtected
import hr.telleza.services.ae.core.android.model.AEGroupAsyncPublic
import hr.telleza.services.ae.core.android.model.AEGroupConstraint
import hr.telleza.services.ae.core.android.model.AEGroupHorizontal
import hr.telleza.services.ae.core.android.model.AEGroupValidator
import hr.telleza.services.ae.core.android.model.AEGroupVertical
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.ui.android.model.AEActionBar
import hr.telleza.services.ae.core.ui.android.model.AEBBANInputText
import hr.telleza.services.ae.core.ui.android.model.AEButton
import hr.telleza.services.ae.core.ui.android.model.AECardSwipeViewPager
import hr.telleza.services.ae.core.ui.android.model.AEChart
import hr.telleza.services.ae.core.ui.android.model.AEClipboardObserver
import hr.telleza.services.ae.core.ui.android.model.AEContactsAmountSplitter
import hr.telleza.services.ae.core.ui.android.model.AEDigitalWallet
import hr.telleza.services.ae.core.ui.android.model.AEExchangeRateList
import hr.telleza.services.ae.core.ui.android.model.AEFileHolder
import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleDetails
import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleSettings
import hr.telleza.services.ae.core.ui.android.model.AEGroupElevatedFooter
import hr.telleza.services.ae.core.ui.android.model.AEGroupRounded
import hr.telleza.services.ae.core.ui.android.model.AEGroupTabs
import hr.telleza.services.ae.core.ui.android.model.AEHorizontalProgressBars
import hr.telleza.services.ae.core.ui.android.model.AEHorizontalProgressStepper
import hr.telleza.services.ae.core.ui.android.model.AEIconSelector
import hr.telleza.services.ae.core.ui.android.model.AEImage
import hr.telleza.services.ae.core.ui.android.model.AEInputAmount
import hr.telleza.services.ae.core.ui.android.model.AEInputCheckbox
import hr.telleza.services.ae.core.ui.android.model.AEInputDateSelector
import hr.telleza.services.ae.core.ui.android.model.AEInputItemListSelector
import hr.telleza.services.ae.core.ui.android.model.AEInputListSelector
import hr.telleza.services.ae.core.ui.android.model.AEInputModelReference
import hr.telleza.services.ae.core.ui.android.model.AEInputRadios
import hr.telleza.services.ae.core.ui.android.model.AEInputSwitch
import hr.telleza.services.ae.core.ui.android.model.AEInputText
import hr.telleza.services.ae.core.ui.android.model.AEItemAction
import hr.telleza.services.ae.core.ui.android.model.AELabel
import hr.telleza.services.ae.core.ui.android.model.AELabelHTML
import hr.telleza.services.ae.core.ui.android.model.AELabelTimer
import hr.telleza.services.ae.core.ui.android.model.AEList
import hr.telleza.services.ae.core.ui.android.model.AENotification
import hr.telleza.services.ae.core.ui.android.model.AENumberInputSpinner
import hr.telleza.services.ae.core.ui.android.model.AEProductSwipeViewPager
import hr.telleza.services.ae.core.ui.android.model.AEProgressStepper
import hr.telleza.services.ae.core.ui.android.model.AEPromoBanner
import hr.telleza.services.ae.core.ui.android.model.AEPromoMessage
import hr.telleza.services.ae.core.ui.android.model.AESegmentedInputText
import hr.telleza.services.ae.core.ui.android.model.AESeparator
import hr.telleza.services.ae.core.ui.android.model.AESlider
import hr.telleza.services.ae.core.ui.android.model.AESwipeViewPager
import hr.telleza.services.ae.core.ui.android.model.AEToolbar
import hr.telleza.services.ae.core.ui.android.model.AEValueHolder
import hr.telleza.services.ae.core.ui.android.model.AEWebView
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import retrofit2.Converter
import kotlin.coroutines.CoroutineContext
import app.ui.helpers.f_2
import logging.ErrorLogger
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.xmlpull.v1.XmlPullParserException
import rs.telleza.android.ae.adriatic.R
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import secureconfig.SecurityConfig
import securestore.DataCipher
import securestore.FallbackCipher
import securestore.KeyStoreCipher

/**
 * Creates adaptive element views and hosts a number of stateless helpers and callbacks.
 */
open class AdaptiveElementHelper() : e2.c_2, w7.a_2, MenuPresenter.Callback, x1.b_2, ComponentFactory<Any>, Configurator, f1.i_2,
    Continuation<Any?, Any?>, Transformer<Any?, Any?>, CoroutineContext.Key<CoroutineContext.Element>, Converter<Any?, Any?>,
    ResourceTranscoder<Any, Any>, ModelLoaderFactory<Any, Any>, BitmapPool, sc.c_2, HttpLoggingInterceptor.Logger,
    ElementViewFactory {

    /**
     * This secondary constructor ignores its argument and builds the same helper as the
     * no-argument constructor, because the class has no instance fields to set.
     */
    constructor(source: Any?) : this()

    /**
     * Apart from navigatorNames, nothing in the companion keeps state between calls, so its
     * helpers can be called in any order.
     */
    companion object {
        /** Navigator names read from the @Navigator.Name annotations, per navigator class. */
        private val navigatorNames = HashMap<Class<*>, String>()

        // Each named instance here, except LAMBDA_INSTANCE, is a separate object from the
        // no-argument constructor. The class has no fields, so these instances behave alike and
        // differ only in identity.
        @JvmField
        val instance = AdaptiveElementHelper()

        /** Creates the element views of a list (AEListView). */
        @JvmField
        val elementCreator = AdaptiveElementHelper()

        @JvmField
        val DEFAULT = AdaptiveElementHelper()

        @JvmField
        val SHARED = AdaptiveElementHelper()

        @JvmField
        val COMMON = AdaptiveElementHelper()

        // Unlike its neighbours, this one is built from f_2 with the argument 23 and not from this
        // class's constructor.
        @JvmField
        val LAMBDA_INSTANCE = f_2(23)

        @JvmField
        val GLOBAL = AdaptiveElementHelper()

        @JvmField
        val PRIMARY = AdaptiveElementHelper()

        @JvmField
        val STANDARD = AdaptiveElementHelper()

        @JvmField
        val BASIC = AdaptiveElementHelper()

        @JvmField
        val SIMPLE = AdaptiveElementHelper()

        @JvmField
        val PLAIN = AdaptiveElementHelper()

        @JvmField
        val NO_OP = AdaptiveElementHelper()

        @JvmField
        val STUB = AdaptiveElementHelper()

        @JvmField
        val FALLBACK = AdaptiveElementHelper()

        @JvmField
        val BASELINE = AdaptiveElementHelper()

        @JvmField
        val GENERIC = AdaptiveElementHelper()

        // The shared factory, created on first use and the same instance on every later call.
        @JvmStatic
        fun getNewInstanceFactory(): ViewModelProvider.NewInstanceFactory = ViewModelProvider.NewInstanceFactory.instance

        // Builds a call that has not run yet. It stores the producer and the result callback, and
        // neither is invoked here.
        @JvmStatic
        fun <T> createDeferredCall(deferred: () -> T, callback: (T) -> Unit): DeferredCall<T> {
            val call = DeferredCall<T>()
            call.deferred = deferred
            call.resultCallback = callback
            // completed is set to false explicitly, so a freshly built call always starts out
            // pending.
            call.completed = false
            return call
        }

        /** The dialog that runs [request] and hands [callback] the action it answers with. */
        @JvmStatic
        fun createDeferredResult(
            request: () -> kotlinx.coroutines.Deferred<gd.FetchResult>,
            callback: (hr.telleza.services.ae.core.android.model.ActionAbstract?) -> Unit,
        ) =
            DeferredResultDialog().also { it.request = request; it.callback = callback }

        // Returns the @Navigator.Name value for a navigator class. The annotation is read only on
        // the first request for that class, and later calls are served from navigatorNames.
        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            val annotationNames = navigatorNames
            var name = annotationNames[navigatorClass]
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(Navigator.Name::class.java)
                val annotatedName = annotation?.value
                // isValidNavigatorName rejects both a missing annotation (null) and an empty name.
                // Either case throws IllegalArgumentException before anything is written to the
                // cache.
                if (!isValidNavigatorName(annotatedName)) {
                    throw IllegalArgumentException(
                        "No @Navigator.Name annotation found for " + navigatorClass.simpleName
                    )
                }
                // The non-null assertion cannot fail here, because the validity check has already
                // rejected null.
                name = annotatedName!!
                annotationNames[navigatorClass] = name
            }
            return name
        }

        /**
         * Deletes text around a collapsed cursor and, if an emoji span is touched, the whole span.
         * Returns false when nothing was deleted so the caller can fall back to the default handling.
         */
        @JvmStatic
        fun handleDeleteSurroundingText(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // deleted stays false, and the method returns false, on every path that misses the
            // emoji branch. That covers a null connection or editable, a negative length, an
            // expanded or missing selection, a broken surrogate pair, or a range with no EmojiSpan
            // in it.
            var deleted = false
            if (editable != null && connection != null && beforeLength >= 0 && afterLength >= 0) {
                // Selection.getSelectionStart and getSelectionEnd return -1 when the editable has
                // no selection, and the check below rejects that case.
                var start = Selection.getSelectionStart(editable)
                var end = Selection.getSelectionEnd(editable)
                // only a collapsed selection is handled
                if (start != -1 && end != -1 && start == end) {
                    // In code-point mode, both ends are walked over whole surrogate pairs so a
                    // pair is never split. In the other mode, the lengths count UTF-16 chars and
                    // are only clamped to the text.
                    if (inCodePoints) {
                        // step back over the requested code points; -1 on a broken surrogate pair
                        val codePointsBefore = Math.max(beforeLength, 0)
                        val length = editable.length
                        var backIndex = start
                        var backRemaining = codePointsBefore
                        var pendingHighSurrogate = false
                        var backResult = -1
                        if (start >= 0 && length >= start && codePointsBefore >= 0) {
                            while (true) {
                                // Example: text "a😀" holds a, a high surrogate and a low
                                // surrogate, the cursor is at 3 and beforeLength is 1. Index 2 is
                                // a low surrogate, so pendingHighSurrogate is set. Index 1 is its
                                // high half, which uses up the one code point. The next pass sees
                                // backRemaining 0 and returns 1.
                                if (backRemaining == 0) {
                                    backResult = backIndex
                                    break
                                }
                                backIndex--
                                if (backIndex < 0) {
                                    // Walking past index 0 ends the walk at 0. If a low surrogate
                                    // is still waiting for its high half, the result is -1
                                    // instead.
                                    backResult = if (pendingHighSurrogate) -1 else 0
                                    break
                                }
                                val ch = editable[backIndex]
                                if (pendingHighSurrogate) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        // A low surrogate whose preceding char is not a high
                                        // surrogate is a broken pair, so backResult stays -1.
                                        break
                                    }
                                    backRemaining--
                                    pendingHighSurrogate = false
                                } else if (!Character.isSurrogate(ch)) {
                                    backRemaining--
                                } else if (Character.isHighSurrogate(ch)) {
                                    // Walking backwards, a high surrogate met before any low
                                    // surrogate has no low half inside the range, so the walk
                                    // stops with -1.
                                    break
                                } else {
                                    pendingHighSurrogate = true
                                }
                            }
                        }
                        start = backResult

                        // step forward over the requested code points; -1 on a broken surrogate pair
                        val codePointsAfter = Math.max(afterLength, 0)
                        val textLength = editable.length
                        var forwardIndex = end
                        var forwardRemaining = codePointsAfter
                        var pendingLowSurrogate = false
                        var forwardResult = -1
                        if (end >= 0 && textLength >= end && codePointsAfter >= 0) {
                            // Example: text "😀b" with the cursor at 0 and afterLength 1. Index 0
                            // is a high surrogate, which sets pendingLowSurrogate and moves to 1.
                            // Index 1 is its low half, which uses up the code point and moves to
                            // 2. The walk then returns 2.
                            while (true) {
                                if (forwardRemaining == 0) {
                                    forwardResult = forwardIndex
                                    break
                                }
                                if (forwardIndex >= textLength) {
                                    // Reaching the end of the text ends the walk at textLength. If
                                    // a high surrogate is still waiting for its low half, the
                                    // result is -1 instead.
                                    forwardResult = if (pendingLowSurrogate) -1 else textLength
                                    break
                                }
                                val ch = editable[forwardIndex]
                                if (pendingLowSurrogate) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        break
                                    }
                                    forwardRemaining--
                                    forwardIndex++
                                    pendingLowSurrogate = false
                                } else if (!Character.isSurrogate(ch)) {
                                    forwardRemaining--
                                    forwardIndex++
                                } else if (Character.isLowSurrogate(ch)) {
                                    // Walking forwards, a low surrogate met first has no high half
                                    // before it inside the range, so the walk stops with -1.
                                    break
                                } else {
                                    forwardIndex++
                                    pendingLowSurrogate = true
                                }
                            }
                        }
                        end = forwardResult

                        // If either walk failed, the method returns false without touching the
                        // text, and the caller falls back to its default handling.
                        if (start == -1 || end == -1) {
                            return deleted
                        }
                    } else {
                        // Example: cursor at 5 with beforeLength 10 and afterLength 3 in a 6-char
                        // text gives start 0 and end 6.
                        start = Math.max(start - beforeLength, 0)
                        end = Math.min(end + afterLength, editable.length)
                    }
                    // Deletion happens only when at least one EmojiSpan overlaps the computed
                    // range. A range of plain text is left for the caller to delete.
                    val spans = editable.getSpans(start, end, EmojiSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        // The range is widened to cover every overlapping span in full, so an
                        // emoji is never cut partway. For example, a range of 4..5 touching a span
                        // of 3..5 becomes 3..5.
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }
                        // The widened range is clamped back to the text bounds before deleting.
                        val deleteStart = Math.max(start, 0)
                        val deleteEnd = Math.min(end, editable.length)
                        // The begin and end batch-edit calls bracket the delete, so the connection
                        // handles it as one batched edit.
                        connection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        connection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        // Accepts any non-null, non-empty name. A name made only of spaces still passes.
        @JvmStatic
        fun isValidNavigatorName(name: String?): Boolean = name != null && name.length > 0

        // Empties a bundle in two independent attempts, and a null bundle is ignored. Each attempt
        // catches any Throwable, logs it and prints it, so a failure in one attempt neither skips
        // the other nor reaches the caller.
        @JvmStatic
        fun clearBundle(bundle: Bundle?) {
            if (bundle != null) {
                try {
                    bundle.clear()
                } catch (e: Throwable) {
                    Log.w("FatParcelable", "Fail to clear bundle.", e)
                    e.printStackTrace()
                }
                // The second attempt removes the remaining keys one by one. It runs even after
                // clear() has thrown.
                try {
                    for (key in bundle.keySet()) {
                        bundle.remove(key)
                    }
                } catch (e: Throwable) {
                    Log.w("FatParcelable", "Fail to remove keys from bundle.", e)
                    e.printStackTrace()
                }
            }
        }

        // Resolves the type of a navigation argument. A null navType resolves to expectedNavType,
        // while a navType of a different type throws XmlPullParserException.
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun checkNavType(
            value: TypedValue,
            navType: NavType<*>?,
            expectedNavType: NavType<*>,
            argType: String?,
            foundType: String
        ): NavType<*> {
            // The comparison is by identity (!==), so any instance other than expectedNavType
            // itself is rejected. The message includes argType, foundType and value.data.
            if (navType != null && navType !== expectedNavType) {
                throw XmlPullParserException("Type is " + argType + " but found " + foundType + ": " + value.data)
            }
            return navType ?: expectedNavType
        }

        // Builds a SavedStateHandle. With no restored state, it uses a copy of the default bundle,
        // or an empty handle if there is none. With restored state, it uses the parallel "keys"
        // and "values" lists, and defaultState is ignored.
        @JvmStatic
        fun createSavedStateHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            if (restoredState == null) {
                return if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    // Each default entry is copied unchanged into a plain map keyed by the bundle
                    // key.
                    val state = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        state[key] = defaultState.get(key)
                    }
                    SavedStateHandle(state)
                }
            }
            val keys = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values = restoredState.getParcelableArrayList<Parcelable>("values")
            // check throws IllegalStateException when either list is missing or their sizes
            // differ, for example 3 keys and 2 values.
            check(keys != null && values != null && keys.size == values.size) {
                "Invalid bundle passed as restored state"
            }
            // LinkedHashMap keeps the saved key order. Index i pairs keys[i] with values[i], and a
            // repeated key keeps the later value.
            val state = LinkedHashMap<String, Any?>()
            for (index in 0 until keys.size) {
                // Each key is cast to String, and a key of any other type throws
                // ClassCastException.
                state[keys[index] as String] = values[index]
            }
            return SavedStateHandle(state)
        }

        // Builds a single-line chart legend label in a 12-unit font and the K1 colour. The
        // bar-chart dot drawable is set in the left compound-drawable slot.
        @JvmStatic
        fun createLegendLabel(context: Context): MaterialTextView {
            val view = MaterialTextView(context, null)
            // -2 is LayoutParams.WRAP_CONTENT, so the label sizes to its content in both
            // directions.
            view.layoutParams = LinearLayout.LayoutParams(-2, -2)
            view.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_bar_chart_dot),
                null,
                null,
                null
            )
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text size is 12 dp.
            view.setTextSize(1, 12.0f)
            // The padding is half of marginSmall, and integer division rounds down. For example, 9
            // px gives 4 px of padding.
            view.compoundDrawablePadding = view.resources.getDimensionPixelSize(R.dimen.marginSmall) / 2
            view.setTextColor(ContextCompat.getColor(context, R.color.K1))
            view.setSingleLine(true)
            return view
        }

        /**
         * Compares default values, also accepting [current] when it is [other] wrapped in one pair of parentheses.
         */
        @JvmStatic
        fun defaultValueEquals(current: String, other: String?): Boolean {
            // Identical strings match at once. A null other can only match through this equality,
            // and no non-null current equals null.
            if (current == other) {
                return true
            }
            var surrounded = false
            // The scan accepts current only if its first char is '(' and the parenthesis count
            // first returns to 0 at the last char. An empty current is never surrounded.
            if (current.length != 0) {
                var openCount = 0
                var index = 0
                // Examples: "(0)" counts 1, 1, then 0 at the last index, and the end of the string
                // is reached with 0, so it is surrounded. "(a)(b)" drops to 0 at index 2, which is
                // not last, so it is not surrounded. "(a" ends with a count of 1, so it is not
                // surrounded either.
                while (true) {
                    if (index >= current.length) {
                        surrounded = openCount == 0
                        break
                    }
                    val ch = current[index]
                    if (index == 0 && ch != '(') {
                        break
                    }
                    if (ch == '(') {
                        openCount++
                    } else if (ch == ')') {
                        openCount--
                        if (openCount == 0 && index != current.length - 1) {
                            break
                        }
                    }
                    index++
                }
            }
            if (surrounded) {
                // Only the outer pair is removed, and only the inner text is trimmed, not other.
                // So "( x )" matches "x", and "((x))" matches "(x)" but not "x".
                val inner = current.substring(1, current.length - 1)
                return inner.trim() == other
            }
            return false
        }

        // Wraps a copy of data in SecureBytes. The cipher is a FallbackCipher when the shared
        // SecurityConfig asks for one, and a KeyStoreCipher otherwise. Key store, I/O and cipher
        // errors propagate as the declared checked exceptions.
        @JvmStatic
        @Throws(
            IOException::class,
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            CertificateException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        fun createSecureBytes(data: ByteArray, context: Context): SecureBytes {
            val cipher: DataCipher = if ((SecureBytes.securityConfig.value as SecurityConfig).useFallbackCipher()) {
                FallbackCipher()
            } else {
                // Passing the application context means the cipher never keeps a reference to a
                // shorter-lived context such as an Activity.
                KeyStoreCipher(context.applicationContext)
            }
            // SecureBytes gets its own copy made by Arrays.copyOf, so later writes to the caller's
            // array do not change the wrapped bytes.
            val copy = Arrays.copyOf(data, data.size)
            return SecureBytes(copy, cipher)
        }
    }

    /**
     * Always draws one straight segment to (length, 0) and ignores center and interpolation, so
     * the edge is flat.
     */
    fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        shapePath.lineTo(length, 0.0f)
    }

    /**
     * Returns the same array unchanged; no filter is added or removed.
     */
    fun getFilters(filters: Array<InputFilter>): Array<InputFilter> = filters

    /**
     * Always throws IllegalStateException without reading info.
     */
    fun getProviderInfo(info: ResolveInfo): ProviderInfo {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. The returned array can be null, and an unknown
     * package throws NameNotFoundException.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSigningSignatures(packageManager: PackageManager, providerPackage: String): Array<Signature>? =
        packageManager.getPackageInfo(providerPackage, 64).signatures

    /**
     * Always reports false. setEnabled and setAllCaps below discard their arguments, so this value
     * never changes.
     */
    fun isEnabled(): Boolean = false

    /**
     * Always returns an empty list, whatever the intent, and the package manager is not queried.
     */
    fun queryIntentContentProviders(packageManager: PackageManager, intent: Intent): List<ResolveInfo> =
        Collections.emptyList()

    fun setAllCaps(allCaps: Boolean) {}

    fun setEnabled(enabled: Boolean) {}

    /**
     * Every model type gets UnitModelLoader, which passes the model itself through as the loaded
     * data.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> = UnitModelLoader.getInstance()

    /**
     * Pass-through: the given method, or null, is returned unchanged.
     */
    fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod? = method

    /**
     * This pool keeps nothing. Each put recycles the bitmap at once, so the caller must not use it
     * afterwards, and get and getDirty always allocate.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * As a Transformer, this turns a messaging event extension into its encoded byte array.
     */
    override fun apply(value: Any?): Any? {
        val batch = value as MessagingClientEventExtension
        // The value must be a MessagingClientEventExtension, or the cast throws.
        return batch.toByteArray()
    }

    /**
     * Allocates a new bitmap on every call, because put never keeps bitmaps for reuse.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    /**
     * No-op: closing a menu needs no handling here.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

    /**
     * Registers encoders by delegating entirely to the shared AutoBatchedLogRequestEncoder
     * configuration.
     */
    override fun configure(config: EncoderConfig<*>) {
        AutoBatchedLogRequestEncoder.CONFIG.configure(config)
    }

    /**
     * This converter only casts. null passes through, a RequestBody is returned as is, and any
     * other value throws ClassCastException.
     */
    override fun convert(value: Any?): Any? = value as RequestBody?

    // 1 for left-to-right, 0 for right-to-left, 2 while undetermined
    override fun d(sequence: CharSequence, count: Int): Int {
        // Checks the first count chars and stops at the first char with a strong direction. For
        // example, "1A" with count 2 gives 2 for '1', a European digit, then 1 for 'A'. count must
        // not exceed the length, or indexing throws.
        var result = 2
        var index = 0
        while (index < count && result == 2) {
            val directionality = Character.getDirectionality(sequence[index])
            result = when (directionality.toInt()) {
                // Java directionality codes: 0 is L, 14 is LRE and 15 is LRO, all read as
                // left-to-right; 1 is R, 2 is AL, 16 is RLE and 17 is RLO, all read as
                // right-to-left.
                0, 14, 15 -> 1
                1, 2, 16, 17 -> 0
                else -> 2
            }
            index++
        }
        return result
    }

    /**
     * Same as get: a fresh bitmap every time.
     */
    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    /**
     * Parsing and applying scale are left entirely to FloatParser.INSTANCE.
     */
    fun f(reader: JsonReader, scale: Float): Float = FloatParser.INSTANCE.parse(reader, scale)

    /**
     * No-op, because the pool holds no bitmaps to trim.
     */
    override fun trimMemory(level: Int) {}

    /**
     * Identity transcode: the resource is returned unchanged and options are ignored.
     */
    override fun transcode(resource: Resource<Any>, options: Options): Resource<Any> = resource

    /**
     * Each call returns a newly generated random UUID string.
     */
    override fun i(): String = UUID.randomUUID().toString()

    /**
     * Returning false reports that the submenu was not handled.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean = false

    /**
     * No-op, because nothing is cached.
     */
    override fun clearMemory() {}

    /**
     * A maximum size of 0 matches a pool that stores nothing.
     */
    override fun getMaxSize(): Long = 0

    /**
     * No-op, because a multiplier on a zero size changes nothing.
     */
    override fun setSizeMultiplier(sizeMultiplier: Float) {}

    /**
     * Forwards each HTTP log line to ErrorLogger.
     */
    override fun log(message: String) {
        ErrorLogger.log(message)
    }

    /**
     * Each call builds a new AnalyticsConnectorRegistrar and creates the object through the
     * factory of its first component.
     */
    override fun create(container: ComponentContainer): Any = AnalyticsConnectorRegistrar().components[0].factory.create(container)

    /**
     * Always 1.0, so no scaling is applied between start and end.
     */
    fun getScaleFactor(start: Float, end: Float): Float = 1.0f

    /**
     * No-op: there is nothing to release.
     */
    override fun teardown() {}

    /**
     * No-op: index and value are ignored.
     */
    override fun r(index: Int, value: Any?) {}

    /**
     * Dispatch is by the model's type name (its toString), and each model is cast to the class that
     * matches its name. A model whose class does not fit its name throws ClassCastException.
     */
    override fun createElementView(screen: AEScreen, element: AdaptiveElement): AEElementState = when (element.toString()) {
        "AELabel" -> AELabelView(screen, element as AELabel)
        "AEImage" -> AEImageView(screen, element as AEImage)
        "AESeparator" -> AESeparatorView(screen, element as AESeparator)
        "AESlider" -> AESliderView(screen, element as AESlider)
        "AEInputCheckbox" -> AEInputCheckboxView(screen, element as AEInputCheckbox)
        "AEInputText" -> AEInputTextView(screen, element as AEInputText)
        "AESegmentedInputText" -> AESegmentedInputTextView(screen, element as AESegmentedInputText)
        "AEBBANInputText" -> AEBBANInputTextView(screen, element as AEBBANInputText)
        "AEInputListSelector" -> AEInputListSelectorView(screen, element as AEInputListSelector)
        "AEInputItemListSelector" -> AEInputItemListSelectorView(screen, element as AEInputItemListSelector)
        "AENumberInputSpinner" -> AENumberInputSpinnerView(screen, element as AENumberInputSpinner)
        "AEFileHolder" -> AEFileHolderView(screen, element as AEFileHolder)
        "AEButton" -> AEButtonView(screen, element as AEButton)
        "AEInputRadios" -> AEInputRadiosView(screen, element as AEInputRadios)
        "AEInputSwitch" -> AEInputSwitchView(screen, element as AEInputSwitch)
        "AELabelHTML" -> AELabelHTMLView(screen, element as AELabelHTML)
        "AEPromoMessage" -> AEPromoMessageView(screen, element as AEPromoMessage)
        "AEItemAction" -> AEItemActionView(screen, element as AEItemAction)
        "AEProductSwipeViewPager" -> AEProductSwipeViewPagerView(screen, element as AEProductSwipeViewPager)
        "AECardSwipeViewPager" -> AECardSwipeViewPagerView(screen, element as AECardSwipeViewPager)
        "AENotification" -> AENotificationView(screen, element as AENotification)
        "AEInputAmount" -> AEInputAmountView(screen, element as AEInputAmount)
        "AEExchangeRateList" -> AEExchangeRateListView(screen, element as AEExchangeRateList)
        "AEContactsAmountSplitter" -> AEContactsAmountSplitterView(screen, element as AEContactsAmountSplitter)
        "AEChart" -> AEChartView(screen, element as AEChart)
        "AEGroupCollapsibleDetails" -> AEGroupCollapsibleDetailsView(screen, element as AEGroupCollapsibleDetails)
        "AEGroupCollapsibleSettings" -> AEGroupCollapsibleSettingsView(screen, element as AEGroupCollapsibleSettings)
        "AEGroupElevatedFooter" -> AEGroupElevatedFooterView(screen, element as AEGroupElevatedFooter)
        "AEInputDateSelector" -> AEInputDateSelectorView(screen, element as AEInputDateSelector)
        "AEPromoBanner" -> AEPromoBannerView(screen, element as AEPromoBanner)
        "AEActionBar" -> AEActionBarView(screen, element as AEActionBar)
        "AEToolbar" -> AEToolbarView(screen, element as AEToolbar)
        "AELabelTimer" -> AELabelTimerView(screen, element as AELabelTimer)
        "AEClipboardObserver" -> AEClipboardObserverView(screen, element as AEClipboardObserver)
        "AEGroupRounded" -> AEGroupRoundedView(screen, element as AEGroupRounded)
        "AEDigitalWallet" -> AEDigitalWalletView(screen, element as AEDigitalWallet)
        "AEWebView" -> AEWebViewView(screen, element as AEWebView)
        "AEValueHolder" -> AEValueHolderView(screen, element as AEValueHolder)
        "AEProgressStepper" -> AEProgressStepperView(screen, element as AEProgressStepper)
        "AEGroupTabs" -> AEGroupTabsView(screen, element as AEGroupTabs)
        "AESwipeViewPager" -> AESwipeViewPagerView(screen, element as AESwipeViewPager)
        "AEIconSelector" -> AEIconSelectorView(screen, element as AEIconSelector)
        "AEHorizontalProgressStepper" -> AEHorizontalProgressStepperView(screen, element as AEHorizontalProgressStepper)
        "AEList" -> AEListView(screen, element as AEList)
        "AEHorizontalProgressBars" -> AEHorizontalProgressBarsView(screen, element as AEHorizontalProgressBars)
        "AEInputModelReference" -> AEInputModelReferenceView(screen, element as AEInputModelReference)

        "AEGroupAsync" -> AEGroupCoreUiAsyncView(screen, element as AEGroupAsync)
        else -> when (element.toString()) {
            "AEGroupVertical" -> AEGroupVerticalView(screen, element as AEGroupVertical)
            "AEGroupHorizontal" -> AEGroupHorizontalView(screen, element as AEGroupHorizontal)
            "AEGroupConstraint" -> AEGroupConstraintView(screen, element as AEGroupConstraint)
            "AEGroupAsync" -> AEGroupAsyncView(screen, element as AEGroupAsync)
            "AEGroupAsyncPublic" -> AEGroupAsyncPublicView(screen, element as AEGroupAsyncPublic)
            "AEGroupAsyncProtected" -> AEGroupAsyncProtectedView(screen, element as AEGroupAsyncProtected)
            "AEDecoratorAction" -> AEDecoratorActionView(screen, element as AEDecoratorAction)
            "AEDecoratorLongClickAction" -> AEDecoratorLongClickActionView(screen, element as AEDecoratorLongClickAction)
            "AEDecoratorConstraint" -> AEDecoratorConstraintView(screen, element as AEDecoratorConstraint)
            "AEDecorator" -> AEDecoratorView(screen, element as AEDecorator)
            "AEGroupValidator" -> AEGroupValidatorView(screen, element as AEGroupValidator)
            "AEBroadcastReceiver" -> AEBroadcastReceiverView(screen, element as AEBroadcastReceiver)
            else -> AEUnknownView(screen, element)
        }
    }

    /**
     * Ignores the task and its result, and always returns -1.
     */
    override fun then(task: Task<Any?>): Any? = -1

    /**
     * True only when this object is an instance of f_2.
     */
    fun isSpecialized(): Boolean = this is f_2
}
