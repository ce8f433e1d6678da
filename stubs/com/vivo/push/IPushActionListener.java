// Stand-in for the vivo push SDK (a push service): turning push on answers state 0 and a registration id; nothing is pushed.
package com.vivo.push;

public interface IPushActionListener {
    /**
     * state 0 means success.
     */
    void onStateChanged(int state);
}
