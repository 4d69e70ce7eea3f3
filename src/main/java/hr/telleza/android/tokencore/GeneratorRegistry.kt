/*
 * Keys generators by their kind; registering the same kind again replaces the earlier generator.
 */
package hr.telleza.android.tokencore

class GeneratorRegistry {

    private val generators = HashMap<String, OtpGenerator>()

    fun register(generator: OtpGenerator) {
        generators[generator.kind] = generator
    }

    operator fun get(kind: String): OtpGenerator? = generators[kind]
}
