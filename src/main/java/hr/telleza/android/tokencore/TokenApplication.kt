package hr.telleza.android.tokencore

import hr.telleza.android.tokenfacadesdk.MACInputType
import conversions.toConsentMode
import org.json.JSONObject

/**
 * One application (slot) of a token, as the activation server defines it. Its name is its ID in
 * dashed hex; [id] is the ID's bytes.
 */
class TokenApplication(
    val name: String,
    val kind: String,
    val digits: Int,
    val period: Int,
    val input: MACInputType,
    val inputLength: Int
) {
    val id: ByteArray = name.toConsentMode().bytes

    constructor(json: JSONObject) : this(
        json.getString("name"),
        json.getString("kind"),
        json.getInt("digits"),
        json.optInt("period", 30),
        MACInputType.valueOf(json.optString("input", MACInputType.NUMERIC.name)),
        json.optInt("inputLength", 0)
    )

    companion object {
        const val TOTP = "TOTP"
        const val HOTP = "HOTP"
    }
}
