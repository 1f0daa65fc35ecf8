// Stand-in for the TTS SDK's copy of android-async-http's request handle: a synchronous request is
// finished when its handle is returned.
package com.baidu.tts.loopj;

/**
 * Empty: no cancel or isFinished, unlike android-async-http's.
 */
public class RequestHandle {
}
