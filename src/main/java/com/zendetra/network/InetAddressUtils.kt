/*
 * Decides by regular expression whether a string is a textual IPv4 or IPv6 address; null gives
 * false.
 */
package com.zendetra.network

/**
 * Textual IP address checks.
 */
object InetAddressUtils {

    private val IPV4_PATTERN =
        Regex("^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$")
    private val IPV6_STD_PATTERN = Regex("^[0-9a-fA-F]{1,4}(:[0-9a-fA-F]{1,4}){7}$")
    private val IPV6_HEX_COMPRESSED_PATTERN =
        Regex("^(([0-9A-Fa-f]{1,4}(:[0-9A-Fa-f]{1,4}){0,5})?)::(([0-9A-Fa-f]{1,4}(:[0-9A-Fa-f]{1,4}){0,5})?)$")

    @JvmStatic
    fun isIPv4Address(input: String?): Boolean = input != null && IPV4_PATTERN.matches(input)

    /**
     * The compressed form passes only with at most seven colons; 1:2:3:4:5:6::7 has exactly seven.
     */
    @JvmStatic
    fun isIPv6Address(input: String?): Boolean = input != null &&
        (IPV6_STD_PATTERN.matches(input) ||
            (IPV6_HEX_COMPRESSED_PATTERN.matches(input) && input.count { it == ':' } <= 7))
}
