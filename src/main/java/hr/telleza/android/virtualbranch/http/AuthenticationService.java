package hr.telleza.android.virtualbranch.http;

import hr.telleza.android.virtualbranch.ws.virtualbranch.response.PublicKeyResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;

import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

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
    @GET(".")
    Call<PublicKeyResponse> getPublicKey();

    /**
     * Request TURN credentials.
     * @param service Service name.
     * @param username Unique identifier for this request.
     * @param key Key for the TURN service.
     * @return {@link TurnAuthResponse} for the request.
     */
    @FormUrlEncoded
    @POST("turn/rest.php")
    Call<TurnAuthResponse> authenticateTurn(@Field("service") String service, @Field("username") String username,
                                           @Field("key") String key);

    /**
     * Trigger custom authenticator.
     * @param uuid Unique identifier for this request.
     * @param displayname Name of the custom authenticator to be triggered.
     * @param data {@link CustomAuthData} payload.
     * @return {@link AuthResponse} for the request.
     */
    @Headers("Content-Type: application/json")
    @POST("authAdapters/custom/?validate")
    Call<AuthResponse> authenticateCustom(@Query("uuid") String uuid, @Query("displayName") String displayname,
                                              @Body CustomAuthData data);

    /**
     * Upload a file to the server for chat.
     * @param disposition Upload key part.
     * @param file File to be sent.
     * @return {@link FileUploadResponse} for the request.
     */
    @Multipart
    @POST("server/chat-upload.php")
    Call<FileUploadResponse> upload(@Part MultipartBody.Part disposition, @Part MultipartBody.Part file);

    /**
     * Validate a created captcha.
     * @param uuid Unique identifier for this request.
     * @param captchaText Text based on captcha response data.
     * @param displayname Display name.
     * @param contextParameters Additional context parameters.
     * @return {@link AuthResponse} for the request.
     */
    @Headers("Content-Type: application/json")
    @POST("authAdapters/captcha/?validate")
    Call<AuthResponse> validateCaptcha(@Query("uuid") String uuid, @Query("captcha") String captchaText, @Query("displayName") String displayname,
                                          @Body Map<String, String> contextParameters);

    /**
     * Download a file from the server.
     * @param disposition Disposition.
     * @param uploadKey Identifier for the uploaded file.
     * @return Body of the file.
     */
    @GET("server/chat-download.php")
    Call<ResponseBody> download(@Query("disposition") String disposition, @Query("downloadKey") String uploadKey);

    /**
     * Trigger default(authUser) authenticator.
     * @param uuid Unique identifier for this request.
     * @param authenticationField Authentication data.
     * @param contextParameters Additional context parameters.
     * @return {@link AuthResponse} for the request.
     */
    @Headers("Content-Type: application/json")
    @POST("authAdapters/authUser/?validate")
    Call<AuthResponse> authenticateUser(@Query("uuid") String uuid, @QueryMap Map<String, String> authenticationField,
                                           @Body Map<String, String> contextParameters);

    /**
     * Request a captcha from the server.
     * @param uuid Unique identifier for this request.
     * @param t Current time in milliseconds.
     * @return Body of the captcha response.
     */
    @GET("authAdapters/captcha")
    Call<ResponseBody> requestCaptcha(@Query("uuid") String uuid, @Query("t") String t);
}
