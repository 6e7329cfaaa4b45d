// Stand-in for the OAID SDK (com.bun.miitmdid), which can't be had: the callback that receives the ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
