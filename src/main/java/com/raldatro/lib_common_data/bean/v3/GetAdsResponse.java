/*
 * Declares nothing beyond NewBaseHeader; every member it exposes is inherited.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class GetAdsResponse extends NewBaseHeader {
}
