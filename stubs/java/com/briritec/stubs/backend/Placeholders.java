/*
 * Part of the stand-in for the app's backend (see StubBackend): the placeholder media it serves
 * in place of the real course pictures, card audio and lesson videos, which can't be had.
 */
package com.briritec.stubs.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Tiny media generated in code: a solid-colour PNG (its colour taken from the name, so different
 * pictures look different), a tenth of a second of silent WAV audio, and an MP4 file holding only
 * its file-type box (a stand-in for a video: players open it and find no track).
 */
final class Placeholders {

    private Placeholders() {
    }

    /** An 8x8 PNG of one colour derived from the name. */
    static byte[] png(String name) {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        for (int i = 0; i < 64; i++) {
            image.setRGB(i % 8, i / 8, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** 0.1 s of silence: 8 kHz, 8-bit mono PCM in a WAV container. */
    static byte[] wav() {
        int samples = 800;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put(ascii("RIFF")).putInt(36 + samples).put(ascii("WAVEfmt ")).putInt(16);
        b.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put(ascii("data")).putInt(samples);
        while (b.hasRemaining()) {
            b.put((byte) 128);
        }
        return b.array();
    }

    /** An MP4 file made of its "ftyp" box only. */
    static byte[] mp4() {
        return ByteBuffer.allocate(24).putInt(24).put(ascii("ftypisom")).putInt(0x200).put(ascii("isommp41")).array();
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }
}
