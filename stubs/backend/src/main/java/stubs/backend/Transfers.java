// Stand-in for the bank's payment service (not here): the home screen's transfer. The request's pairs name the
// receiving account (transfer/to) and the amount (transfer/amount); an amount that is not a positive number, or one
// above the account's balance, is refused with a served error, any other gets the navigation to the confirmation
// screen (carried in the action) that states what was sent and the balance left.
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;

final class Transfers {

    /** The balance of the account the home screen lists (ae/lists/accounts.json). */
    static final BigDecimal BALANCE = new BigDecimal("1000.00");

    private Transfers() {
    }

    static BackendServer.Reply transfer(JsonNode params) {
        String to = "";
        String amountText = "";
        for (JsonNode pair : params.path("data")) {
            String key = pair.path("key").asText();
            if (key.equals("transfer/to")) to = pair.path("value").asText();
            if (key.equals("transfer/amount")) amountText = pair.path("value").asText();
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText.trim()).setScale(2);
        } catch (NumberFormatException | ArithmeticException e) {
            return BackendServer.Reply.error(2001, "Enter an amount");
        }
        if (amount.signum() <= 0) {
            return BackendServer.Reply.error(2001, "Enter an amount");
        }
        if (amount.compareTo(BALANCE) > 0) {
            return BackendServer.Reply.error(2002, "The amount " + amount + " EUR is above the balance " + BALANCE + " EUR");
        }
        ObjectNode group = BackendServer.JSON.createObjectNode().put("data#type", "core:AEGroupVertical").put("key", "done");
        group.putArray("elements")
                .add(label("Sent " + amount + " EUR to " + to))
                .add(label("Balance " + BALANCE.subtract(amount) + " EUR"));
        ObjectNode manager = BackendServer.JSON.createObjectNode().put("data#type", "core:AEScreenManager");
        manager.putArray("screens").addObject()
                .put("data#type", "core-ui:AEScreenPanel").put("tag", "payments/done").set("element", group);
        // the answer is the navigation to the confirmation, which carries its screen
        ObjectNode navigate = BackendServer.JSON.createObjectNode().put("data#type", "core:ActionNavigate").put("tag", "payments/done");
        navigate.set("screens", manager);
        return BackendServer.Reply.ok(navigate.toString());
    }

    private static ObjectNode label(String text) {
        return BackendServer.JSON.createObjectNode().put("data#type", "core-ui:AELabel").put("text", text);
    }
}
