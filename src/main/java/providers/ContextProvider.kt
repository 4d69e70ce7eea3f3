package providers

/** Something that holds the application's context (ContextHolder). */
interface ContextProvider
