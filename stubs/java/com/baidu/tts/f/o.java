// Stand-in for one of the TTS SDK's (obfuscated) enums of server addresses: the model server's URL
// is the setting tts.model.server.
package com.baidu.tts.f;

public enum o {
    MODEL_SERVER("tts.model.server");

    private final String setting;

    o(String setting) {
        this.setting = setting;
    }

    public String a() {
        return System.getProperty(setting);
    }
}
