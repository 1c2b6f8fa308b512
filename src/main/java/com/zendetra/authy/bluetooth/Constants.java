package com.zendetra.authy.bluetooth;

import java.util.UUID;

/**
 * Defines constants used by the Bluetooth classes.
 */
public final class Constants {
    // Unique UUID for this application
    public static final UUID MY_UUID = UUID.fromString("A027AEB0-B2CA-C028-6D38-C8DE060A9A18");
    public class Protocol {}
}
