/*
 * Defines report records for an encoder config and the encoders that write them. Every kind
 * follows one pattern: an abstract record type, a concrete Value class that only passes its field
 * map up, and an encoder typed on the abstract record. Because the encoder is typed on the
 * abstract record, it accepts the Value class and any other subclass of that kind. All encoders
 * share RecordEncoder's body and differ only in type, so the kind is carried by the class and not
 * by any field. Each encoder is reached through a static INSTANCE, and since RecordEncoder holds
 * no state, one instance can serve every encode call.
 */
package report

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext

/**
 * The report records that AppUtils.configure registers with an encoder config: per kind an abstract record,
 * its value class and the kind's encoder, which writes the record's named fields through the encoder context.
 */
abstract class Record(val fields: Map<String, Any?>)

/**
 * Open so that each kind's encoder can fix T without overriding anything; a new kind needs only
 * the three declarations, not new encode logic.
 */
open class RecordEncoder<T : Record> : ObjectEncoder<T> {
    override fun encode(record: T, context: ObjectEncoderContext) {
        // Writes the fields in the map's own iteration order, one context.add per entry, with no
        // filtering or renaming. For example, fields mapOf("id" to 7, "note" to null) become
        // add("id", 7) then add("note", null), and an empty map writes nothing.
        for ((name, value) in record.fields) {
            context.add(name, value)
        }
    }
}

/**
 * The abstract type is what identifies the kind. Record keeps the map it is given without copying
 * it, so later changes to a mutable map show up when the record is encoded.
 */
abstract class AlphaRecord(fields: Map<String, Any?>) : Record(fields)
/**
 * The only concrete class of its kind; it adds nothing, so what is encoded comes wholly from the
 * map passed here.
 */
class AlphaRecordValue(fields: Map<String, Any?>) : AlphaRecord(fields)
class AlphaRecordEncoder : RecordEncoder<AlphaRecord>() { companion object { @JvmField val INSTANCE = AlphaRecordEncoder() } }

abstract class BravoRecord(fields: Map<String, Any?>) : Record(fields)
class BravoRecordValue(fields: Map<String, Any?>) : BravoRecord(fields)
class BravoRecordEncoder : RecordEncoder<BravoRecord>() { companion object { @JvmField val INSTANCE = BravoRecordEncoder() } }

abstract class CharlieRecord(fields: Map<String, Any?>) : Record(fields)
class CharlieRecordValue(fields: Map<String, Any?>) : CharlieRecord(fields)
class CharlieRecordEncoder : RecordEncoder<CharlieRecord>() { companion object { @JvmField val INSTANCE = CharlieRecordEncoder() } }

abstract class DeltaRecord(fields: Map<String, Any?>) : Record(fields)
class DeltaRecordValue(fields: Map<String, Any?>) : DeltaRecord(fields)
class DeltaRecordEncoder : RecordEncoder<DeltaRecord>() { companion object { @JvmField val INSTANCE = DeltaRecordEncoder() } }

abstract class EchoRecord(fields: Map<String, Any?>) : Record(fields)
class EchoRecordValue(fields: Map<String, Any?>) : EchoRecord(fields)
class EchoRecordEncoder : RecordEncoder<EchoRecord>() { companion object { @JvmField val INSTANCE = EchoRecordEncoder() } }

abstract class FoxtrotRecord(fields: Map<String, Any?>) : Record(fields)
class FoxtrotRecordValue(fields: Map<String, Any?>) : FoxtrotRecord(fields)
class FoxtrotRecordEncoder : RecordEncoder<FoxtrotRecord>() { companion object { @JvmField val INSTANCE = FoxtrotRecordEncoder() } }

/**
 * Kinds share no supertype below Record, so in Kotlin a GolfRecordEncoder cannot be handed a
 * record of another kind, such as a HotelRecordValue; the compiler rejects it.
 */
abstract class GolfRecord(fields: Map<String, Any?>) : Record(fields)
class GolfRecordValue(fields: Map<String, Any?>) : GolfRecord(fields)
class GolfRecordEncoder : RecordEncoder<GolfRecord>() { companion object { @JvmField val INSTANCE = GolfRecordEncoder() } }

abstract class HotelRecord(fields: Map<String, Any?>) : Record(fields)
class HotelRecordValue(fields: Map<String, Any?>) : HotelRecord(fields)
class HotelRecordEncoder : RecordEncoder<HotelRecord>() { companion object { @JvmField val INSTANCE = HotelRecordEncoder() } }

