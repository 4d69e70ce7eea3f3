package retry

import cache.ActionsCache

/**
 * The actions cache as a retry policy allowing the given number of retries.
 */
class RetryPolicy(val retries: Int) : ActionsCache
