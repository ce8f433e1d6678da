// Stand-in for TUIKit's file helper (not served).
package com.tencent.qcloud.tuicore.util;

import java.io.File;

public class FileUtil {
    public static boolean isPathExist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
