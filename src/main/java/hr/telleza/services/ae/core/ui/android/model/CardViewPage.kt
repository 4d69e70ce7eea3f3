/*
 * Describes one card page for display. It has a required id, card image, circuit icon and
 * expiration date, plus an optional details list, up to three actions, a logo, title, subtitle,
 * overlay, footer and legal text. writeToParcel writes every field in a fixed order, which the
 * reader behind CREATOR, a ModelParcelCreator built with 18, must follow. Required fields use
 * writeString or writeModel and throw if unset, while optional ones use the nullable helpers.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.writeModel
import parcels.writeNullableModel
import parcels.writeNullableString

class CardViewPage : DataObject {

    lateinit var id: String

    var details: List<KeyValuePair>? = null

    var primaryAction: ActionAbstract? = null

    var secondaryAction: ActionAbstract? = null

    var tertiaryAction: ActionAbstract? = null

    var logo: ImageInfo? = null

    var title: StyledString? = null

    var subtitle: StyledString? = null

    lateinit var cardImage: ImageInfo

    lateinit var circuitIcon: ImageInfo

    lateinit var expirationDate: StyledString

    var overlay: ViewPageOverlay? = null

    var footerText: String? = null

    var legalText: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        writeString(id)

        // -1 marks a missing list
        val detailCount = details?.size ?: -1
        // The count goes ahead of the items so a reader knows how many models follow. Two details
        // write 2 and then two models, null writes -1 and no models, and an empty list writes 0.
        writeInt(detailCount)
        details?.forEach {
            writeModel(it)
        }

        writeNullableModel(primaryAction)
        writeNullableModel(secondaryAction)
        writeNullableModel(tertiaryAction)

        writeNullableModel(logo)
        writeNullableModel(title)
        writeNullableModel(subtitle)

        // The three required models are written with writeModel, so each lateinit must be set
        // before parceling.
        writeModel(cardImage)
        writeModel(circuitIcon)
        writeModel(expirationDate)

        writeNullableModel(overlay)

        // The two optional texts come last and are the final fields in the parcel.
        writeNullableString(footerText, dest)
        writeNullableString(legalText, dest)
    }

    override fun toString(): String = "CardViewPage"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CardViewPage> = ModelParcelCreator(18)
    }
}
