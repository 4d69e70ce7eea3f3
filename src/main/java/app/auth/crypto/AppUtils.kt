/*
 * Collects shared helpers and one class that implements many interfaces at once. The helpers cover
 * document cache folders and a document cipher keyed from preference storage, key-store key lookup
 * that generates a key pair when an alias is missing, and snackbar building. They also cover
 * intent helpers, a type-tagged Parcel format, XML tag readers, and byte, hex and Base64
 * conversions. The companion object holds these helpers and several AppUtils instances, each
 * exposed under the role it is handed out for, so callers share those objects instead of
 * constructing their own. writeValue and readValue form a pair: readValue relies on the header
 * layout that packHeader builds and writeValue emits. The instance methods serve the implemented
 * interfaces, mostly with fixed results such as a constant status, an authenticator that always
 * throws, or a JSON color parser.
 */
package app.auth.crypto

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.binding.BindingConfig
import app.binding.SnackbarBinding
import auth.AuthHandler
import auth.AuthRequest
import auth.Authenticator
import bytes.ByteUtils
import com.airbnb.lottie.parser.moshi.JsonReader
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.mlkit.vision.common.internal.MobileVisionBase
import androidx.core.content.ContextCompat
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import retrofit2.Converter
import crypto.CryptoResult
import deferred.DeferredTask
import com.bumptech.glide.load.Option
import com.google.firebase.encoders.config.Configurator
import com.google.firebase.encoders.config.EncoderConfig
import helpers.SharedHelpers
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.adaptive.screens.AECoreUIScreenManagerActivity
import hr.telleza.android.core.ui.widget.SnackbarView
import hr.telleza.android.fatbundle.FatIntent
import hr.telleza.android.fatbundle.FatParcelable
import hr.telleza.android.kommons.app.BaseApplication
import hr.telleza.android.kommons.storage.PreferenceStorage
import hr.telleza.android.kommons.storage.StorageEditor
import hr.telleza.android.kommons.storage.keystore.KeyStoreHelperProvider
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import hr.telleza.android.tokencore.RandomSource
import hr.telleza.android.xml.DomElementReader
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionNavigate
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.CertificateException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.GregorianCalendar
import java.util.LinkedHashMap
import java.util.Objects
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.xml.datatype.DatatypeConfigurationException
import javax.xml.datatype.DatatypeFactory
import javax.xml.datatype.XMLGregorianCalendar
import keystore.KeyStoreHelper
import lifecycle.StartStopListener
import hostactivity.ActivityHost
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8 as okioEncodeUtf8
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.w3c.dom.Element
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import parsing.ParseListener
import parsing.ValueParser
import payload.EncryptedPayload
import report.*
import rs.telleza.android.ae.adriatic.R
import settings.AppSettings
import snackbar.FloatingSnackbar
import androidx.sqlite.db.SupportSQLiteOpenHelper
import status.StatusProvider
import token.TokenConfig

/**
 * Implements many unrelated callback, factory and parser interfaces in one class, so a single
 * instance can be passed to any of them; which method runs depends only on the interface the
 * caller uses it through.
 */
