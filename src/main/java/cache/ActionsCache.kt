package cache

/**
 * Cache of actions, defined as a single in the adriatic provider module.
 */
interface ActionsCache
