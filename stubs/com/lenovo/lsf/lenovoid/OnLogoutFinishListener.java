/* Stand-in for the Lenovo ID SDK: told when the Lenovo account signed out. */
package com.lenovo.lsf.lenovoid;

public interface OnLogoutFinishListener {
    void onLogoutFinish();
}
