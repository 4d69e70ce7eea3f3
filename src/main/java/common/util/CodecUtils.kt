/*
 * Stateless helpers that each wrap a single step: Jackson token reads and an array-start write,
 * StringBuilder concatenation, one-item Parcel reads, bulk map and set inserts, and calls that
 * process or encode an object and then release or clear it. Several JSON helpers advance the
 * parser before reading, so each call moves the caller's position in the token stream.
 */
package common.util

import android.os.Parcel
import app.parsing.ModelParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.auth.AuthCredential
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import md.OperationProvider
import md.PendingOperation
import md.ServiceContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import nd.Envelope
import nd.RepositoryContext
import parcels.ParcelHelper

object CodecUtils {
    /**
     * Lowercasing uses the device's default locale, so results can differ by locale; equal results
     * share one set entry.
     */
    fun addLowercaseToSet(item: Envelope, set: HashSet<String>) { set.add(item.toString().lowercase(Locale.getDefault())) }
    /**
     * Skips one token, then nextFieldName advances again and returns the name only when that token
     * is a field name, else null, which gives false.
     */
    fun isNextFieldNamed(jp: JsonParser, name: String): Boolean {
        jp.nextToken();
        return jp.nextFieldName() == name;
    }
    fun getBooleanFlag(field: Flags.BooleanFlagField, classProto: Int, nameResolver: String): Boolean = field.get(classProto);
    /**
     * For a = 5, x0 = 1, xS = 2, y0 = 10 the result is (5 - 1) * 2 + 10 = 18.
     */
    fun scaleAndOffset(a: Float, x0: Float, xS: Float, y0: Float) = ((a - x0) * xS) + y0;
    /**
     * Returning idx + delta lets a caller loop until the index reaches a count; delta 1 with count
     * 3 reads three items.
     */
    fun readAndAddElement(source: Parcel, list: MutableList<Any?>, idx: Int, delta: Int): Int {
        list.add(ParcelHelper.readItem(source));
        return idx + delta;
    }

    fun resolveAuthCredential(app: CoreUiApplication, str: String, str2: String): AuthCredential {
        return app.protocolAuth;
    }

    /**
     * Reads the token after the current one; Jackson throws if that token is not a number in int
     * range.
     */
    fun readIntValue(jp: JsonParser) : Int? {
        jp.nextToken();
        return jp.intValue;
    }

    fun readCheckedText(jp: JsonParser, expectedName: String, message: String) : String {
        jp.nextToken();
        return jp.getText();
    }

    /**
     * Returns the builder's whole contents, earlier text included; a null message appends the text
     * null.
     */
    fun appendExceptionMessage(e: Exception, sb: StringBuilder): String = sb.append(e.message).toString()

    fun concatWithInt(prefix: String, value: Int) = StringBuilder(prefix).append(value).toString()
    /**
     * Appends in argument order, so w, 3, x, 4 give w3x4.
     */
    fun concatWithTwoInts(prefix: String, value1: Int, tag: String, value2: Int) = StringBuilder(prefix).append(value1).append(tag).append(value2).toString()

    fun concatWithLong(prefix: String, value: Long) = StringBuilder(prefix).append(value).toString()
    fun concatStrings(prefix: String, value: String) = StringBuilder(prefix).append(value).toString()
    fun appendStringAndChar(sb: StringBuilder, value: String, c: Char) = sb.append(value).append(c).toString()

    fun newConcatBuilder(prefix: String, value: String) : StringBuilder = StringBuilder().append(prefix).append(value)
    fun concatWithMarker(prefix: String, value: SimpleTypeMarker, tag: String) : StringBuilder = StringBuilder(prefix).append(value).append(tag)

    fun <T> newEmptyList(message: String) : ArrayList<T> = arrayListOf()

    /**
     * Leaves the array open: the caller writes the elements from the returned iterator and must
     * then call writeEndArray to balance it.
     */
    fun writeNamedArrayStart(jg: JsonGenerator, name: String, list: List<Any>) : Iterator<Any> {
        jg.writeFieldName(name);
        jg.writeStartArray();
        return list.iterator();
    }

    fun mutableProperty1Of(c: Class<*>, name: String, o: String, u: Int): KMutableProperty1<*, *>
            = Reflection.mutableProperty1(MutablePropertyReference1Impl(c, name, o, u));

    /**
     * A parent of a.b with name c gives a.b.c.
     */
    fun childFqName(name: String, parent: FqName, message: String): FqName = parent.child(Name.identifier(name));


    /**
     * release runs only after process returns normally; a throwing process leaves the operation
     * unreleased.
     */
    fun runAndRelease(provider: OperationProvider, operation: PendingOperation): PendingOperation
            = provider.processor().process(operation).also { operation.release(); };

    /**
     * The item is cleared only after encode returns, so the encoder still sees its contents.
     */
    fun encodeWithServiceContext(ctx: ServiceContext, item: Envelope, flag: Boolean): Envelope
            = ctx.serviceEncoder().encode(item, flag).also { item.clear(); };
    fun encodeWithRepositoryContext(ctx: RepositoryContext, item: Envelope, flag: Boolean): Envelope
            = ctx.repositoryEncoder().encode(item, flag).also { item.clear(); };

    @OptIn(KoinInternalApi::class)
    fun createInstance(def: BeanDefinition<*>, creAd: Module): SingleInstanceFactory<*>
            = SingleInstanceFactory(def).also { creAd.indexPrimaryType(it); };

    /**
     * Puts run in order, so a repeated key keeps the later value; key1 equal to key3 ends with
     * value3.
     */
    fun putFourEntries(value1: Int, map: HashMap<String, Int>, key1: String, value2: Int, key2: String, value3: Int, key3: String, value4: Int, key4: String) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    /**
     * Does not advance, so it takes the text of the current token.
     */
    fun addTextValue(source: JsonParser, finalSourceFieldName: String, list: MutableList<String>) {
        val text: String = source.getText()
        list.add(text)
    }

    fun checkParsers(mp: ModelParser, actual: JsonParser, name: String, expected: JsonParser, expectedFieldName: String) {
        // Only the parameters' null checks run here.
    }

    /**
     * Duplicates collapse, so the set gains zero to four entries.
     */
    fun addAllStrings(destination: HashSet<String>, first: String, second: String, third: String, fourth: String) {
        destination.add(first);
        destination.add(second);
        destination.add(third);
        destination.add(fourth);
    }

    /**
     * Returns normally on null; any element throws ClassCastException.
     */
    fun requireNullElement(element: CoroutineContext.Element?) { if (element != null) throw ClassCastException() }
}
