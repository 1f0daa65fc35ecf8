// Stand-in for the TTS SDK's copy of android-async-http's response handler: what a request hands
// its answer to.
package com.baidu.tts.loopj;

/**
 * No headers argument, unlike android-async-http.
 */
public interface ResponseHandlerInterface {
    void sendSuccessMessage(int statusCode, byte[] responseBody);

    void sendFailureMessage(int statusCode, byte[] responseBody, Throwable error);
}
