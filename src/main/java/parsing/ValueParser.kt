package parsing

import com.airbnb.lottie.parser.moshi.JsonReader

/** Parses one value from a Lottie JSON reader (Lottie's own ValueParser is package-private). */
interface ValueParser {
    fun parse(reader: JsonReader, scale: Float): Any
}
