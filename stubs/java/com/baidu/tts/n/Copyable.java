// Stand-in for the TTS SDK's interface of objects that make copies of themselves.
package com.baidu.tts.n;

public interface Copyable<T> {
    T copy();
}
