// Stand-in for the MSA device-identifier SDK, the device's OAID service: the listener that gets the identifiers.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
