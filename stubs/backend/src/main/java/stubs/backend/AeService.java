// Stand-in for the bank's adaptive-engine (AE) service, which is not here. Answers screen-manager, action,
// list-element and async-group calls with the JSON file named by the request's "tag" (resources ae/{kind}/{tag}.json,
// in the format the app's parsers read), the home's promo messages (getPreloginData) with ae/prelogin.json; silent
// actions get an empty answer.
package stubs.backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class AeService implements BackendServer.Handler {

    @Override
    public BackendServer.Reply handle(BackendServer.Call call) throws IOException {
        String method = call.method();
        if (method.startsWith("silentAction")) {
            return BackendServer.Reply.ok("{}");
        }
        if (method.equals("getPreloginData")) {
            return json("/ae/prelogin.json", "prelogin data");
        }
        String kind = method.startsWith("getScreenManager") ? "screens"
                : method.startsWith("getAsyncGroupData") ? "groups"
                : method.startsWith("getAction") ? "actions"
                : method.equals("getListElements") ? "lists" : null;
        if (kind == null) {
            return BackendServer.Reply.error(1003, "Unknown method " + method);
        }
        String tag = call.params().path("tag").asText();
        return json("/ae/" + kind + "/" + tag + ".json", "tag " + tag);
    }

    private static BackendServer.Reply json(String resource, String what) throws IOException {
        try (InputStream in = AeService.class.getResourceAsStream(resource)) {
            if (in == null) {
                return BackendServer.Reply.error(1004, "Nothing under " + what);
            }
            return BackendServer.Reply.ok(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
