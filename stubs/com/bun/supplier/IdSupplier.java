// Stand-in for the MSA device-identifier SDK, the device's OAID service: the device's identifiers.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
