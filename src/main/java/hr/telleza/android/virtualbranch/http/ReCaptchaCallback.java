/*
 * Turns the asynchronous siteverify result into one boolean for the owning RecaptchaClient's
 * listener. The result is true only when the HTTP call succeeded and the body's success field
 * equals "true".
 */
package hr.telleza.android.virtualbranch.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReCaptchaCallback implements Callback<ReCaptchaServiceReponse> {
    public final RecaptchaClient client;

    @Override
    public final void onFailure(final Call<ReCaptchaServiceReponse> call, final Throwable throwable) {
        // A transport failure reports false; the listener must already be set, because a null
        // listener throws here.
        client.myListener.recaptchaValidated(false);
    }

    @Override
    public final void onResponse(final Call<ReCaptchaServiceReponse> call, final Response<ReCaptchaServiceReponse> response) {
        if (response.raw().isSuccessful()) {
            if(response.body().getSuccess().equals("true")) {
                client.myListener.recaptchaValidated(true);
            } else {
                client.myListener.recaptchaValidated(false);
            }
        } else {
            client.myListener.recaptchaValidated(false);
        }
    }

    public ReCaptchaCallback(final RecaptchaClient client) {
        this.client = client;
    }
}
