package cache

/**
 * Cache store, defined as a single in the core provider module.
 */
class CacheStore
