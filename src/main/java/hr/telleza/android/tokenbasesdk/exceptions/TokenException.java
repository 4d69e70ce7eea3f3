/*
 * Carries a numeric error code alongside the usual message and cause; when no message is given,
 * the message is whatever ParcelHelper.errorMessage returns for the code.
 */
package hr.telleza.android.tokenbasesdk.exceptions;

import helpers.ParcelHelper;

/**
 * Sdk exception along with its error code.
 */
public final class TokenException extends Exception {

    /**
     * Public and not final, so handlers read the code directly from the field.
     */
    public int code;

    public TokenException(final int code) {
        this(code, ParcelHelper.errorMessage(code));
        this.code = code;
    }

    public TokenException(final int code, final Exception exception) {
        this(code, ParcelHelper.errorMessage(code), exception);
    }

    public TokenException(final int code, final String message) {
        super(message);
        this.code = code;
    }

    public TokenException(final int code, final String message, final Exception exception) {
        super(message, exception);
        this.code = code;
    }
}
