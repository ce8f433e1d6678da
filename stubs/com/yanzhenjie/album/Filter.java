// Stand-in for the Album library (served only as an old support-library build without the app's changes): decides which media files are left out.
package com.yanzhenjie.album;

public interface Filter<T> {
    /**
     * True when the file with this attribute is filtered out.
     */
    boolean filter(T attributes);
}
