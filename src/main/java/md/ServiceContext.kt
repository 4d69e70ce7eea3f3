package md

import nd.Envelope

/** The context whose encoder encodes envelopes for a service (CodecUtils.encodeWithServiceContext). */
interface ServiceContext {
    fun serviceEncoder(): Envelope.Encoder
}
