// Stand-in for the Aliyun video player SDK (a native decoder/renderer): kinds of player information events.
package com.aliyun.player.bean;

public enum InfoCode {
    Unknown,
    LoopingStart,
    BufferedPosition,
    CurrentPosition,
    AutoPlayStart,
    CurrentDownloadSpeed,
    SwitchToSoftwareVideoDecoder,
    RSSSwitchStreamSuccess,
    SwitchURLSuccess,
    SwitchURLError
}
