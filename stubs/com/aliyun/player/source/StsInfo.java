// Stand-in for the Aliyun video player SDK (a native decoder/renderer): temporary credentials for playing protected videos; the stand-in plays nothing, so it holds none.
package com.aliyun.player.source;

public class StsInfo {
}
