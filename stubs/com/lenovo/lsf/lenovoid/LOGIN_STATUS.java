/* Stand-in for the Lenovo ID SDK: sign-in state of the phone's Lenovo account. */
package com.lenovo.lsf.lenovoid;

public enum LOGIN_STATUS {
    ONLINE, OFFLINE
}
