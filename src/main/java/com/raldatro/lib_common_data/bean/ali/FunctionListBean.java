/*
 * Wraps an integer list; NewDeviceInfo fills the package-private field directly from a device's
 * feature list.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;
import java.util.List;

public class FunctionListBean implements Serializable {

    List<Integer> function;

    public List<Integer> getFunction() {
        return function;
    }
}
