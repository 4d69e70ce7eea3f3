package hr.telleza.android.virtualbranch.http;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetClient;

import java.util.Objects;

import app.auth.crypto.c_2;
import app.auth.crypto.f_2;
import app.auth.crypto.r0_2;
import app.auth.crypto.s0_2;

import nf.a_2;

import of.e_2;
import of.o_2;

import okhttp3.OkHttpClient;

public class RecaptchaClient {

    private SafetyNetClient recaptchaClient;
    private String siteKey;
    private String secretKey;
    IReCaptchaValidationListener myListener;

    private static final String TAG = "D/RecaptchaClient";
    private static final String RECAPTCHA_GOOGLE_API_URL = "https://www.google.com/recaptcha/api/";
    private static s0_2 retrofit = null;

    private f_2 reCaptchaServiceResponseCallback = new ReCaptchaCallback(this);

    public interface RecaptchaService {
        @e_2
        @o_2("siteverify")
        c_2<ReCaptchaServiceReponse> validateUserToken(@of.c_2("secret") String secretKey, @of.c_2("response") String tokenResult);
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
                    if (!response.getTokenResult().isEmpty()) {
                        RecaptchaService service = getRetrofitInstance(new OkHttpClient())
                                .b(RecaptchaService.class);
                        service.validateUserToken(secretKey, response.getTokenResult())
                                .G(reCaptchaServiceResponseCallback);
                    }
                })
                .addOnFailureListener(exception -> notifyFailure(exception));
    }

    private static s0_2 getRetrofitInstance(final OkHttpClient httpClient) {
        if (retrofit == null) {

            final r0_2 builder = new r0_2();
            builder.a(RECAPTCHA_GOOGLE_API_URL);
            Objects.requireNonNull(httpClient, "client == null");
            builder.b = httpClient;

            final ObjectMapper mapper = new ObjectMapper();
            final a_2 jacf = new a_2(mapper);
            builder.d.add(jacf);

            retrofit = builder.b();
        }
        return retrofit;
    }

    private void notifyFailure(final Exception exception) {
        myListener.recaptchaValidated(false);
    }

    public interface IReCaptchaValidationListener {
        void recaptchaValidated(boolean result);
    }
}
