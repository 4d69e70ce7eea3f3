// Stand-in for the outside app self-protection (RASP) SDK: errors its portal reports.
package hr.telleza.android.rasp.portal.model.error;

public enum AppProtectorError {
    IDENTIFIER_ALREADY_EXISTS,
    IDENTIFIER_NOT_SET
}
