/*
 * Talks to the virtual branch web service through a Retrofit proxy of AuthenticationService. It
 * authenticates users by an identifier, fetches and validates captchas, runs custom
 * authenticators, uploads and downloads chat files, and requests TURN credentials. Every call is
 * synchronous through execute(), so the methods block and on Android must run off the main thread.
 * IOExceptions and crypto failures are rethrown as VirtualBranchException. When
 * encryptSensitiveParameters is set, the identifier is RSA-encrypted with a public key that is
 * fetched lazily from the service root and cached per instance.
 */
package hr.telleza.android.virtualbranch.http;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;

import helpers.ParcelHelper;

import hr.telleza.android.virtualbranch.HttpClientProvider;
import hr.telleza.android.virtualbranch.VirtualBranchException;
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.DownloadData;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.Cipher;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.converter.jackson.JacksonConverterFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * {@link IAuthenticationClient} implementation.
 *
 * Deals with initializing {@link Retrofit} and relevant communication via remote service(Web services)
 */
public class AuthenticationClient implements IAuthenticationClient {

    private AuthenticationService mAuthenticationService;

    /**
     * False by default; while it stays false, identifiers go to the server as plain query values.
     */
    private boolean encryptSensitiveParameters;

    /**
     * Cached after the first successful fetch; a failed fetch leaves it null, so the next
     * authenticate call tries again.
     */
    private Key encryptionKey = null;

    /**
     * Singleton instance of {@link Retrofit}.
     */
    private static Retrofit client = null;

    /**
     * Takes effect on the next authenticate call, and the key is fetched only when that call first
     * needs it.
     */
    public void setEncryptSensitiveParameters(final boolean encryptSensitiveParameters) {
        this.encryptSensitiveParameters = encryptSensitiveParameters;
    }

    /**
     * Create a new instance of the {@link AuthenticationClient}.
     *
     * @param authenticationService {@link AuthenticationService} instance for solving Web Service communication.
     */
    private AuthenticationClient(@NonNull AuthenticationService authenticationService) {
        this.mAuthenticationService = authenticationService;
    }

    /**
     * Creates a new {@link IAuthenticationClient} implementation.
     *
     * @param url Base URL for accessing Web Service.
     * @return A new {@link IAuthenticationClient} implementation.
     */
    public static AuthenticationClient getInstance(@NonNull String url){
        // HttpClientProvider.getClient builds a new OkHttpClient on each call, so this overload
        // always makes getRetrofitClient build a new Retrofit, because the cached one holds a
        // different client object.
        return getInstance(url, HttpClientProvider.getClient());
    }

    /**
     * Creates a new {@link IAuthenticationClient} implementation.
     *
     * Includes OkHttp client to be used for Web Service communication.
     *
     * @param url Base URL for accessing Web Service.
     * @param okHttpClient {@link OkHttpClient} implementation to use for communication with Web Service.
     * @return A new {@link IAuthenticationClient} implementation.
     */
    public static AuthenticationClient getInstance(@NonNull String url, OkHttpClient okHttpClient){
        // Retrofit rejects a base URL without a trailing slash, so one is added; for example, a
        // URL ending in "/api" becomes one ending in "/api/".
        if(!url.endsWith("/"))
            url += "/";

        //Gets a service for implementing Web Service communication
        AuthenticationService authenticationService = getService(url, okHttpClient);

        //Gets an AuthenticationClient implementation
        AuthenticationClient authenticationClient = new AuthenticationClient(authenticationService);

        return authenticationClient;
    }

    /**
     * Gets a new  {@link AuthenticationService}  implementation.
     *
     * @param baseUrl Base URL for accessing Web Service.
     * @param okHttpClient {@link OkHttpClient} implementation to use for communication with Web Service.
     * @return A new {@link AuthenticationService} service implementation.
     */
    private static AuthenticationService getService(@NonNull String baseUrl, @NonNull OkHttpClient okHttpClient){

        // The proxy stays bound to the Retrofit returned at this moment, so later rebuilds of the
        // shared instance do not affect it.
        return getRetrofitClient(baseUrl, okHttpClient).create(AuthenticationService.class);
    }


