/*
 * An empty Serializable class with no fields or methods of its own.
 */
package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;

public class BaseResponese implements Serializable {
}
