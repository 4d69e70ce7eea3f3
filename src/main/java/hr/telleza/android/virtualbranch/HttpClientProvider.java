/*
 * Builds OkHttp clients with 30-second connect, read and write timeouts.
 */
package hr.telleza.android.virtualbranch;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientProvider {

    public static OkHttpClient getClient(){

        return getClientBuilder().build();
    }

    /**
     * Each call returns a new builder, so a caller can add its own settings before building
     * without affecting other callers.
     */
    public static OkHttpClient.Builder getClientBuilder(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        final OkHttpClient.Builder clientBuilder = builder
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        return clientBuilder;
    }
}
