// Stand-in server for the app's REST servers (not served): one request as its routes see it.
package com.zendetra.stubserver;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

/** One request: path groups, query, form or JSON body, headers, and the device or user it proved. */
final class Req {
    final HttpExchange ex;
    final Matcher m;
    final String body, remoteIp, baseUrl;
    final Map<String, List<String>> query, form;
    State.Device device;
    State.User user;

    Req(HttpExchange ex, Matcher m) throws IOException {
        this.ex = ex;
        this.m = m;
        this.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        this.query = decode(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        this.form = type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded") ? decode(body) : new LinkedHashMap<>();
        this.remoteIp = ex.getRemoteAddress().getAddress().getHostAddress();
        String host = ex.getRequestHeaders().getFirst("Host");
        this.baseUrl = "http://" + (host == null ? "127.0.0.1" : host);
    }

    private static Map<String, List<String>> decode(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }

    /** Path group by its template name. */
    String p(String name) {
        return URLDecoder.decode(m.group(name.replace("_", "")), StandardCharsets.UTF_8);
    }

    boolean has(String name) {
        try {
            return m.group(name.replace("_", "")) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The last query value: the interceptors append their parameters after the call's own. */
    String last(String k) {
        List<String> l = query.get(k);
        return l == null ? null : l.get(l.size() - 1);
    }

    /** A form field, or a query parameter of that name. */
    String f(String k) {
        List<String> l = form.get(k);
        return l != null ? l.get(0) : query.containsKey(k) ? query.get(k).get(0) : null;
    }

    List<String> all(String k) {
        List<String> l = new ArrayList<>(form.getOrDefault(k, Collections.emptyList()));
        l.addAll(query.getOrDefault(k, Collections.emptyList()));
        return l;
    }

    String need(String k) {
        String v = f(k);
        if (v == null || v.isEmpty()) throw new Fail(400, "60004", "Missing parameter: " + k);
        return v;
    }

    String header(String k) {
        return ex.getRequestHeaders().getFirst(k);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> json() {
        Object o = Json.parse(body);
        if (!(o instanceof Map)) throw new Fail(400, "60004", "JSON object expected");
        return (Map<String, Object>) o;
    }
}
