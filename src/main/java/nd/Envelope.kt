package nd

/** An item encoded by a service or repository context; cleared once encoded (CodecUtils). */
interface Envelope {
    fun clear()

    /** Encodes envelopes (ServiceContext.serviceEncoder, RepositoryContext.repositoryEncoder). */
    fun interface Encoder {
        fun encode(item: Envelope, flag: Boolean): Envelope
    }
}
