package com.tutk.IOTC;

/** Stand-in for the TUTK native SDK's region enumeration. */
public enum TUTKRegion {
    REGION_ALL, REGION_CN, REGION_EU, REGION_US, REGION_ASIA
}