open class AppUtils : AppHook, Converter<Any, Any>, ValueParser, StatusProvider, Continuation<Any?, Any?>,
    ComponentFactory<Any?>, Configurator, Option.CacheKeyUpdater<Any>, SupportSQLiteOpenHelper.Factory, AuthHandler,
    StartStopListener, OnFailureListener, ParseListener, Authenticator {

    constructor()

    constructor(config: BindingConfig)

    constructor(ints: IntArray, animator: ValueAnimator)

    companion object {

        // Global mutable slot that stays null until something assigns it, so every reader must
        // handle null.
        @JvmField
        var settings: AppSettings? = null

        // Global slot for an AppUtils instance, null until assigned.
        @JvmField
        var instance: AppUtils? = null

        // This and the following fields are each a separate AppUtils instance named for the role
        // it is passed in; all behave identically because they are the same class.
        @JvmField
        val logger = AppUtils()

        @JvmField
        val encoderConfigurator = AppUtils()

        @JvmField
        val valueConverter = AppUtils()

        @JvmField
        val colorParser = AppUtils()

        @JvmField
        val authenticator = AppUtils()

        @JvmField
        val componentFactory = AppUtils()

        @JvmField
        val failureListener = AppUtils()

        @JvmField
        val statusContinuation = AppUtils()

        @JvmField
        val openHelperFactory = AppUtils()

        @JvmField
        val startStopListener = AppUtils()

        @JvmField
        val keyUpdater = AppUtils()

        @JvmField
        val statusProvider = AppUtils()

        /** The started Koin application, or null before Koin is started. */
        val koinApplication: KoinApplication?
            get() = GlobalContext.getKoinApplicationOrNull()

        /**
         * Retrieves application instance as [CoreUiApplication]
         *
         * @param context to obtain application instance from
         *
         * @return [CoreUiApplication] instance
         */
        fun getCoreUiApplication(context: Context?): CoreUiApplication =
            context?.applicationContext as CoreUiApplication

        /**
         * Gets the directory where document files are cached. The directory (and for that path
         * all the necessary directory parent paths) will be created if it does not already exist!
         *
         *
         * If the [create] flag is false this function will not attempt to create the directory
         * in case it does not exist, **but it is not guaranteed that the directory exists**. In that
         * case `null` will be returned by the function, since it first checks whether the directory
         * exists.
         *
         * @param context Application context
         * @param create If true, will attempt to create the directory if it is not created
         *
         * @return If the directory exists and/or is created successfully, it will be returned
         * by the function. If not, `null` will be returned
         */
        fun getDocsCacheDir(context: Context, create: Boolean): File? {
            // The path is built as text with a trailing slash; File drops the trailing separator,
            // so the result names the docs folder directly inside the cache directory.
            val docsDirPath = context.cacheDir.toString() + "/docs/"
            val docsDir = File(docsDirPath)
            // Without create, only an existing directory is returned; a missing path or a plain
            // file at that path gives null.
            if (!create) {
                if (!docsDir.exists() || !docsDir.isDirectory) {
                    return null
                }
            } else {
                // With create, missing directories are made with mkdirs; a failed mkdirs, or an
                // existing entry that is not a directory, gives null.
                if (if (!docsDir.exists()) docsDir.mkdirs() else true == true) {
                    if (!docsDir.isDirectory) {
                        return null
                    }
                } else return null
            }
            return docsDir
        }

        // Resolves the same docs folder with the creation rule of getDocsCacheDir(context, true):
        // creates it if absent and returns it only when it ends up a directory.
        fun getDocsDir(context: Context): File? {
            val docsDir = File(context.cacheDir, "/docs/")
            return if (
                (if (!docsDir.exists()) docsDir.mkdirs() else true)
                && docsDir.isDirectory
            ) docsDir else null
        }

        // Builds an AES/GCM cipher for documents in encrypt or decrypt mode, keyed from the "doc"
        // entry of the application's PreferenceStorage, where a 32-byte random value is stored as
        // Base64 on first use. Returns null when storage cannot be read or written, and also when
        // the cipher cannot be created or initialised.
        fun createDocCipher(context: Context, encrypt: Boolean): Cipher? {
            var cipher: Cipher? = null
            var keyBytes: ByteArray?
            try {
                // Requires the application context to be a BaseApplication; a failed cast lands in
                // the catch below and the method returns null.
                val storage =
                    (context.applicationContext as BaseApplication).getPreferenceStorage() as PreferenceStorage
                val key = storage.getString("doc", null)
                if (key != null) {
                    // A stored key is used as its UTF-8 text bytes, the same form a freshly
                    // generated key takes below, so encrypting and decrypting derive identical
                    // material.
                    keyBytes = key.toByteArray(Charsets.UTF_8)
                } else {
                    keyBytes = RandomSource().bytes(32)
                    val storedKey = Base64.encodeToString(keyBytes, Base64.NO_WRAP)
                    val editor: StorageEditor = storage.edit()
                    editor.putString("doc", storedKey)
                    editor.apply()
                    // Random bytes do not survive the UTF-8 round trip, so they are stored as Base64 text and the key is used as it will be read back
                    keyBytes = storedKey.toByteArray(Charsets.UTF_8)
                }
            } catch (e: Exception) {
                keyBytes = null
            }
            if (keyBytes == null) {
                return null
            }
            // Both specs slice keyBytes (IV from bytes 16..31, AES key from bytes 0..15), so
            // keyBytes needs at least 32 bytes; a generated key yields 44 Base64 characters.
            val iv = IvParameterSpec(keyBytes, 16, 16)
            val sk = SecretKeySpec(keyBytes, 0, 16, "AES")
            // Any failure here leaves cipher null, so callers get null rather than an exception.
            try {
                cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(if (encrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, sk, iv)
            } catch (e: Exception) {
            }
            return cipher
        }

        // Shorthand for createDeferredWithFlag with main-thread execution allowed.
        fun createDeferred(onExecute: () -> Any?, onContinueWith: (Any?) -> Any?): DeferredTask<Any?> =
            createDeferredWithFlag(onExecute, onContinueWith, true)

        // Only fills a new DeferredTask's fields; neither callback is invoked here.
        fun createDeferredWithFlag(
            onExecute: () -> Any?,
            onContinueWith: (Any?) -> Any?,
            allowExecOnMainThread: Boolean
        ): DeferredTask<Any?> {
            val task = DeferredTask<Any?>()
            task.deferred = onExecute
            task.resultCallback = onContinueWith
            task.allowExecOnMainThread = allowExecOnMainThread
            return task
        }

        /**
         * Returns the cached [PreferenceStorage] for the file, creating it once per file name.
         * Bits of [defaultsMask] select the default file name (2), the default encryption flag (4)
         * and strong key generation (8).
         */
        fun getKsSharedPreferences(
            context: Context,
            fileName: String?,
            encrypted: Boolean,
            defaultsMask: Int
        ): PreferenceStorage {
            // Worked example: defaultsMask 6 selects "KSSharedPreferences" with encryption forced
            // on and no strong key, while mask 0 uses fileName (which must then be non-null) and
            // the encrypted argument.
            val name: String = if ((defaultsMask and 2) != 0) "KSSharedPreferences" else fileName!!
            val useEncryption = if ((defaultsMask and 4) != 0) true else encrypted
            val generateStrongKey = (defaultsMask and 8) != 0
            // Storages are cached in the shared PreferenceStorage.INSTANCES map by name, so the
            // flags only matter on the first request for a name; later calls return the cached
            // storage whatever flags they pass.
            val instances: LinkedHashMap<String, PreferenceStorage> = PreferenceStorage.INSTANCES
            var storage: PreferenceStorage? = instances[name]
            if (storage == null) {
                // Checks the map again under the lock, so two threads that both miss the cache
                // create only one storage for the name.
                synchronized(PreferenceStorage.LOCK) {
                    storage = instances[name]
                    if (storage == null) {
                        // A null application context throws with the same message a failed Kotlin
                        // cast would give.
                        val applicationContext = context.applicationContext
                            ?: throw NullPointerException("null cannot be cast to non-null type android.app.Application")
                        val application = applicationContext as Application
                        val created = PreferenceStorage(application, name, useEncryption, generateStrongKey, null)
                        instances[name] = created
                        storage = created
                    }
                }
            }
            return storage!!
        }

        fun getOrCreatePrivateKey(
            alias: String,
            context: Context,
            keyLengthInBits: Int,
            blockMode: String,
            encrypted: Boolean,
            generateStrongKey: Boolean,
        ): PrivateKey {
            // Serialises all lookups and generations on the helper singleton. The existing key for
            // alias in AndroidKeyStore is returned; only when none exists is a new pair generated
            // with the given parameters and its private half returned.
            synchronized(KeyStoreHelperProvider.getInstance()) {
                val keyStoreHelper: KeyStoreHelper = KeyStoreHelperProvider.getInstance()
                return keyStoreHelper.getPrivateKey(
                    alias,
                    "AndroidKeyStore",
                    null,
                    null
                ) ?: SharedHelpers.generateKeyPair(
                    keyStoreHelper,
                    context,
                    alias,
                    keyLengthInBits,
                    blockMode,
                    encrypted,
                    generateStrongKey
                ).private
            }
        }

        // Looks up the key with fixed arguments (-1, an empty block mode and false flags), which
        // SharedHelpers.generateKeyPair receives only when the alias has no key yet.
        fun getPrivateKey(alias: String, context: Context): PrivateKey {
            return getOrCreatePrivateKey(alias, context, -1, "", false, false)
        }

        @Throws(
            IOException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            CertificateException::class
        )
        // Mirrors getOrCreatePrivateKey for the public half, under the same lock, and generates
        // with the same fixed arguments as getPrivateKey when the alias is missing.
        fun getPublicKey(alias: String, context: Context): PublicKey {
            synchronized(KeyStoreHelperProvider.getInstance()) {
                val keyStoreHelper: KeyStoreHelper = KeyStoreHelperProvider.getInstance()
                return keyStoreHelper.getPublicKey(
                    alias,
                    "AndroidKeyStore",
                    null,
                    null
                ) ?: SharedHelpers.generateKeyPair(
                    keyStoreHelper,
                    context,
                    alias,
                    -1,
                    "",
                    false,
                    false
                ).public
            }
        }

        // Creates the activity object without starting it. Its delegated properties carry
        // screenManager (property 0) and action (property 1), and SharedHelpers.createIntent turns
        // that host into the returned FatIntent, so the indices must match the order of
        // ActivityHost.delegatedProperties.
        fun createScreenIntent(
            context: Context,
            screenManager: AEScreenManager,
            action: ActionNavigate?,
        ): FatIntent {
            val host: ActivityHost = AECoreUIScreenManagerActivity()
            val properties = ActivityHost.delegatedProperties
            host.screenManagerDelegate.setValue(host, properties[0], screenManager)
            host.navigateDelegate.setValue(host, properties[1], action)
            return SharedHelpers.createIntent(host, context)
        }

        // Builds a FloatingSnackbar inside the nearest suitable ancestor of anchorView.
        // contentBackground is an already resolved color int, not a resource id, and duration is
        // stored on the snackbar.
        fun makeFloatingSnackbar(
            contentBackground: Int,
            duration: Int,
            icon: Drawable?,
            anchorView: View,
            message: CharSequence
        ): FloatingSnackbar {
            var parent: ViewGroup? = null
            var view: View? = anchorView
            // Walks up from anchorView itself: a CoordinatorLayout or the content FrameLayout ends
            // the search at once, while any other FrameLayout is kept only as a fallback and is
            // replaced by higher FrameLayouts. Example: for an anchor inside FrameLayout A inside
            // the content frame, the walk picks the content frame.
            while (true) {
                if (view is CoordinatorLayout) {
                    parent = view as ViewGroup?
                    break
                } else if (view is FrameLayout) {
                    if (view.id == android.R.id.content) {
                        parent = view as ViewGroup?
                        break
                    } else {
                        parent = view as ViewGroup?
                    }
                }
                // Stops at the top of the hierarchy, where the parent is no longer a View.
                view = view?.parent as? View
                if (view == null) {
                    break
                }
            }
            // If no CoordinatorLayout or FrameLayout lies on the path, this throws
            // IllegalArgumentException with this message.
            requireNotNull(parent) {
                "No suitable parent found from the given view. Please provide a valid view."
            }
            // Inflated without attaching (last argument false); parent supplies layout params here
            // and is also handed to FloatingSnackbar.
            val binding = DataBindingUtil.inflate<SnackbarBinding>(
                LayoutInflater.from(anchorView.context),
                R.layout.view_floating_snackbar,
                parent,
                false
            )
            val snackbarView: SnackbarView = binding.snackbar
            snackbarView.message = message
            snackbarView.color = contentBackground
            snackbarView.icon = icon
            val snackbar = FloatingSnackbar(parent, binding)
            snackbar.duration = duration
            return snackbar
        }

        fun makeSnackbarForActivity(
            activity: Activity,
            message: String,
            @DrawableRes icon: Int,
            @ColorRes contentBackground: Int,
            duration: Int
        ): FloatingSnackbar {
            // The parent search starts at the activity's content view itself rather than at a
            // child of it.
            val rootView = activity.findViewById<View>(android.R.id.content)
            return makeSnackbarForView(rootView, message, icon, contentBackground, duration)
        }

        fun makeSnackbarForView(
            rootView: View,
            message: String,
            @DrawableRes icon: Int,
            @ColorRes contentBackground: Int,
            duration: Int
        ): FloatingSnackbar {
            // Resolves the color and drawable resource ids against the view's context before
            // delegating, so both ids must exist in that context's resources.
            return makeFloatingSnackbar(
                ContextCompat.getColor(rootView.context, contentBackground),
                duration,
                ContextCompat.getDrawable(rootView.context, icon),
                rootView,
                message
            )
        }

        fun makeSnackbarWithDuration(
            activity: Activity,
            message: String,
            @DrawableRes icon: Int,
            @ColorRes contentBackground: Int
        ): FloatingSnackbar {
            // Duration comes from the floating_snackbar_duration integer resource, so it can vary
            // by resource configuration.
            val duration = activity.resources.getInteger(R.integer.floating_snackbar_duration)
            return makeSnackbarForActivity(
                activity, message, icon, contentBackground, duration
            )
        }

        fun ByteArray.toByteString(): ByteString {
            val length = this.size
            // Checks the whole-array range before copying; the ByteString is built from a copy, so
            // later writes to the source array do not change it.
            ByteUtils.checkOffsetAndCount(this.size.toLong(), 0L, length.toLong())
            return ByteString.of(*this.copyOfRange(0, length))
        }

        /**
         * Moves the extras packed under the fat bundle key back into the intent's extras.
         */
        fun unpackFatExtras(intent: Intent?) {
            // intent.extras returns a copy of the Bundle, so the key is removed from both the
            // intent and the copy, the packed entries are restored into the copy, and putExtras
            // merges it back. Nothing changes when the key is absent.
            if (intent != null) {
                val extras: Bundle? = intent.extras
                if (extras != null) {
                    val parcelable = extras.getParcelable<FatParcelable>("\$\$FAT_BUNDLE")
                    if (parcelable != null) {
                        intent.removeExtra("\$\$FAT_BUNDLE")
                        extras.remove("\$\$FAT_BUNDLE")
                        parcelable.restoreTo(extras)
                        intent.putExtras(extras)
                    }
                }
            }
        }

        fun startActivitySafely(context: Context, intent: Intent, errorMessage: String?) {
            try {
                context.startActivity(intent)
            } catch (e: Throwable) {
                Toast.makeText(
                    context,
                    errorMessage ?: ("Could not start activity for " + intent.data),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        /**
         * Packs a value type into the top byte and a 24-bit value into the rest of a parcel header.
         */
        fun packHeader(type: Byte, value: Int): Int {
            // Worked example: packHeader(3, 4) gives 0x03000004; a negative value keeps only its
            // low 24 bits, so packHeader(8, -1) stores 0xFFFFFF, which readValue turns back into
            // -1 with toByte.
            return (type.toInt() shl 24) or (value and 0xffffff)
        }

        /**
         * Searches the first 512 bytes of [data] for [pattern] (Knuth-Morris-Pratt).
         *
         * @return index of the first match, or -1
         */
        fun indexOf(data: ByteArray, pattern: ByteArray): Int {
            // Builds the failure table, where failure[i] is the length of the longest proper
            // prefix of pattern that is also a suffix of pattern[0..i]; for "ABAB" it is [0, 0, 1,
            // 2].
            val failure = IntArray(pattern.size)
            var matched = 0
            for (index in 1 until pattern.size) {
                while (matched > 0 && pattern[matched] != pattern[index]) {
                    matched = failure[matched - 1]
                }
                if (pattern[matched] == pattern[index]) {
                    matched++
                }
                failure[index] = matched
            }
            matched = 0
            // Scans at most the first 512 bytes. pattern must be non-empty because pattern[0] is
            // read for the first data byte. On a mismatch, matched falls back through the table
            // instead of restarting, so no data byte is revisited.
            for (index in 0 until minOf(512, data.size)) {
                while (matched > 0 && pattern[matched] != data[index]) {
                    matched = failure[matched - 1]
                }
                if (pattern[matched] == data[index]) {
                    matched++
                }
                if (matched == pattern.size) {
                    // Converts the match end to its start: a 4-byte pattern ending at index 5
                    // starts at 2.
                    return index - pattern.size + 1
                }
            }
            return -1
        }

        /**
         * Reads a value written by [writeValue].
         */
        fun readValue(parcel: Parcel): Any? {
            // The header's top byte is the type tag and its low 24 bits the length or inline
            // value; a length of 15728640 means the real length follows as a separate int, as
            // writeValue emits for large arrays and strings.
            val header = parcel.readInt()
            var length = header and 0xffffff
            if (length == 15728640) {
                length = parcel.readInt()
            }
            var type: Class<*>? = null
            // header shr 24 is an arithmetic shift, but tags 0..13 are positive, so it yields the
            // tag packHeader wrote; tag 0 (null) and unknown tags reach else and give null.
            when (header shr 24) {
                1 -> {
                    // The stored name is that of the array class itself, so componentType gives
                    // the element type, and each element is read back recursively; for primitive
                    // arrays Array.set unboxes each element.
                    val className = parcel.readString()
                    try {
                        type = Class.forName(className)
                    } catch (e: ClassNotFoundException) {
                    }
                    val items = java.lang.reflect.Array.newInstance(type!!.componentType, length)
                    for (index in 0 until length) {
                        java.lang.reflect.Array.set(items, index, readValue(parcel))
                    }
                    return items
                }
                2 -> {
                    // Strings are read as exactly length UTF-8 bytes, the byte count writeValue
                    // stored, not the character count.
                    val bytes = ByteArray(length)
                    parcel.readByteArray(bytes)
                    return String(bytes, Charsets.UTF_8)
                }
                3 -> return parcel.readInt()
                4 -> return parcel.readLong()
                5 -> return parcel.readDouble()
                6 -> return parcel.readFloat()
                // Booleans, bytes, chars and shorts carry their value inline in the header with no
                // payload; for example, header 0x07000001 reads as true.
                7 -> return length == 1
                8 -> return length.toByte()
                9 -> return length.toChar()
                10 -> return length.toShort()
                11 -> {
                    val format = SimpleDateFormat("yyyyMMdd")
                    return try {
                        format.parse(parcel.readString())
                    } catch (e: ParseException) {
                        null
                    }
                }
                12 -> {
                    // The class name written before the object selects the class loader used to
                    // recreate it.
                    val className = parcel.readString()
                    try {
                        type = Class.forName(className)
                    } catch (e: ClassNotFoundException) {
                    }
                    return parcel.readParcelable<Parcelable>(type!!.classLoader)
                }
                13 -> return parcel.readSerializable()
                else -> return null
            }
        }

        // Returns the text if the parser already sits on a TEXT event; otherwise, only when the
        // current tag matches, it advances one event and returns that text. The advance happens
        // even when the next event is not text, so the parser's position changes on that path.
        fun readTextTag(tag: String, parser: XmlPullParser): String? {
            return when {
                parser.eventType == XmlPullParser.TEXT -> {
                    parser.text
                }
                tag == parser.name && parser.next() == XmlPullParser.TEXT -> {
                    parser.text
                }
                else -> null
            }
        }

        fun parseElement(parser: XmlPullParser): Element? {
            return try {
                    // Reads a DOM element from the parser's current position; parse errors and I/O
                    // errors both give null, so callers cannot tell them apart.
                    DomElementReader().read(parser)
            } catch (e: XmlPullParserException) {
                null
            } catch (_: IOException) {
                null
            }
        }

        /**
         * Writes a value as a header (type and length) followed by its data.
         * Lengths that do not fit in 24 bits are written as a separate int.
         */
        fun writeValue(parcel: Parcel, value: Any?) {
            if (value == null) {
                // A null value is a bare header with tag 0, which readValue maps back to null.
                parcel.writeInt(packHeader(0, 0))
                return
            }
            if (value.javaClass.isArray) {
                // Arrays of any component type, primitives included, are boxed element by element,
                // so each element gets its own header. The order is header, then the array class
                // name, then the elements, matching readValue.
                val items: Array<*> = if (value is Array<*>) value else Array(java.lang.reflect.Array.getLength(value)) { java.lang.reflect.Array.get(value, it) }
                val length: Int
                // At or above the marker size, the header carries the marker and length holds the
                // real size, written as a second int; otherwise length holds the packed header
                // itself and only one int is written.
                if (items.size >= 15728640) {
                    parcel.writeInt(packHeader(1, 15728640))
                    length = items.size
                } else {
                    length = packHeader(1, items.size)
                }
                parcel.writeInt(length)
                parcel.writeString(value.javaClass.name)
                for (item in items) {
                    writeValue(parcel, item)
                }
                return
            }
            if (value is String) {
                // The length written is the UTF-8 byte count, e.g. "é" writes length 2, which
                // readValue uses to size its buffer.
                val bytes = value.toByteArray(Charsets.UTF_8)
                val length: Int
                if (bytes.size >= 15728640) {
                    parcel.writeInt(packHeader(2, 15728640))
                    length = bytes.size
                } else {
                    length = packHeader(2, bytes.size)
                }
                parcel.writeInt(length)
                parcel.writeByteArray(bytes)
                return
            }
            if (value is Int) {
                // For numeric types the header's low bits hold the payload size in bytes, which
                // readValue ignores for these tags; the value follows as its own field.
                parcel.writeInt(packHeader(3, 4))
                parcel.writeInt(value)
                return
            }
            if (value is Long) {
                parcel.writeInt(packHeader(4, 8))
                parcel.writeLong(value)
                return
            }
            if (value is Double) {
                parcel.writeInt(packHeader(5, 8))
                parcel.writeDouble(value)
                return
            }
            if (value is Float) {
                parcel.writeInt(packHeader(6, 4))
                parcel.writeFloat(value)
                return
            }
            if (value is Boolean) {
                // From here to Short, the value itself sits in the header's low 24 bits and no
                // payload is written.
                parcel.writeInt(packHeader(7, if (value) 1 else 0))
                return
            }
            if (value is Byte) {
                parcel.writeInt(packHeader(8, value.toInt()))
                return
            }
            if (value is Char) {
                parcel.writeInt(packHeader(9, value.code))
                return
            }
            if (value is Short) {
                parcel.writeInt(packHeader(10, value.toInt()))
                return
            }
            if (value is Date) {
                val format = SimpleDateFormat("yyyyMMddd")
                parcel.writeInt(packHeader(11, 8))
                parcel.writeString(format.format(value))
                return
            }
            if (value is Parcelable) {
                // The class name precedes the parcelable so readValue can pick the matching class
                // loader before reading it.
                parcel.writeInt(packHeader(12, 0))
                parcel.writeString(value.javaClass.name)
                parcel.writeParcelable(value, 0)
                return
            }
            // Checked after Parcelable, so an object that is both is written as a Parcelable.
            if (value is Serializable) {
                parcel.writeInt(packHeader(13, 0))
                parcel.writeSerializable(value)
            }
        }

        fun wipeBytes(array: ByteArray?) {
            // A null array throws NullPointerException with this message; otherwise every byte is
            // zeroed in place.
            Objects.requireNonNull(array, "array == null")
            Arrays.fill(array, 0.toByte())
        }

        fun wipeChars(array: CharArray?) {
            // Same contract as wipeBytes, zeroing each char in place.
            Objects.requireNonNull(array, "array == null")
            Arrays.fill(array, '\u0000')
        }

        // Big-endian: byte 0 holds the top 8 bits, e.g. 258L gives [0,0,0,0,0,0,1,2]; masking with
        // 0xFF makes the sign-extending shr harmless for negative values.
        fun Long.toBytes(): ByteArray = ByteArray(8).apply {
            for (i in 0..7) {
                this[i] = ((this@toBytes shr 8 * (7 - i)) and 0xFF).toByte()
            }
        }

        // Left-pads with zero bytes to 16, e.g. [7, 8, 9] lands at indices 13..15; arrays of 16 or
        // more are returned as the same instance, not trimmed.
        fun ByteArray.padToSixteen(): ByteArray {
            return if (this.size < 16) {
                ByteArray(16).also { b ->
                    this.copyInto(
                        destination = b,
                        destinationOffset = 16-this.size,
                        startIndex = 0,
                        endIndex = this.size
                    )
                }
            } else {
                this
            }
        }

        // Left-pads with '0' characters to 9, e.g. "42" becomes "000000042"; exactly 9 returns the
        // same array and more than 9 throws.
        fun CharArray.padToNine(): CharArray {
            if (this.size > 9) {
                throw IllegalArgumentException("Specified length value is smaller than current " +
                        "array size. Array size is ${this.size}, and required length is " +
                        "9")
            } else if (this.size == 9) {
                return this
            } else {
                return CharArray(9).also { c ->
                    Arrays.fill(c, 0, 9 - this.size, '0')
                    this.copyInto(
                        destination = c,
                        destinationOffset = 9-this.size,
                        startIndex = 0,
                        endIndex = this.size
                    )
                }
            }
        }

        // Big-endian inverse of toBytes; a shorter array is read as the low-order bytes, e.g. [1,
        // 2] gives 258 and an empty array gives 0, while more than 8 bytes throws.
        fun ByteArray.toLong(): Long {
            if (this.size > 8) {
                throw IllegalArgumentException("Byte array must have 8 items, but was ${this.size}")
            }
            val upperBound = if (this.size < 8) this.size else 8
            var result = 0L
            for (i in 0 until upperBound) {
                result = result or ((this[i].toLong() and 0xFF) shl 8 * (upperBound - 1 - i))
            }
            return result
        }

        fun readDateTag(tag: String, parser: XmlPullParser): XMLGregorianCalendar? {
            // Text must match this pattern (milliseconds and an ISO offset); any mismatch or
            // DatatypeFactory failure returns null. As in readTextTag, the tag branch advances the
            // parser.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
            val calendar = GregorianCalendar()
            return try {
                when {
                    parser.eventType == XmlPullParser.TEXT -> {
                        calendar.time = format.parse(parser.text)
                        DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar)
                    }
                    tag == parser.name && parser.next() == XmlPullParser.TEXT -> {
                        calendar.time = format.parse(parser.text)
                        DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar)
                    }
                    else -> null
                }
            } catch (_ : DatatypeConfigurationException) {
                null
            } catch (_: ParseException) {
                null
            }
        }

        fun decodeUtf8Chars(data: ByteArray): CharArray {
            // ByteBuffer.wrap shares data rather than copying it, so the fill below zeroes the
            // caller's input array as well.
            val byteBuffer = ByteBuffer.wrap(data)
            val charBuffer = Charset.forName("UTF-8").decode(byteBuffer)

            // The decoder's CharBuffer can have a backing array longer than its content, so only
            // position..limit is copied before the whole backing array is wiped.
            return charBuffer.array().copyOfRange(charBuffer.position(), charBuffer.limit())
                .also {
                    charBuffer.array().fill('\u0000')
                    byteBuffer.array().fill(0)
                }
        }

        // Input must hold at least 16 bytes: the first 16 become the IV and the rest the
        // ciphertext, e.g. 40 bytes split into 16 and 24; shorter input makes the ciphertext size
        // negative and throws.
        fun splitIvAndCipher(ivAndCipherMsg: ByteArray): EncryptedPayload {
            val iv = ByteArray(16)
            val cipherMsg = ByteArray(ivAndCipherMsg.size - 16)
            ivAndCipherMsg.copyInto(destination = iv, startIndex = 0, endIndex = 16)
            ivAndCipherMsg.copyInto(destination = cipherMsg, startIndex = 16, endIndex = 16 + cipherMsg.size)

            return EncryptedPayload(iv, cipherMsg)
        }

        /**
         * Decodes standard or URL-safe Base64, ignoring whitespace and trailing padding.
         *
         * @return decoded bytes, or `null` if the input is not valid Base64
         */
        fun String.decodeBase64(): ByteString? {
            // Trailing '=' padding and whitespace are dropped first; limit then counts the
            // remaining characters.
            var limit = length
            while (limit > 0) {
                val c = this[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // Upper bound on the output, since each character carries 6 bits; whitespace inside
            // the text makes it an overestimate that is trimmed at the end.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0
            for (pos in 0 until limit) {
                val c = this[pos]
                val bits: Int
                // Maps the alphabet to 0..63 by code offset: 'A' 65-65=0, 'a' 97-71=26, '0'
                // 48+4=52; '+' or '-' and '/' or '_' accept both the standard and URL-safe forms.
                if (c in 'A'..'Z') {
                    bits = c.code - 65
                } else if (c in 'a'..'z') {
                    bits = c.code - 71
                } else if (c in '0'..'9') {
                    bits = c.code + 4
                } else if (c == '+' || c == '-') {
                    bits = 62
                } else if (c == '/' || c == '_') {
                    bits = 63
                } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    continue
                } else {
                    return null
                }
                // word keeps accumulating, but only its low 24 bits (the last four characters) are
                // read out, so bits shifted past 32 do not matter.
                word = (word shl 6) or bits
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }
            // Leftover characters: one gives only 6 bits and is rejected, two give one byte, three
            // give two. Example: "TQ" leaves word 1232, and (1232 shl 12) shr 16 is 77, 'M'; "TWE"
            // gives word 79236, shifted 5071104, bytes 77 and 97, "Ma".
            when (inCount % 4) {
                1 -> return null
                2 -> out[outCount++] = ((word shl 12) shr 16).toByte()
                3 -> {
                    val shifted = word shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }
            // Returns the buffer as is when the size estimate was exact, otherwise a trimmed copy.
            if (outCount == out.size) {
                return ByteString.of(*out)
            }
            return ByteString.of(*out.copyOf(outCount))
        }

        fun String.decodeHex(): ByteString {
            // Odd lengths throw IllegalArgumentException; each pair forms one byte with the high
            // digit first, e.g. "1f" gives 31.
            require(length % 2 == 0) { "Unexpected hex string: ${this}" }
            val result = ByteArray(length / 2)
            for (i in result.indices) {
                val d1 = ByteUtils.decodeHexDigit(this[i * 2]) shl 4
                val d2 = ByteUtils.decodeHexDigit(this[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString.of(*result)
        }

        fun String.encodeUtf8(): ByteString {
            // okio's own encodeUtf8 keeps the string with the bytes, as the ByteString's utf8 cache
            return this.okioEncodeUtf8()
        }
    }

    fun logVerbose(message: String?) {
        // Verbose and debug output appear only when the tag is enabled for that level through
        // Log.isLoggable.
        if (isLoggable(2)) Log.v("FirebaseCrashlytics", message, null)
    }

    fun logWarning(str: String?, e: Exception?) {
        if (isLoggable(5)) Log.w("FirebaseCrashlytics", str, e)
    }

    fun logDebug(message: String?) {
        if (isLoggable(3)) Log.d("FirebaseCrashlytics", message, null)
    }

    fun isLoggable(i: Int): Boolean {
        // Levels 4 and above (INFO, WARN, ERROR in android.util.Log) always pass, so logWarning
        // always logs; lower levels depend on the tag's configured level.
        return 4 <= i || Log.isLoggable("FirebaseCrashlytics", i)
    }

    override fun getStatus(value: Int): Int {
        // Returns -1 for every input.
        return -1
    }

    override fun configure(config: EncoderConfig<*>) {
        // Each record type and its Value type are registered with the same encoder instance, so
        // both serialize through one encoder.
        config.registerEncoder(AlphaRecord::class.java, AlphaRecordEncoder.INSTANCE)
        config.registerEncoder(AlphaRecordValue::class.java, AlphaRecordEncoder.INSTANCE)
        config.registerEncoder(BravoRecord::class.java, BravoRecordEncoder.INSTANCE)
        config.registerEncoder(BravoRecordValue::class.java, BravoRecordEncoder.INSTANCE)
        config.registerEncoder(CharlieRecord::class.java, CharlieRecordEncoder.INSTANCE)
        config.registerEncoder(CharlieRecordValue::class.java, CharlieRecordEncoder.INSTANCE)
        config.registerEncoder(DeltaRecord::class.java, DeltaRecordEncoder.INSTANCE)
        config.registerEncoder(DeltaRecordValue::class.java, DeltaRecordEncoder.INSTANCE)
        config.registerEncoder(EchoRecord::class.java, EchoRecordEncoder.INSTANCE)
        config.registerEncoder(EchoRecordValue::class.java, EchoRecordEncoder.INSTANCE)
        config.registerEncoder(FoxtrotRecord::class.java, FoxtrotRecordEncoder.INSTANCE)
        config.registerEncoder(FoxtrotRecordValue::class.java, FoxtrotRecordEncoder.INSTANCE)
        config.registerEncoder(GolfRecord::class.java, GolfRecordEncoder.INSTANCE)
        config.registerEncoder(GolfRecordValue::class.java, GolfRecordEncoder.INSTANCE)
        config.registerEncoder(HotelRecord::class.java, HotelRecordEncoder.INSTANCE)
        config.registerEncoder(HotelRecordValue::class.java, HotelRecordEncoder.INSTANCE)
        config.registerEncoder(IndiaRecord::class.java, IndiaRecordEncoder.INSTANCE)
        config.registerEncoder(IndiaRecordValue::class.java, IndiaRecordEncoder.INSTANCE)
        config.registerEncoder(JuliettRecord::class.java, JuliettRecordEncoder.INSTANCE)
        config.registerEncoder(JuliettRecordValue::class.java, JuliettRecordEncoder.INSTANCE)
        config.registerEncoder(KiloRecord::class.java, KiloRecordEncoder.INSTANCE)
        config.registerEncoder(KiloRecordValue::class.java, KiloRecordEncoder.INSTANCE)
        config.registerEncoder(LimaRecord::class.java, LimaRecordEncoder.INSTANCE)
        config.registerEncoder(LimaRecordValue::class.java, LimaRecordEncoder.INSTANCE)
        config.registerEncoder(MikeRecord::class.java, MikeRecordEncoder.INSTANCE)
        config.registerEncoder(MikeRecordValue::class.java, MikeRecordEncoder.INSTANCE)
        config.registerEncoder(NovemberRecord::class.java, NovemberRecordEncoder.INSTANCE)
        config.registerEncoder(NovemberRecordValue::class.java, NovemberRecordEncoder.INSTANCE)
        config.registerEncoder(OscarRecord::class.java, OscarRecordEncoder.INSTANCE)
        config.registerEncoder(OscarRecordValue::class.java, OscarRecordEncoder.INSTANCE)
        config.registerEncoder(PapaRecord::class.java, PapaRecordEncoder.INSTANCE)
        config.registerEncoder(PapaRecordValue::class.java, PapaRecordEncoder.INSTANCE)
        config.registerEncoder(QuebecRecord::class.java, QuebecRecordEncoder.INSTANCE)
        config.registerEncoder(QuebecRecordValue::class.java, QuebecRecordEncoder.INSTANCE)
        config.registerEncoder(RomeoRecord::class.java, RomeoRecordEncoder.INSTANCE)
        config.registerEncoder(RomeoRecordValue::class.java, RomeoRecordEncoder.INSTANCE)
        config.registerEncoder(SierraRecord::class.java, SierraRecordEncoder.INSTANCE)
        config.registerEncoder(SierraRecordValue::class.java, SierraRecordEncoder.INSTANCE)
        config.registerEncoder(TangoRecord::class.java, TangoRecordEncoder.INSTANCE)
        config.registerEncoder(TangoRecordValue::class.java, TangoRecordEncoder.INSTANCE)
        config.registerEncoder(UniformRecord::class.java, UniformRecordEncoder.INSTANCE)
        config.registerEncoder(UniformRecordValue::class.java, UniformRecordEncoder.INSTANCE)
    }

    override fun convert(value: Any): Any {
        // Any value becomes its toString text.
        return value.toString()
    }

    @Throws(TokenException::class)
    override fun authenticate(request: AuthRequest, handler: AuthHandler, flag: Boolean, config: TokenConfig): Int {
        // Always throws TokenException(-105) without reading its arguments; authenticateWithCipher
        // behaves the same.
        throw TokenException(-105)
    }

    /**
     * Parses a color given as red, green, blue and alpha components, either in 0..1 or 0..255.
     */
    override fun parse(reader: JsonReader, scale: Float): Any {
        // Accepts four numbers either wrapped in a JSON array or as consecutive values at the
        // current position; exactly four are read, in red, green, blue, alpha order.
        val isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY
        if (isArray) {
            reader.beginArray()
        }
        var red = reader.nextDouble()
        var green = reader.nextDouble()
        var blue = reader.nextDouble()
        var alpha = reader.nextDouble()
        if (isArray) {
            reader.endArray()
        }
        // Treats the color as 0..1 only when red, green and blue are all at most 1; alpha is
        // scaled only in that case, and only if it is also at most 1. Example: [1, 0.5, 0, 1]
        // becomes argb(255, 255, 127, 0), because toInt truncates 127.5.
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0
            green *= 255.0
            blue *= 255.0
            if (alpha <= 1.0) {
                alpha *= 255.0
            }
        }
        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    @Throws(TokenException::class)
    override fun authenticateWithCipher(
        request: AuthRequest,
        handler: AuthHandler,
        flag: Boolean,
        config: TokenConfig,
        cipher: Cipher?
    ): CryptoResult {
        throw TokenException(-105)
    }

    override fun create(container: ComponentContainer): Any? {
        // Builds a new registrar on each call and delegates to the factory of the first component
        // it declares.
        return FirebaseMessagingRegistrar().components[0].factory.create(container)
    }

    override fun onFailure(exception: Exception) {
        // Logs preload failures at error level under a fixed tag and does not rethrow.
        Log.e("MobileVisionBase", "Error preloading model resource", exception)
    }

    override fun then(task: Task<Any?>): Any? {
        // Ignores the task and yields 403 as the continuation result.
        return 403
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // Delegates unchanged to a new FrameworkSQLiteOpenHelperFactory on each call.
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    /**
     * Start and stop notifications are accepted and ignored.
     */
    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * Adds nothing to digest, so this option contributes no bytes to a cache key.
     */
    override fun update(value: ByteArray, option: Any, digest: MessageDigest) {
    }
}
