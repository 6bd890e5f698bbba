/* Stand-in for the Lenovo ID SDK: third-party sign-in events (none happen in the stand-in). */
package com.lenovo.lsf.lenovoid;

public interface OnThirdLoginListener {
}
