package z

/** The value limited to 0..1. */
fun Float.clamp01(): Float = coerceIn(0f, 1f)
