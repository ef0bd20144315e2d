// Stand-in for the translation service that the app's URL templates name, which can't be had here.
// Run it with: java stubs/TranslationServer.java [port]   (47310 by default, the port in the
// encrypted assets provider.txt and oprovider.txt). GET /translate?sl=en&tl=es&q=good+morning hands
// the sentence to Debian's apertium (mode eng-spa: the two-letter codes as ISO 639-2) and answers in
// the shape Translator reads, [[["buenos días","good morning"]]]. A pair with no apertium mode gets
// status 404.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TranslationServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 47310;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/translate", TranslationServer::translate);
        server.start();
        System.out.println("TranslationServer listening on localhost:" + port);
    }

    private static void translate(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String source = query.getOrDefault("q", "");
        int status = 200;
        String body;
        try {
            String mode = new Locale(query.get("sl")).getISO3Language() + "-" + new Locale(query.get("tl")).getISO3Language();
            body = "[[[" + quote(apertium(mode, source)) + "," + quote(source) + "]]]";
        } catch (Exception e) {
            status = 404;
            body = String.valueOf(e.getMessage());
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String apertium(String mode, String text) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("apertium", "-u", mode).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(text.getBytes(StandardCharsets.UTF_8));
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (process.waitFor() != 0) {
            throw new IOException(output);
        }
        return output;
    }

    /** A JSON string with every character outside printable ASCII escaped, so any charset reads it. */
    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
