/*
 * Jackson model of the siteverify JSON reply, with each field bound by its JSON name.
 */
package hr.telleza.android.virtualbranch.http;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ReCaptchaServiceReponse {

    /**
     * The JSON name contains a hyphen, so the annotation is needed to bind it to a Java field.
     */
    @JsonProperty("error-codes")
    private List<String> errorCodes;

    @JsonProperty("apk_package_name")
    private String apkPackageName;

    /**
     * Kept as text, so ReCaptchaCallback decides success by comparing it with "true", and any
     * other text counts as failure.
     */
    @JsonProperty("success")
    private String success;

    @JsonProperty("challenge_ts")
    private String challengeTs;

    @Override
    public String toString() {
        // Lists each field under its JSON name, for example success = 'true'.
        return "ReCaptchaServiceReponse{" +
                "error-codes = '" + errorCodes + '\'' +
                ",apk_package_name = '" + apkPackageName + '\'' +
                ",success = '" + success + '\'' +
                ",challenge_ts = '" + challengeTs + '\'' +
                "}";
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    public String getChallengeTs() {
        return challengeTs;
    }

    public List<String> getErrorCodes() {
        return errorCodes;
    }

    public String getSuccess() {
        return success;
    }

    public void setApkPackageName(final String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public void setChallengeTs(final String challengeTs) {
        this.challengeTs = challengeTs;
    }

    public void setErrorCodes(final List<String> errorCodes) {
        this.errorCodes = errorCodes;
    }

    public void setSuccess(final String success) {
        this.success = success;
    }
}
