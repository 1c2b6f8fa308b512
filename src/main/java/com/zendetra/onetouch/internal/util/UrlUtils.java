/*
 * Converts URL query strings into maps or lists of decoded pairs, and builds encoded query strings
 * from maps, lists and status filter options. The splitQuery methods parse a URL's query and
 * decode each part as UTF-8. The serializeQueryParams overloads go the other way: they encode
 * every key and value and sort them first, so equal inputs give the same string. The toUrlMap
 * helpers build bracketed keys such as k[a] and k[].
 */
package com.zendetra.onetouch.internal.util;

import com.zendetra.onetouch.models.ApprovalRequestStatusOption;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UrlUtils {

    /**
     * Returns a TreeMap sorted by decoded key, or an empty HashMap when the URL has no query.
     */
    public static Map<String, String> splitQuery(URL url) {
        Map<String, String> query_pairs = new TreeMap<>();
        String query  = url.getQuery();

        if (query == null)
            return new HashMap<>(0);

        String[] pairs = query.split("&");

        for (String pair : pairs) {
            // An empty pair is skipped; a bare key without "=" gets an empty value.
            if (pair.isEmpty())
                continue;
            int idx = pair.indexOf("=");
            try {
                String key = idx < 0 ? pair : pair.substring(0, idx);
                String value = idx < 0 ? "" : pair.substring(idx + 1);
                String decodedKey = URLDecoder.decode(key, "UTF-8");

                // A repeated key is merged rather than replaced: for "a=1&a=2" the first pass
                // stores a→1 and the second stores the decoded "1&a=2", leaving one entry.
                String existingValue = query_pairs.get(decodedKey);
                if (existingValue != null) {
                    query_pairs.remove(decodedKey);
                    value = existingValue + "&" + key + "=" + value;
                }
                query_pairs.put(decodedKey, URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UTF-8 should be supported in android", e);
            }
        }
        return query_pairs;
    }

    public static ArrayList<String> splitQueryAsArray(URL url) {
        ArrayList<String> query_pairs = new ArrayList<>();
        String query  = url.getQuery();

        if (query == null) {
            return query_pairs;
        }

        String[] pairs = query.split("&");

        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            try {
                String key = pair.substring(0, idx);
                String value = pair.substring(idx + 1);

                query_pairs.add(URLDecoder.decode(key, "UTF-8") + "=" + URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UTF-8 should be supported in android", e);
            }
        }
        return query_pairs;
    }

    /**
     * Text that java.net.URL cannot parse gives an empty map instead of an exception.
     */
    public static Map<String, String> splitQuery(String url) {
        URL u;
        try {
            u = new URL(url);
            return splitQuery(u);
        } catch (MalformedURLException e) {
            // Do nothing
        }

        return new HashMap<>();
    }

    public static ArrayList<String> splitQueryAsArray(String url) {
        URL u;
        try {
            u = new URL(url);
            return splitQueryAsArray(u);
        } catch (MalformedURLException e) {
            // Do nothing
        }

        return new ArrayList<>();
    }

    /**
     * The TreeMap copy emits pairs in key order, joined by "&" with none after the last.
     */
    public static String serializeQueryParams(Map<String, String> params) {
        StringBuilder serializedParams = new StringBuilder();
        TreeMap<String, String> orderedMap = new TreeMap<>(params);
        int orderedMapIndex = 0;
        String key, keyValue;


        for (String keyName : orderedMap.keySet()) {
            key = encode(keyName);
            String value;
            // A key holding "&" takes its value from its own pieces, and the map value is not
            // read: each piece is encoded and the pieces are rejoined with "&", so key "t[]=a&t[]"
            // gives value "t%5B%5D%3Da&t%5B%5D".
            String[] keys = keyName.split("&");
            if (keys != null && keys.length > 1) {
                value = "";
                for (int i = 0; i < keys.length; i++) {
                    String v = encode(keys[i]);
                    if (i == keys.length - 1)
                        value = value + v;
                    else
                        value = value + v + "&";
                }
            }
            else {
                value = encode(params.get(keyName));
            }

            keyValue = key + '=' + value;
            serializedParams.append(keyValue);
            if (orderedMapIndex < orderedMap.size() - 1) {
                serializedParams.append('&');
            }
            orderedMapIndex++;
        }

        return serializedParams.toString();
    }

    /**
     * Sorts the caller's list in place before writing; each pair is split at its first "=" and key
     * and value are encoded separately.
     */
    public static String serializeQueryParams(ArrayList<String> params) {
        Collections.sort(params, new GetRequestsStringComparator());
        StringBuilder serializedParams = new StringBuilder();
        int i = 0;
        String value, key, keyValue;

        for (String pair : params) {
            int split = pair.indexOf("=");

            key = pair.substring(0, split);
            value = pair.substring(split + 1);
            key = encode(key);
            value = encode(value);
            keyValue = key + '=' + value;
            serializedParams.append(keyValue);
            if (i < params.size() - 1) {
                serializedParams.append('&');
            }
            i++;
        }

        return serializedParams.toString();
    }

    /**
     * String.matches needs the whole key to fit, so it must end in "]". The text before the first
     * "[" and the text up to the next "]" are encoded separately and the brackets stay literal,
     * e.g. "user name[first]" becomes "user+name[first]".
     */
    public static String encodeKey(String key) {
        if (key.matches(".*?\\[.*?\\]")) {
            String parts[] = key.split("\\[");
            String prefix = parts[0];
            String suffix = parts[1].split("\\]")[0];
            return encode(prefix) + "[" + encode(suffix) + "]";
        }
        return encode(key);
    }

    /**
     * Form encoding: spaces become "+", and "[", "=" and "&" become percent escapes.
     */
    public static String encode(String param) {
        try {
            return URLEncoder.encode(param, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 should be supported", e);
        }
    }

    /**
     * Nests each entry under key, e.g. key "k" and {a:1} give k[a]→1; names are encoded but
     * brackets are not, and an empty map gives an empty result.
     */
    public static Map<String,String> toUrlMap(String key, Map<String,String> map) {
        key = encode(key);
        Map<String,String> urlMap = new HashMap<String, String>(map.size());
        for (String mapKey: map.keySet()) {
            String urlMaKey = encode(mapKey);
            String value = encode(map.get(mapKey));
            urlMap.put(key + "[" + urlMaKey + "]", value);
        }
        return urlMap;
    }

    /**
     * Packs the whole list into one map entry. Every option but the last goes into the map key as
     * "key[][type]=value" segments, and the last option's value becomes the map value. Each option
     * needs a non-null status, whose enum name is used.
     */
    public static Map<String,String> toUrlMapFromStatusOptionsArray(String key, List<ApprovalRequestStatusOption> array) {
        key = encode(key);
        Map<String,String> urlMap = new HashMap<>(1);
        String arrayUrl = "";
        int i = 0;
        // value of the previous entry; the last one becomes the map value
        String value = "";
        long sinceTimestamp, untilTimestamp;
        for (ApprovalRequestStatusOption apo: array) {
            String type = key + "[][type]";
            String status = encode(apo.getStatus().name());
            sinceTimestamp = apo.getSinceTimestamp();
            if (sinceTimestamp != 0) {
                status += "&" + key + "[][since]=" + encode(Long.toString(sinceTimestamp));
            }
            untilTimestamp = apo.getUntilTimestamp();
            if (untilTimestamp != 0) {
                status += "&" +  key + "[][since]=" + encode(Long.toString(untilTimestamp));
            }

            // For key "s" with pending, then approved with since 5: pass one gives key "s[][type]"
            // and value "pending"; pass two gives key "s[][type]=pending&s[][type]" and value
            // "approved&s[][since]=5".
            if (i == 0) {
                arrayUrl = type;
            }
            else {
                arrayUrl = arrayUrl + "=" + value + "&" + type;
            }

            i++;
            value = status;

        }
        // An empty list leaves both strings empty, giving a single entry "" → "".
        urlMap.put(arrayUrl, value);
        return urlMap;
    }

    /**
     * Same packing with "key[]" names: key "t" and ["a","b"] give one entry "t[]=a&t[]"→"b".
     */
    public static Map<String,String> toUrlMapFromStringArray(String key, ArrayList<String> array) {
        key = encode(key);
        Map<String,String> urlMap = new HashMap<>(array.size());
        String arrayUrl = "";
        int i = 0;
        // value of the previous entry; the last one becomes the map value
        String value = "";
        for (String e: array) {
            String type = key + "[]";
            String encoded = encode(e);

            if (i == 0) {
                arrayUrl = type;
            }
            else {
                arrayUrl = arrayUrl + "=" + value + "&" + type;
            }

            i++;
            value = encoded;
        }
        urlMap.put(arrayUrl, value);
        return urlMap;
    }

    /**
     * Pairs with the same text before the first "=" compare equal, and others compare as whole
     * strings. Collections.sort is stable, so ["b=2","a=9","b=1"] sorts to ["a=9","b=2","b=1"].
     */
    static class GetRequestsStringComparator implements Comparator<String> {
        public int compare(String a, String b) {
            if (a.split("=")[0].equals(b.split("=")[0])) {
                return 0;
            }
            return a.compareTo(b);
        }
    }
}
