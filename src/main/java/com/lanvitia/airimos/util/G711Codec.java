package com.lanvitia.airimos.util;

/**
 * G.711 μ-law codec: 16-bit linear PCM samples to and from 8-bit μ-law bytes, one byte a sample.
 */
public class G711Codec {
    private static final int BIAS = 0x84;
    private static final int CLIP = 32635;

    /** Decodes n μ-law bytes of in into the first n samples of out. */
    public static void ulaw2linear(byte[] in, short[] out, int n) {
        for (int i = 0; i < n; i++) {
            // μ-law bytes are stored bit-inverted. Inverting back gives the sign (0x80), the
            // exponent (0x70) and the mantissa (0x0F).
            int u = ~in[i] & 0xFF;
            int t = (((u & 0x0F) << 3) + BIAS) << ((u & 0x70) >> 4);
            out[i] = (short) ((u & 0x80) != 0 ? BIAS - t : t - BIAS);
        }
    }

    /** Encodes n samples of in, from offset off, into the first n bytes of out. */
    public static void linear2ulaw(short[] in, int off, byte[] out, int n) {
        for (int i = 0; i < n; i++) {
            int pcm = in[off + i];
            int sign = pcm < 0 ? 0x80 : 0;
            // Clipping keeps pcm at most 32767, so the search starts at bit 14. For example, 1000
            // becomes 1132, with exponent 3 and mantissa 1, giving byte 0xCE. Decoding 0xCE gives
            // 988.
            pcm = Math.min(Math.abs(pcm), CLIP) + BIAS;
            int exponent = 7;
            for (int mask = 0x4000; (pcm & mask) == 0 && exponent > 0; mask >>= 1) {
                exponent--;
            }
            int mantissa = (pcm >> (exponent + 3)) & 0x0F;
            out[i] = (byte) ~(sign | (exponent << 4) | mantissa);
        }
    }
}
