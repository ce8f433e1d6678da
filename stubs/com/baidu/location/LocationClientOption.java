// Stand-in for the Baidu location SDK (a location device): how a LocationClient locates.
package com.baidu.location;

public class LocationClientOption {

    int mScanSpan;
    boolean mIsNeedAddress;

    /**
     * Milliseconds between fixes; below 1000 only one fix is made per start().
     */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    /**
     * The stand-in always names the place.
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }
}