abstract class IndiaRecord(fields: Map<String, Any?>) : Record(fields)
class IndiaRecordValue(fields: Map<String, Any?>) : IndiaRecord(fields)
class IndiaRecordEncoder : RecordEncoder<IndiaRecord>() { companion object { @JvmField val INSTANCE = IndiaRecordEncoder() } }

abstract class JuliettRecord(fields: Map<String, Any?>) : Record(fields)
class JuliettRecordValue(fields: Map<String, Any?>) : JuliettRecord(fields)
class JuliettRecordEncoder : RecordEncoder<JuliettRecord>() { companion object { @JvmField val INSTANCE = JuliettRecordEncoder() } }

abstract class KiloRecord(fields: Map<String, Any?>) : Record(fields)
class KiloRecordValue(fields: Map<String, Any?>) : KiloRecord(fields)
class KiloRecordEncoder : RecordEncoder<KiloRecord>() { companion object { @JvmField val INSTANCE = KiloRecordEncoder() } }

abstract class LimaRecord(fields: Map<String, Any?>) : Record(fields)
class LimaRecordValue(fields: Map<String, Any?>) : LimaRecord(fields)
class LimaRecordEncoder : RecordEncoder<LimaRecord>() { companion object { @JvmField val INSTANCE = LimaRecordEncoder() } }

abstract class MikeRecord(fields: Map<String, Any?>) : Record(fields)
class MikeRecordValue(fields: Map<String, Any?>) : MikeRecord(fields)
class MikeRecordEncoder : RecordEncoder<MikeRecord>() { companion object { @JvmField val INSTANCE = MikeRecordEncoder() } }

abstract class NovemberRecord(fields: Map<String, Any?>) : Record(fields)
class NovemberRecordValue(fields: Map<String, Any?>) : NovemberRecord(fields)
class NovemberRecordEncoder : RecordEncoder<NovemberRecord>() { companion object { @JvmField val INSTANCE = NovemberRecordEncoder() } }

abstract class OscarRecord(fields: Map<String, Any?>) : Record(fields)
class OscarRecordValue(fields: Map<String, Any?>) : OscarRecord(fields)
class OscarRecordEncoder : RecordEncoder<OscarRecord>() { companion object { @JvmField val INSTANCE = OscarRecordEncoder() } }

abstract class PapaRecord(fields: Map<String, Any?>) : Record(fields)
class PapaRecordValue(fields: Map<String, Any?>) : PapaRecord(fields)
class PapaRecordEncoder : RecordEncoder<PapaRecord>() { companion object { @JvmField val INSTANCE = PapaRecordEncoder() } }

abstract class QuebecRecord(fields: Map<String, Any?>) : Record(fields)
class QuebecRecordValue(fields: Map<String, Any?>) : QuebecRecord(fields)
class QuebecRecordEncoder : RecordEncoder<QuebecRecord>() { companion object { @JvmField val INSTANCE = QuebecRecordEncoder() } }

abstract class RomeoRecord(fields: Map<String, Any?>) : Record(fields)
class RomeoRecordValue(fields: Map<String, Any?>) : RomeoRecord(fields)
class RomeoRecordEncoder : RecordEncoder<RomeoRecord>() { companion object { @JvmField val INSTANCE = RomeoRecordEncoder() } }

abstract class SierraRecord(fields: Map<String, Any?>) : Record(fields)
class SierraRecordValue(fields: Map<String, Any?>) : SierraRecord(fields)
class SierraRecordEncoder : RecordEncoder<SierraRecord>() { companion object { @JvmField val INSTANCE = SierraRecordEncoder() } }

abstract class TangoRecord(fields: Map<String, Any?>) : Record(fields)
class TangoRecordValue(fields: Map<String, Any?>) : TangoRecord(fields)
class TangoRecordEncoder : RecordEncoder<TangoRecord>() { companion object { @JvmField val INSTANCE = TangoRecordEncoder() } }

/**
 * The last of twenty-one kinds, Alpha through Uniform. Adding a kind means repeating this trio and
 * registering its encoder alongside the others.
 */
abstract class UniformRecord(fields: Map<String, Any?>) : Record(fields)
class UniformRecordValue(fields: Map<String, Any?>) : UniformRecord(fields)
class UniformRecordEncoder : RecordEncoder<UniformRecord>() { companion object { @JvmField val INSTANCE = UniformRecordEncoder() } }
