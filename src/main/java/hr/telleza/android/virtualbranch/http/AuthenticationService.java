package hr.telleza.android.virtualbranch.http;

import hr.telleza.android.virtualbranch.ws.virtualbranch.response.PublicKeyResponse;

import java.util.Map;

import app.auth.crypto.c_2;

import of.a_2;
import of.e_2;
import of.f_2;
import of.k_2;
import of.l_2;
import of.o_2;
import of.q_2;
import of.t_2;
import of.u_2;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Web Service for accessing VirtualBranch services.
 */
interface AuthenticationService {

    /**
     * Retrieve public key used for sensitive parameter encryption.
     * @return Public key response.
     */
    @f_2(".")
    c_2<PublicKeyResponse> getPublicKey();

    /**
     * Request TURN credentials.
     * @param service Service name.
     * @param username Unique identifier for this request.
     * @param key Key for the TURN service.
     * @return {@link TurnAuthResponse} for the request.
     */
    @e_2
    @o_2("turn/rest.php")
    c_2<TurnAuthResponse> authenticateTurn(@of.c_2("service") String service, @of.c_2("username") String username,
                                           @of.c_2("key") String key);

    /**
     * Trigger custom authenticator.
     * @param uuid Unique identifier for this request.
     * @param displayname Name of the custom authenticator to be triggered.
     * @param data {@link CustomAuthData} payload.
     * @return {@link AuthResponse} for the request.
     */
    @k_2("Content-Type: application/json")
    @o_2("authAdapters/custom/?validate")
    c_2<AuthResponse> authenticateCustom(@t_2("uuid") String uuid, @t_2("displayName") String displayname,
                                              @a_2 CustomAuthData data);

    /**
     * Upload a file to the server for chat.
     * @param disposition Upload key part.
     * @param file File to be sent.
     * @return {@link FileUploadResponse} for the request.
     */
    @l_2
    @o_2("server/chat-upload.php")
    c_2<FileUploadResponse> upload(@q_2 MultipartBody.Part disposition, @q_2 MultipartBody.Part file);

    /**
     * Validate a created captcha.
     * @param uuid Unique identifier for this request.
     * @param captchaText Text based on captcha response data.
     * @param displayname Display name.
     * @param contextParameters Additional context parameters.
     * @return {@link AuthResponse} for the request.
     */
    @k_2("Content-Type: application/json")
    @o_2("authAdapters/captcha/?validate")
    c_2<AuthResponse> validateCaptcha(@t_2("uuid") String uuid, @t_2("captcha") String captchaText, @t_2("displayName") String displayname,
                                          @a_2 Map<String, String> contextParameters);

    /**
     * Download a file from the server.
     * @param disposition Disposition.
     * @param uploadKey Identifier for the uploaded file.
     * @return Body of the file.
     */
    @f_2("server/chat-download.php")
    c_2<ResponseBody> download(@t_2("disposition") String disposition, @t_2("downloadKey") String uploadKey);

    /**
     * Trigger default(authUser) authenticator.
     * @param uuid Unique identifier for this request.
     * @param authenticationField Authentication data.
     * @param contextParameters Additional context parameters.
     * @return {@link AuthResponse} for the request.
     */
    @k_2("Content-Type: application/json")
    @o_2("authAdapters/authUser/?validate")
    c_2<AuthResponse> authenticateUser(@t_2("uuid") String uuid, @u_2 Map<String, String> authenticationField,
                                           @a_2 Map<String, String> contextParameters);

    /**
     * Request a captcha from the server.
     * @param uuid Unique identifier for this request.
     * @param t Current time in milliseconds.
     * @return Body of the captcha response.
     */
    @f_2("authAdapters/captcha")
    c_2<ResponseBody> requestCaptcha(@t_2("uuid") String uuid, @t_2("t") String t);
}
