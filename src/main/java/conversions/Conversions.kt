package conversions

import holders.EmptyHolder
import tokendata.ConsentMode

fun EmptyHolder.asConsentMode() = ConsentMode(bytes)

fun String.toConsentMode() = ConsentMode(toByteArray(Charsets.UTF_8))

fun ConsentMode.toEmptyHolder() = EmptyHolder(bytes)
