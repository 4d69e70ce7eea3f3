/*
 * Declares the HTTP side of the virtual branch. Each authenticate call returns an AuthResponse
 * whose token then goes to VirtualBranchClient.login. upload returns the download key of a chat
 * file, and authenticateTurn returns TURN credentials.
 */
package hr.telleza.android.virtualbranch.http;

import hr.telleza.android.virtualbranch.ws.virtualbranch.response.DownloadData;

import java.io.File;
import java.util.Map;

/**
 * Authentication, file and TURN calls of the virtual branch's web services.
 */
public interface IAuthenticationClient {

    AuthResponse authenticateUserOIB(String oib, Map<String, String> contextParameters);

    AuthResponse authenticateUserID(String id, Map<String, String> contextParameters);

    AuthResponse authenticateUserMB(String mb, Map<String, String> contextParameters);

    AuthResponse authenticateUserCustom(String variableName, String number, Map<String, String> contextParameters);

    CAPTCHARequest requestCAPTCHA();

    /**
     * The uuid comes from the CAPTCHARequest that requestCAPTCHA returned, paired with the text
     * the user read from its image.
     */
    AuthResponse validateCAPTCHA(String uuid, String captchaText, String displayName, Map<String, String> contextParameters);

    AuthResponse authenticateCustom(String displayName, Map<String, String> authData, Map<String, String> contextData);

    FileUploadResponse upload(String disposition, File file, String contentType);

    FileUploadResponse upload(String disposition, byte[] file, String filename, String contentType);

    byte[] download(DownloadData downloadData);

    TurnAuthResponse authenticateTurn(String service, String key);
}
