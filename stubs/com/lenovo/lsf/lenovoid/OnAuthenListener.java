/* Stand-in for the Lenovo ID SDK: receives the result of an ST token request. */
package com.lenovo.lsf.lenovoid;

public interface OnAuthenListener {
    void onFinished(boolean success, String st);
}
