package com.tutk.IOTC;

/** Stand-in for the TUTK native SDK's global settings: the region is kept for the stand-in cameras. */
public class TUTKGlobalAPIs {
    static volatile TUTKRegion region = TUTKRegion.REGION_ALL;

    public static int TUTK_SDK_Set_Region(TUTKRegion r) {
        region = r == null ? TUTKRegion.REGION_ALL : r;
        return 0;
    }
}
