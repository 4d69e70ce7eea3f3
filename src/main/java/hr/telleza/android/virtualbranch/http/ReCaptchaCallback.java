package hr.telleza.android.virtualbranch.http;

import app.auth.crypto.c_2;
import app.auth.crypto.f_2;
import app.auth.crypto.p0_2;

public final class ReCaptchaCallback implements f_2 {
    public final RecaptchaClient client;

    @Override
    public final void a(final c_2 call, final Throwable throwable) {
        client.myListener.recaptchaValidated(false);
    }

    @Override
    public final void b(final c_2 call, final p0_2 response) {
        if (response.a.isSuccessful()) {
            if(((ReCaptchaServiceReponse) response.b).getSuccess().equals("true")) {
                client.myListener.recaptchaValidated(true);
            } else {
                client.myListener.recaptchaValidated(false);
            }
        }
    }

    public ReCaptchaCallback(final RecaptchaClient client) {
        this.client = client;
    }
}
