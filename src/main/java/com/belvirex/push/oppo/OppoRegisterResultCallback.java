package com.belvirex.push.oppo;

/**
 * Hears the register id of a successful OPPO (Heytap) push registration.
 */
public interface OppoRegisterResultCallback {

    void registerSuccess(String token);
}