    /**
     * Gets a single or existing Retrofit client.
     *
     * @param baseUrl Base URL for accessing Web Service.
     * @param okHttpClient {@link OkHttpClient} implementation to use for communication with Web Service.
     * @return A new or existing {@link Retrofit}  client.
     */
    private static Retrofit getRetrofitClient(String baseUrl, OkHttpClient okHttpClient){
        // The shared instance is reused only when both the base URL text and the OkHttpClient
        // object match. The client is compared by reference, so a separate client with the same
        // settings still forces a rebuild.
        if(client == null || !client.baseUrl().toString().equals(baseUrl) || client.callFactory() != okHttpClient) {

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            Objects.requireNonNull(okHttpClient, "client == null");
            builder.client(okHttpClient);

            ObjectMapper mapper = new ObjectMapper();
            JacksonConverterFactory jacf = JacksonConverterFactory.create(mapper);
            builder.addConverterFactory(jacf);

            client = builder.build();

        }
        return client;
    }

    @Override
    public AuthResponse authenticateUserOIB(String oib, Map<String, String> contextParameters) {
        return authenticateUser("customer[customer_pin]", oib, contextParameters);
    }

    @Override
    public AuthResponse authenticateUserID(String id, Map<String, String> contextParameters) {
        return authenticateUser("customer[customer_role]", id, contextParameters);
    }

    @Override
    public AuthResponse authenticateUserMB(String mb, Map<String, String> contextParameters) {
        return authenticateUser("customer[customer_mb]", mb, contextParameters);
    }

    @Override
    public AuthResponse authenticateUserCustom(String variableName, String number, Map<String, String> contextParameters) {
        // The name is wrapped in the same pattern as the fixed variants; for example, "tax" gives
        // the query parameter customer[customer_tax].
        return authenticateUser("customer[customer_" + variableName + "]", number, contextParameters);
    }

    private AuthResponse authenticateUser(String variableName, String number, Map<String, String> contextParameters) {

        // With PKCS#1 padding, RSA limits the plaintext to the key size less 11 bytes, so the
        // identifier must fit, for example at most 245 bytes with a 2048-bit key; getBytes uses
        // the platform default charset.
        if(encryptSensitiveParameters){
            try {
                Key key = getEncryptionKey();
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                // NO_WRAP keeps the Base64 text on one line, so it travels as a single query
                // value.
                String encryptedField = Base64.encodeToString(cipher.doFinal(number.getBytes()), Base64.NO_WRAP);
                number = encryptedField;
            } catch (GeneralSecurityException e) {
                // VirtualBranchException is thrown without a throws clause, so it is unchecked and
                // reaches the caller directly.
                throw new VirtualBranchException(e);
            }
        }

        // A fresh random UUID tags each request and is not returned to the caller.
        String uuid = UUID.randomUUID().toString();
        Map<String, String> authenticationfield = new HashMap<>(1);
        authenticationfield.put(variableName, number);

        // A null map becomes an empty one, so the JSON body is still sent, as an empty object.
        if (contextParameters == null)
            contextParameters = new HashMap<>();

        Call<AuthResponse> call = mAuthenticationService.authenticateUser(uuid, authenticationfield, contextParameters);

        try {
            // Retrofit gives a null body for non-2xx responses, so server errors reach the caller
            // as null rather than as an exception.
            return call.execute().body();
        } catch (IOException e) {
            throw new VirtualBranchException(e);
        }
    }

    @Override
    public CAPTCHARequest requestCAPTCHA() {
        String uuid = UUID.randomUUID().toString();
        // The uuid is returned inside the CAPTCHARequest so the caller can pass it to
        // validateCAPTCHA, and the time in milliseconds makes each request's query differ.
        Call<ResponseBody> call = mAuthenticationService.requestCaptcha(uuid, String.valueOf((new Date()).getTime()));

        try {
            Response<ResponseBody> response = call.execute();
            if(response.raw().isSuccessful()){
                // Reads the whole body into memory; an unsuccessful HTTP status returns null
                // instead of throwing.
                return new CAPTCHARequest(uuid, response.body().bytes());
            } else {
                return null;
            }
        } catch (IOException e) {
            throw new VirtualBranchException(e);
        }
    }

