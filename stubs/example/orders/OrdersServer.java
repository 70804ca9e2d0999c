/**
 * Stand-in for the orders server that PartActivity.makeOrder calls (it is not reachable here). It
 * listens on this machine at /makeOrder, checks the query, records the order and answers
 * {"resultCode": 0, "description": ...} or {"resultCode": -1, "description": why}.
 * Run: mvn -q compile && mvn -q exec:java -Dexec.mainClass=example.orders.OrdersServer -Dexec.args=8099
 */
package example.orders;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers /makeOrder on the loopback address: each request's query is decoded into a map, checked
 * for a positive whole quantity and a non-blank location, added to a synchronized list when it
 * passes, and answered with JSON under HTTP 200 carrying resultCode 0 or -1.
 */
public class OrdersServer {
    private final HttpServer server;
    private final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<>());

    public OrdersServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/makeOrder", this::makeOrder);
        server.start();
    }

    /** The address to give makeOrder through the "orders_url" preference. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/makeOrder";
    }

    public List<Map<String, String>> orders() {
        return orders;
    }

    public void stop() {
        server.stop(0);
    }

    private void makeOrder(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        // A pair without '=' keeps an empty value, and a repeated key keeps its last one.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        JsonObject answer = new JsonObject();
        String error = check(query);
        if (error == null) {
            orders.add(query);
            answer.addProperty("resultCode", 0);
            answer.addProperty("description", "Commande de " + query.get("quantity") + " x " + query.get("part_name")
                    + " pour " + query.get("location") + " enregistrée");
        } else {
            answer.addProperty("resultCode", -1);
            answer.addProperty("description", error);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String check(Map<String, String> query) {
        String quantity = query.get("quantity");
        String location = query.get("location");
        if (quantity == null || quantity.trim().isEmpty() || location == null || location.trim().isEmpty()) {
            return "La quantité et le lieu sont obligatoires";
        }
        try {
            if (Integer.parseInt(quantity.trim()) > 0) {
                return null;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        return "La quantité doit être un nombre entier positif";
    }

    public static void main(String[] args) throws IOException {
        OrdersServer server = new OrdersServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Orders stand-in listening at " + server.url());
    }
}
