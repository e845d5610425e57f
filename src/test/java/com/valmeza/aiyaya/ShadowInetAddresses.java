package com.valmeza.aiyaya;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;

/**
 * The host's part (robolectric.properties): Android's numeric-address check as a device has it.
 * Robolectric's answers true for a host name such as "localhost", which sends the OSS SDK's
 * requests to a custom-domain endpoint down its IP-address path with no Host header.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        if (!address.matches("[0-9.]+") && !address.contains(":")) return false;
        try {
            // A literal is parsed, never looked up.
            InetAddress.getByName(address);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
