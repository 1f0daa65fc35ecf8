// Stand-in for one of the TTS SDK's (obfuscated) enums of request keys: the JSON keys of a model
// server request, read through either accessor.
package com.baidu.tts.f;

public enum g {
    IVERSION("iversion"),
    FUNCTION("function");

    private final String key;

    g(String key) {
        this.key = key;
    }

    public String a() {
        return key;
    }

    public String b() {
        return key;
    }
}
