// Stand-in for the bank's adaptive-engine (AE) service, which is not here. Answers screen-manager, action,
// list-element and async-group calls with the JSON file named by the request's "tag" (resources ae/{kind}/{tag}.json,
// in the format the app's parsers read), the home's promo messages (getPreloginData) with ae/prelogin.json, the
// locator's points (getPOIs: those of ae/pois.json, only the asked poiIds when some are given) and a point's details
// (getPOIDetails: the entry of ae/poi-details.json with the asked poiId), the wallet data of a card
// (requestWalletPushTokenization: made from the entry of ae/cards.json with the asked cardId); silent actions and
// registerPushHandle get an empty answer. The transfer action (payments/transfer) is computed from the request (Transfers),
// a chart's data (getChartData) from the stand-in's payments (Charts).
// "{backend}" in a served file stands for this server's URL (a document's, which BackendServer serves under /docs/).
// A list answer keeps, for a search query sent under the list's tag, only the rows whose searchData holds the query.
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;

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
        if (method.equals("registerPushHandle")) {
            return BackendServer.Reply.ok("{}");
        }
        if (method.equals("getPreloginData")) {
            return json("/ae/prelogin.json", "prelogin data");
        }
        if (method.equals("getPOIs")) {
            return pois(call.params().path("poiIds"));
        }
        if (method.equals("getPOIDetails")) {
            String id = call.params().path("poiId").asText();
            for (JsonNode details : read("/ae/poi-details.json")) {
                if (details.path("id").asText().equals(id)) {
                    return BackendServer.Reply.ok(details.toString());
                }
            }
            return BackendServer.Reply.error(1004, "No POI " + id);
        }
        if (method.equals("getChartData")) {
            return Charts.chartData(call.params());
        }
        if (method.equals("requestWalletPushTokenization")) {
            return pushTokenization(call.params().path("cardId").asText());
        }
        String kind = method.startsWith("getScreenManager") ? "screens"
                : method.startsWith("getAsyncGroupData") ? "groups"
                : method.startsWith("getAction") ? "actions"
                : method.equals("getListElements") ? "lists" : null;
        if (kind == null) {
            return BackendServer.Reply.error(1003, "Unknown method " + method);
        }
        String tag = call.params().path("tag").asText();
        if (kind.equals("actions") && tag.equals("payments/transfer")) {
            return Transfers.transfer(call.params());
        }
        if (kind.equals("lists") && AeService.class.getResource("/ae/lists/" + tag + ".json") != null) {
            return list(tag, call.params().path("data"));
        }
        BackendServer.Reply reply = json("/ae/" + kind + "/" + tag + ".json", "tag " + tag);
        // a served file's URL names this server as {backend}
        return new BackendServer.Reply(reply.status(), reply.json().replace("{backend}", "http://" + call.headers().get("Host").get(0)));
    }

    /** The list under {@code tag}; a query sent under the list's tag keeps the rows whose searchData holds it. */
    private static BackendServer.Reply list(String tag, JsonNode data) throws IOException {
        JsonNode list = read("/ae/lists/" + tag + ".json");
        for (JsonNode pair : data) {
            String query = pair.path("value").asText().toLowerCase(java.util.Locale.ROOT);
            if (pair.path("key").asText().equals(tag) && !query.isEmpty()) {
                for (java.util.Iterator<JsonNode> rows = list.path("elements").elements(); rows.hasNext(); ) {
                    if (!rows.next().path("searchData").asText().toLowerCase(java.util.Locale.ROOT).contains(query)) {
                        rows.remove();
                    }
                }
            }
        }
        return BackendServer.Reply.ok(list.toString());
    }

    private static BackendServer.Reply pois(JsonNode ids) throws IOException {
        JsonNode data = read("/ae/pois.json");
        if (ids.isArray() && !ids.isEmpty()) {
            java.util.Set<String> wanted = new java.util.HashSet<>();
            ids.forEach(id -> wanted.add(id.asText()));
            for (JsonNode country : data.path("data")) {
                for (java.util.Iterator<JsonNode> pois = country.path("pois").elements(); pois.hasNext(); ) {
                    if (!wanted.contains(pois.next().path("id").asText())) {
                        pois.remove();
                    }
                }
            }
        }
        return BackendServer.Reply.ok(data.toString());
    }

    /** The card's data for the phone's wallet: its opaque payment card (the card's number, expiry and holder), network, name, last digits. */
    private static BackendServer.Reply pushTokenization(String cardId) throws IOException {
        for (JsonNode card : read("/ae/cards.json")) {
            if (card.path("id").asText().equals(cardId)) {
                String pan = card.path("pan").asText();
                String network = pan.startsWith("4") ? "VISA" : "MASTERCARD";
                com.fasterxml.jackson.databind.node.ObjectNode opc = BackendServer.JSON.createObjectNode()
                        .put("pan", pan).put("expiry", card.path("expiry").asText()).put("holder", card.path("holder").asText());
                com.fasterxml.jackson.databind.node.ObjectNode data = BackendServer.JSON.createObjectNode()
                        .put("data#type", "core-ui:GooglePayPushTokenizationData")
                        .put("opc", java.util.Base64.getEncoder().encodeToString(opc.toString().getBytes(StandardCharsets.UTF_8)))
                        .put("cardNetwork", network).put("tokenProvider", network)
                        .put("displayName", card.path("name").asText()).put("lastDigits", pan.substring(pan.length() - 4));
                data.putObject("address").put("data#type", "core-ui:Address").setAll((com.fasterxml.jackson.databind.node.ObjectNode) card.path("address"));
                return BackendServer.Reply.ok(data.toString());
            }
        }
        return BackendServer.Reply.error(1004, "No card " + cardId);
    }

    private static JsonNode read(String resource) throws IOException {
        try (InputStream in = AeService.class.getResourceAsStream(resource)) {
            return BackendServer.JSON.readTree(in);
        }
    }

    private static BackendServer.Reply json(String resource, String what) throws IOException {
        try (InputStream in = AeService.class.getResourceAsStream(resource)) {
            if (in == null) {
                return BackendServer.Reply.error(1004, "Nothing under " + what);
            }
            // the virtual branch's placeholder host becomes its address on this machine (-Dvirtualbranch.url), when given
            String branch = "https://mobile.bank.example/virtualbranch/";
            return BackendServer.Reply.ok(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace(branch, System.getProperty("virtualbranch.url", branch)));
        }
    }
}
