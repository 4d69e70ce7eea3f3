package sc

/** Unknown library type that AdaptiveElementHelper implements; none of its members is overridden there. */
interface c_2
