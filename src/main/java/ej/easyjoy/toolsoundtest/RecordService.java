package ej.easyjoy.toolsoundtest;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Holds one 44.1 kHz stereo 16-bit recorder. Nothing is read until setFBListener starts the loop
 * thread.
 */
public class RecordService {

    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
    private AudioRecord audioRecord;
    private FBListener mFbListener;
    private Object mLock;
    /**
     * Starts true and only release clears it. After release, audioRecord is null, so the instance
     * cannot be restarted.
     */
    private volatile boolean isRunning = true;
    private Thread thread;
    private volatile boolean isRecording;
    private volatile File resultFile;
    private FileOutputStream fileOutputStream;
    private File streamFile;
    private int streamCount;
    private volatile int recordCount;
    public RecordService() {
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
    }

    /**
     * If setFBListener was never called, thread is null. The resulting NullPointerException is
     * caught and printed. join waits for the loop to see isRunning false.
     */
    public void release() {
        try {
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
            mFbListener = null;
            isRunning = false;
            thread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates and starts a new reading thread on the same AudioRecord.
     */
    public void setFBListener(FBListener listener) {
        mFbListener = listener;
        mLock = new Object();
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                int bufferSize = 0;
                try {
                    audioRecord.startRecording();
                    bufferSize = BUFFER_SIZE;
                    short[] buffer = new short[bufferSize];
                    while (isRunning) {
                        int bufferReadResult = audioRecord.read(buffer, 0,
                                bufferSize);

                        // 录音时将 PCM 数据写入文件，停止后生成 wav
                        if (resultFile != null) {
                            // startRecord and stopRecord only set flags; this loop acts on them at
                            // the next read. The file is opened when no stream is open or a newer
                            // startRecord has been made, which first finishes the older file.
                            // After stopRecord, the stream is closed and the wav is made on the
                            // next pass.
                            if (isRecording) {
                                if (fileOutputStream != null && streamCount != recordCount) {
                                    fileOutputStream.close();
                                    fileOutputStream = null;
                                    WavUtils.makeWav(streamFile);
                                }
                                if (fileOutputStream == null) {
                                    streamCount = recordCount;
                                    streamFile = resultFile;
                                    fileOutputStream = new FileOutputStream(streamFile);
                                }
                                // Little-endian 16-bit PCM, two bytes per sample; for example,
                                // 0x1234 is written as 0x34, 0x12. Only the bufferReadResult
                                // samples just read are written.
                                byte[] bytes = new byte[Math.max(bufferReadResult, 0) * 2];
                                for (int i = 0; i < bytes.length / 2; i++) {
                                    bytes[i * 2] = (byte) (buffer[i] & 0xFF);
                                    bytes[i * 2 + 1] = (byte) ((buffer[i] >> 8) & 0xFF);
                                }
                                fileOutputStream.write(bytes, 0, bytes.length);
                                fileOutputStream.flush();
                            } else if (fileOutputStream != null) {
                                fileOutputStream.close();
                                fileOutputStream = null;
                                WavUtils.makeWav(streamFile);
                            }
                        }
                        Log.e("klllflfflflfl", "buffer.length="+buffer.length);
                        double dbValue = getDecibels(buffer, bufferReadResult);
                        Log.e("klllflfflflfl", "volume="+dbValue);
                        // Drops NaN and infinite results from zero or negative read counts or
                        // silence, and any value not above 0. The listener is called on the
                        // recording thread.
                        if (!Double.isNaN(dbValue) && !Double.isInfinite(dbValue) && dbValue > 0) {
                            if (mFbListener != null) {
                                mFbListener.getFB(dbValue);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // release() can end the loop while a recording is still open; its WAV is
                    // finished here.
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                            fileOutputStream = null;
                            WavUtils.makeWav(streamFile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * The level of the first count samples in dB: 10·log10 of their mean square plus the stored
     * calibration offset. NaN or infinite when count is not positive or the samples are silent.
     */
    static double getDecibels(short[] buffer, int count) {
        // 将 buffer 内容取出，进行平方和运算
        long v = 0;
        for (int i = 0; i < count; i++) {
            // Each square is at most 32768² = 2^30 and fits in int; the sum is
            // kept in long.
            v += buffer[i] * buffer[i];
        }
        // 平方和除以读取的数据长度，得到音量大小。
        double mean = v / (double) count;

        // 取对数并乘10，得到音量分贝
        double dbValue = 10 * Math.log10(mean);
        // Adds the stored calibration offset, which is 0 when unset. This requires
        // DataShare.init to have run.
        dbValue += DataShare.getFloatValue("calibration_num_1");
        return dbValue;
    }

    public void startRecord(File file) {
        resultFile = file;
        recordCount++;
        isRecording = true;
    }

    public void stopRecord() {
        isRecording = false;
    }

    public interface FBListener {
        void getFB(double fb);
    }
}
