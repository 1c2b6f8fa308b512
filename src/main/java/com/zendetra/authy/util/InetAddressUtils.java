package com.zendetra.authy.util;

import java.util.regex.Pattern;

/**
 * Tells whether a text is a literal IPv4 or IPv6 address.
 */
public class InetAddressUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}$");
    private static final Pattern IPV6_STD = Pattern.compile("^[0-9a-fA-F]{1,4}(:[0-9a-fA-F]{1,4}){7}$");
    private static final Pattern IPV6_COMPRESSED = Pattern.compile(
            "^(([0-9A-Fa-f]{1,4}(:[0-9A-Fa-f]{1,4}){0,5})?)::(([0-9A-Fa-f]{1,4}(:[0-9A-Fa-f]{1,4}){0,5})?)$");

    public static boolean isIPv4Address(String input) {
        return IPV4.matcher(input).matches();
    }

    /**
     * A zone suffix such as "%wlan0" is ignored.
     */
    public static boolean isIPv6Address(String input) {
        String address = input.contains("%") ? input.substring(0, input.indexOf('%')) : input;
        return IPV6_STD.matcher(address).matches() || IPV6_COMPRESSED.matcher(address).matches();
    }
}
