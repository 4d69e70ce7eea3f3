// Stand-in for the bank's chart service (not here): getChartData computes a column chart from the payments of
// ae/spending.json. The chart "spending" has one column per month, the months' payments summed per category as
// its stacked sections; the point "months" (the chosen period) keeps only the last that many months. Another
// chart name is refused with a served error.
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

final class Charts {

    private Charts() {
    }

    static BackendServer.Reply chartData(JsonNode params) throws IOException {
        String name = params.path("chartName").asText();
        if (!name.equals("spending")) {
            return BackendServer.Reply.error(1004, "No chart " + name);
        }
        int months = Integer.MAX_VALUE;
        for (JsonNode point : params.path("points")) {
            if (point.path("key").asText().equals("months")) months = point.path("value").asInt();
        }
        // month -> category -> sum
        TreeMap<String, TreeMap<String, BigDecimal>> sums = new TreeMap<>();
        try (InputStream in = Charts.class.getResourceAsStream("/ae/spending.json")) {
            for (JsonNode payment : BackendServer.JSON.readTree(in)) {
                sums.computeIfAbsent(payment.path("date").asText().substring(0, 7), m -> new TreeMap<>())
                        .merge(payment.path("category").asText(), new BigDecimal(payment.path("amount").asText()), BigDecimal::add);
            }
        }
        while (sums.size() > months) sums.pollFirstEntry();
        ObjectNode chart = BackendServer.JSON.createObjectNode().put("data#type", "core-ui:ColumnChartData").put("columnType", "stacked");
        chart.set("title", text("Spending, last " + sums.size() + " months"));
        chart.putObject("amountFormat").put("data#type", "core-ui:AmountFormat").put("grpSym", ".").put("decSym", ",");
        ArrayNode groups = chart.putArray("columnGroups");
        for (Map.Entry<String, TreeMap<String, BigDecimal>> month : sums.entrySet()) {
            ArrayNode sections = BackendServer.JSON.createArrayNode();
            BigDecimal total = BigDecimal.ZERO;
            for (Map.Entry<String, BigDecimal> category : month.getValue().entrySet()) {
                sections.addObject().put("data#type", "core-ui:ColumnSectionData").put("value", category.getValue().toPlainString())
                        .put("color", "#607D8B").set("label", text(category.getKey()));
                total = total.add(category.getValue());
            }
            ObjectNode group = groups.addObject().put("data#type", "core-ui:ColumnGroupData").put("label", month.getKey());
            group.set("bubbleLabel", text(total.toPlainString() + " EUR"));
            group.putArray("columns").addObject().put("data#type", "core-ui:ColumnData").set("sections", sections);
        }
        return BackendServer.Reply.ok(chart.toString());
    }

    private static ObjectNode text(String value) {
        return BackendServer.JSON.createObjectNode().put("data#type", "core-ui:StyledString").put("value", value);
    }
}
