// Stand-in for the OAID SDK (com.bun.miitmdid), which can't be had: the device identifiers it reports.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
