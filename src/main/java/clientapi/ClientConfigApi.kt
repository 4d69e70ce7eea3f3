package clientapi

/**
 * Client configuration, defined as a single in the client module.
 */
interface ClientConfigApi
