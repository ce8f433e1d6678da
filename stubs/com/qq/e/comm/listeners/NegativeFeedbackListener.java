// Stand-in for the GDT ad SDK (an ad service; serves no ad): told when the user's complaint about an ad was taken.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
