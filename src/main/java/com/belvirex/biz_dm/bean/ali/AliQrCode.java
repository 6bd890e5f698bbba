/*
 * Holds the three parts of a scanned code as plain settable fields; nothing here splits or checks
 * the text, so any part is null until set.
 */
package com.belvirex.biz_dm.bean.ali;

import java.io.Serializable;

/** A scanned device code "solution&product_key&device_name" (e.g. ALILV&pk&dn). */
public class AliQrCode implements Serializable {

    /**
     * The first part of the code, for example ALILV.
     */
    private String solution;
    private String product_key;
    private String device_name;

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getProduct_key() {
        return product_key;
    }

    public void setProduct_key(String product_key) {
        this.product_key = product_key;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
}
