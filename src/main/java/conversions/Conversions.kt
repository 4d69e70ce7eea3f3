package conversions

import holders.EmptyHolder
import tokendata.ConsentMode

fun EmptyHolder.asConsentMode() = ConsentMode(bytes)

/** An application ID written as dashed hex ("00000000-00000000-…") to its bytes. */
fun String.toConsentMode() = ConsentMode(replace("-", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray())

fun ConsentMode.toEmptyHolder() = EmptyHolder(bytes)
