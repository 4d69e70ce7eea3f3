/*
 * Describes a barcode scanner screen: an optional header, two required keys, a required action to
 * run after a scan, a required permission label with an optional hint, and an image. It extends
 * AEScreenBase, so the base screen fields go into the parcel first. This class's fields follow in
 * a fixed order, and the Parcel constructor reads them back in the same sequence. validate runs
 * the base checks first and then throws for the first required field that was never set.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.ImageInfo
import parcels.readElement
import parcels.readNullableElement
import parcels.readNullableString
import parcels.readRequiredString
import parcels.writeElement
import parcels.writeNullableElement
import parcels.writeNullableString

open class AEScreenBarcodeScanner : AEScreenBase {

    final override fun getTypeName(): String = _typeName

    private val _typeName: String = "AEScreenBarcodeScanner"

    // <editor-fold desc="Fields">
    var header: AdaptiveElement? = null


    lateinit var barcodeDataKey: String


    lateinit var barcodeScannedKey: String


    /**
     * postScanAction is a required ActionRequest, so writing it while unset throws.
     */
    lateinit var postScanAction: ActionRequest


    lateinit var permissionLabel: String


    var permissionHint: String? = null




    // </editor-fold>

    constructor() : super()

    /**
     * The order here is header, the two keys, postScanAction, permissionLabel, permissionHint,
     * image, and the Parcel constructor must read in exactly this order.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        with(dest) {
            writeNullableElement(header) //header : optional
            writeString(barcodeDataKey) //barcodeDataKey : required
            writeString(barcodeScannedKey) //barcodeScannedKey : required
            dest.writeElement(postScanAction) //postScanAction : required
            writeString(permissionLabel) //permissionLabel : required
            permissionHint.writeNullableString(dest) //permissionHint : optional
            // image is written last and is therefore read last, after permissionHint; it may be
            // null.
            writeNullableElement(image) //image : optional
        }
    }

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        with(parcel) {
            // header is read first because writeToParcel writes it first, right after the
            // AEScreenBase fields.
            header = readNullableElement() as AdaptiveElement? //header : optional
            barcodeDataKey = readRequiredString() //barcodeDataKey : required
            barcodeScannedKey = readRequiredString() //barcodeScannedKey : required
            postScanAction = readElement() as ActionRequest //postScanAction : required
            permissionLabel = readRequiredString() //permissionLabel : required
            permissionHint = readNullableString() //permissionHint : optional
            image = readNullableElement() as ImageInfo? //image : optional
        }
    }

    /**
     * The AEScreenBase checks run first, then these four fields in declaration order; the first
     * one that is missing throws.
     */
    final override fun validate() {
        super.validate()
        if (!this::barcodeDataKey.isInitialized)
            throw RuntimeException("Required response field barcodeDataKey of type AEScreenBarcodeScanner is missing")
        if (!this::barcodeScannedKey.isInitialized)
            throw RuntimeException("Required response field barcodeScannedKey of type AEScreenBarcodeScanner is missing")
        if (!this::postScanAction.isInitialized)
            throw RuntimeException("Required response field postScanAction of type AEScreenBarcodeScanner is missing")
        if (!this::permissionLabel.isInitialized)
            throw RuntimeException("Required response field permissionLabel of type AEScreenBarcodeScanner is missing")
    }

    final override fun toString(): String = _typeName

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEScreenBarcodeScanner> = object : Parcelable.Creator<AEScreenBarcodeScanner> {
            override fun createFromParcel(parcel: Parcel): AEScreenBarcodeScanner = AEScreenBarcodeScanner(parcel)

            override fun newArray(size: Int): Array<AEScreenBarcodeScanner?> = arrayOfNulls(size)
        }
    }
}
