package counter

/**
 * Counter of ids, defined as a single in the core provider module.
 */
interface IdCounter
