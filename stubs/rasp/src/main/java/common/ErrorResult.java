// Stand-in for the outside app self-protection (RASP) SDK: the failed result of a portal call.
package common;

import hr.telleza.android.rasp.portal.model.error.AppProtectorError;

public class ErrorResult {
    public final AppProtectorError error;

    public ErrorResult(AppProtectorError error) {
        this.error = error;
    }
}