    @Override
    public AuthResponse validateCAPTCHA(String uuid, String captchaText, String displayName, Map< String,
            String > contextParameters) {

        if(contextParameters == null)
            contextParameters = new HashMap<>();
        // Unlike the other calls, no uuid is generated here; the one given is sent unchanged.
        Call<AuthResponse> call = mAuthenticationService.validateCaptcha(uuid, captchaText, displayName, contextParameters);

        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new VirtualBranchException(e);
        }

    }

    @Override
    public AuthResponse authenticateCustom(String displayName, Map<String, String> authData, Map<String, String> contextData) {
        String uuid = UUID.randomUUID().toString();
        Call<AuthResponse> call;
        // authData and contextData are wrapped in one CustomAuthData object, which forms the JSON
        // body.
        CustomAuthData customAuthData = new CustomAuthData();
        customAuthData.setAuthData(authData);
        customAuthData.setContextData(contextData);
        call = mAuthenticationService.authenticateCustom(uuid, displayName, customAuthData);
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new VirtualBranchException(e);
        }
    }

    @Override
    public FileUploadResponse upload(String disposition, File file, String contentType) {
        // Both uploads send the same two form parts, uploadKey with the disposition and selectFile
        // with the content; they differ only in where the bytes and the file name come from.
        MultipartBody.Part dispositionMultipart = MultipartBody.Part.createFormData("uploadKey", disposition);
        // MediaType.parse returns null for a malformed content type, and the part is then sent
        // without a Content-Type.
        MultipartBody.Part fileMultipart = MultipartBody.Part.createFormData("selectFile", file.getName(), RequestBody.create(MediaType.parse(contentType), file));
        Call<FileUploadResponse> call = mAuthenticationService.upload(dispositionMultipart, fileMultipart);

        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new VirtualBranchException(e);
        }
    }

    @Override
    public FileUploadResponse upload(String disposition, byte[] file, String filename, String contentType) {
        MultipartBody.Part dispositionMultipart = MultipartBody.Part.createFormData("uploadKey", disposition);
        MultipartBody.Part fileMultipart = MultipartBody.Part.createFormData("selectFile", filename, RequestBody.create(MediaType.parse(contentType), file));
        Call<FileUploadResponse> call = mAuthenticationService.upload(dispositionMultipart, fileMultipart);

        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new VirtualBranchException(e);
        }
    }

    @Override
    public byte[] download(DownloadData downloadData) {
        // getParam fills the disposition query and getId fills the downloadKey query.
        Call<ResponseBody> call = mAuthenticationService.download(downloadData.getParam(), downloadData.getId());

        try {
            Response<ResponseBody> response = call.execute();
            // Unlike the other calls, a non-2xx status or a missing body is treated as an error;
            // for example, a 404 ends as a VirtualBranchException wrapping "Download failed with
            // HTTP 404".
            if (!response.isSuccessful() || response.body() == null)
                throw new IOException("Download failed with HTTP " + response.code());
            return response.body().bytes();
        } catch (IOException e) {
            throw new VirtualBranchException(e);
        }
    }

    @Override
    public TurnAuthResponse authenticateTurn(String service, String key) {
        // A random UUID serves as the TURN username, so each request uses a new one.
        String username = UUID.randomUUID().toString();
        Call<TurnAuthResponse> call = mAuthenticationService.authenticateTurn(service, username, key);

        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new VirtualBranchException(e);
        }
    }

    private Key getEncryptionKey(){
        if(encryptionKey == null){
            try {
                // Performs a blocking GET on the service root the first time it is needed; any
                // failure is wrapped in VirtualBranchException and nothing is cached.
                encryptionKey = ParcelHelper.toKey(mAuthenticationService.getPublicKey().execute().body());
            } catch (Exception e) {
                throw new VirtualBranchException(e);
            }
        }

        return encryptionKey;
    }

}
