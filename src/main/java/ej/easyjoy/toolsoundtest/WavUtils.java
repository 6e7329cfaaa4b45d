/*
 * makeWav copies the file into a ".tmp" sibling behind a freshly built header, then deletes the
 * original and renames the copy over it. header fills the fixed 44-byte layout from the three
 * constants and the data length, and putText, putInt and putShort write its fields, every number
 * low byte first. The whole length of the input is taken as the data size, so the input must be
 * raw PCM with no header of its own.
 */
package ej.easyjoy.toolsoundtest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the raw PCM that RecordService writes (44.1 kHz, stereo, 16-bit little-endian) into a WAV
 * file in place, by putting the 44-byte RIFF header in front of the data.
 */
public class WavUtils {
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNELS = 2;
    private static final int BITS_PER_SAMPLE = 16;

    public static void makeWav(File file) throws IOException {
        long dataLength = file.length();
        File temp = new File(file.getPath() + ".tmp");
        try (InputStream in = new BufferedInputStream(new FileInputStream(file));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(temp))) {
            out.write(header(dataLength));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // Throws IOException when the original cannot be deleted or the copy cannot take its name.
        if (!file.delete() || !temp.renameTo(file)) {
            throw new IOException("cannot replace " + file);
        }
    }

    private static byte[] header(long dataLength) {
        // 176400 bytes per second: 44100 × 2 × 16 / 8.
        long byteRate = (long) SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
        byte[] header = new byte[44];
        putText(header, 0, "RIFF");
        // The RIFF size counts everything after its own 8 bytes: the data plus the 36 header bytes
        // that follow.
        putInt(header, 4, dataLength + 36);
        putText(header, 8, "WAVE");
        putText(header, 12, "fmt ");
        putInt(header, 16, 16);
        putShort(header, 20, 1); // PCM
        putShort(header, 22, CHANNELS);
        putInt(header, 24, SAMPLE_RATE);
        putInt(header, 28, byteRate);
        // Block align is 4 bytes per stereo frame.
        putShort(header, 32, CHANNELS * BITS_PER_SAMPLE / 8);
        putShort(header, 34, BITS_PER_SAMPLE);
        putText(header, 36, "data");
        putInt(header, 40, dataLength);
        return header;
    }

    private static void putText(byte[] header, int offset, String text) {
        for (int i = 0; i < 4; i++) {
            header[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] header, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            // For example, 176400 (0x2B110) is written as 10 B1 02 00.
            header[offset + i] = (byte) ((value >> (8 * i)) & 0xFF);
        }
    }

    private static void putShort(byte[] header, int offset, int value) {
        header[offset] = (byte) (value & 0xFF);
        header[offset + 1] = (byte) ((value >> 8) & 0xFF);
    }
}
