package f1

/** Unknown library type that AdaptiveElementHelper implements; none of its members is overridden there. */
interface i_2
