/* Stand-in for the Tencent GDT ad SDK (not served here): data of a delivered ad, which never exists. */
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();

    int getAdPatternType();
}
