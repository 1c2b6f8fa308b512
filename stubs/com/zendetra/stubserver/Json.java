// Stand-in server for the app's REST servers (not served): the small JSON writer and reader it uses.
package com.zendetra.stubserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String write(Object v) {
        StringBuilder s = new StringBuilder();
        write(v, s);
        return s.toString();
    }

    private static void write(Object v, StringBuilder s) {
        if (v == null) s.append("null");
        else if (v instanceof Number || v instanceof Boolean) s.append(v);
        else if (v instanceof Map) {
            s.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) s.append(',');
                first = false;
                write(String.valueOf(e.getKey()), s);
                s.append(':');
                write(e.getValue(), s);
            }
            s.append('}');
        } else if (v instanceof Collection) {
            s.append('[');
            boolean first = true;
            for (Object o : (Collection<?>) v) {
                if (!first) s.append(',');
                first = false;
                write(o, s);
            }
            s.append(']');
        } else {
            s.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') s.append('\\').append(c);
                else if (c == '\n') s.append("\\n");
                else if (c < 0x20) s.append(String.format("\\u%04x", (int) c));
                else s.append(c);
            }
            s.append('"');
        }
    }

    static Object parse(String text) {
        Json p = new Json(text);
        Object v = p.value();
        p.ws();
        if (p.i != text.length()) throw new Fail(400, "60004", "Invalid JSON body");
        return v;
    }

    private final String t;
    private int i;

    private Json(String t) { this.t = t; }

    private void ws() { while (i < t.length() && Character.isWhitespace(t.charAt(i))) i++; }

    private Object value() {
        ws();
        if (i >= t.length()) throw new Fail(400, "60004", "Invalid JSON body");
        char c = t.charAt(i);
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            i++;
            ws();
            if (t.charAt(i) == '}') { i++; return m; }
            while (true) {
                ws();
                String k = string();
                ws();
                expect(':');
                m.put(k, value());
                ws();
                if (t.charAt(i) == ',') { i++; continue; }
                expect('}');
                return m;
            }
        }
        if (c == '[') {
            List<Object> l = new ArrayList<>();
            i++;
            ws();
            if (t.charAt(i) == ']') { i++; return l; }
            while (true) {
                l.add(value());
                ws();
                if (t.charAt(i) == ',') { i++; continue; }
                expect(']');
                return l;
            }
        }
        if (c == '"') return string();
        if (t.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
        if (t.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
        if (t.startsWith("null", i)) { i += 4; return null; }
        int start = i;
        while (i < t.length() && "+-0123456789.eE".indexOf(t.charAt(i)) >= 0) i++;
        if (start == i) throw new Fail(400, "60004", "Invalid JSON body");
        String n = t.substring(start, i);
        return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
    }

    private String string() {
        expect('"');
        StringBuilder s = new StringBuilder();
        while (t.charAt(i) != '"') {
            char c = t.charAt(i++);
            if (c == '\\') {
                char e = t.charAt(i++);
                switch (e) {
                    case 'n': s.append('\n'); break;
                    case 't': s.append('\t'); break;
                    case 'r': s.append('\r'); break;
                    case 'b': s.append('\b'); break;
                    case 'f': s.append('\f'); break;
                    case 'u': s.append((char) Integer.parseInt(t.substring(i, i + 4), 16)); i += 4; break;
                    default: s.append(e);
                }
            } else s.append(c);
        }
        i++;
        return s.toString();
    }

    private void expect(char c) {
        if (i >= t.length() || t.charAt(i) != c) throw new Fail(400, "60004", "Invalid JSON body");
        i++;
    }
}
