package counting

import counter.IdCounter

/**
 * The id counter, starting at the given value.
 */
class IdCounterImpl(val start: Int) : IdCounter
