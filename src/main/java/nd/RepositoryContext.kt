package nd

/** The context whose encoder encodes envelopes for a repository (CodecUtils.encodeWithRepositoryContext). */
interface RepositoryContext {
    fun repositoryEncoder(): Envelope.Encoder
}
