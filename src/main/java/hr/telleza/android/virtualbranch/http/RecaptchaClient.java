/*
 * Runs a reCAPTCHA check in two steps. SafetyNet first asks the user to solve a challenge for
 * siteKey and returns a token; the token and secretKey are then posted to the siteverify endpoint
 * through Retrofit. The verdict reaches myListener asynchronously via ReCaptchaCallback, and a
 * SafetyNet failure reports false directly. The listener must be set, through the four-argument
 * getInstance or setMyListener, before verifyReCaptcha is called.
 */
package hr.telleza.android.virtualbranch.http;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetClient;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import retrofit2.converter.jackson.JacksonConverterFactory;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import okhttp3.OkHttpClient;

public class RecaptchaClient {

    private SafetyNetClient recaptchaClient;
    private String siteKey;
    private String secretKey;
    /**
     * Package-private so that ReCaptchaCallback can reach it; it stays null until set, and a
     * result arriving while it is null throws NullPointerException.
     */
    IReCaptchaValidationListener myListener;

    private static final String TAG = "D/RecaptchaClient";
    /**
     * The recaptcha.base.url system property can override the base URL; it is read once, when the
     * class loads.
     */
    private static final String RECAPTCHA_GOOGLE_API_URL = System.getProperty("recaptcha.base.url", "https://www.google.com/recaptcha/api/");
    /**
     * Shared by all instances and built on first use.
     */
    private static Retrofit retrofit = null;

    /**
     * Created during field initialisation with this instance, so it always reports to this
     * client's listener as it stands when the result arrives.
     */
    private Callback<ReCaptchaServiceReponse> reCaptchaServiceResponseCallback = new ReCaptchaCallback(this);

    public interface RecaptchaService {
        @FormUrlEncoded
        @POST("siteverify")
        Call<ReCaptchaServiceReponse> validateUserToken(@Field("secret") String secretKey, @Field("response") String tokenResult);
    }

    public static RecaptchaClient getInstance(Context context, String siteKey, String secretKey) {
        return new RecaptchaClient(context, siteKey, secretKey);
    }

    public static RecaptchaClient getInstance(Context context, String siteKey, String secretKey, IReCaptchaValidationListener listener) {
        return new RecaptchaClient(context, siteKey, secretKey, listener);
    }

    private RecaptchaClient(Context context, String siteKey, String secretKey) {
        recaptchaClient = SafetyNet.getClient(context);
        this.siteKey = siteKey;
        this.secretKey = secretKey;
    }

    private RecaptchaClient(Context context, String siteKey, String secretKey, IReCaptchaValidationListener listener) {
        recaptchaClient = SafetyNet.getClient(context);
        this.siteKey = siteKey;
        this.secretKey = secretKey;
        this.myListener = listener;
    }

    public void setMyListener(IReCaptchaValidationListener myListener) {
        this.myListener = myListener;
    }

    public void verifyReCaptcha(){
        recaptchaClient.verifyWithRecaptcha(siteKey)
                .addOnSuccessListener(response -> {
                    // An empty token sends nothing, and the listener is never called for that
                    // attempt.
                    if (!response.getTokenResult().isEmpty()) {
                        // A new OkHttpClient is made for each verification, but only the first one
                        // ever reaches the shared Retrofit; later ones are discarded.
                        RecaptchaService service = getRetrofitInstance(new OkHttpClient())
                                .create(RecaptchaService.class);
                        service.validateUserToken(secretKey, response.getTokenResult())
                                .enqueue(reCaptchaServiceResponseCallback);
                    }
                })
                .addOnFailureListener(exception -> notifyFailure(exception));
    }

    private static Retrofit getRetrofitInstance(final OkHttpClient httpClient) {
        if (retrofit == null) {

            final Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(RECAPTCHA_GOOGLE_API_URL);
            Objects.requireNonNull(httpClient, "client == null");
            builder.client(httpClient);

            final ObjectMapper mapper = new ObjectMapper();
            final JacksonConverterFactory jacf = JacksonConverterFactory.create(mapper);
            builder.addConverterFactory(jacf);

            retrofit = builder.build();
        }
        return retrofit;
    }

    private void notifyFailure(final Exception exception) {
        // The exception is not passed on, so the listener only learns that the check failed.
        myListener.recaptchaValidated(false);
    }

    public interface IReCaptchaValidationListener {
        void recaptchaValidated(boolean result);
    }
}
