package hr.telleza.android.virtualbranch.http;

/**
 * A captcha to show: its request uuid (validated with the typed text) and the image bytes.
 */
public class CAPTCHARequest {

    private final String uuid;

    private final byte[] image;

    public CAPTCHARequest(final String uuid, final byte[] image) {
        this.uuid = uuid;
        this.image = image;
    }

    public String getUuid() {
        return uuid;
    }

    public byte[] getImage() {
        return image;
    }
}
