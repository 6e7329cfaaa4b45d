/*
 * Plays a short button sound through one process-wide SoundPool. initSound must run before play,
 * and play stays silent until the sound has finished loading. release frees the pool and clears
 * the loaded flag, so sound only plays again after initSound rebuilds the pool.
 */
package ej.easyjoy.toolsoundtest;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import ej.easyjoy.noisechecker.cn.R;

public class SoundPlayManager {

    /**
     * Created on the first getInstance call.
     */
    private  static SoundPlayManager soundPlayManager;
    private SoundPool mSoundPlayer;
    private int sound;
    private Handler handler;

    /**
     * Checks again inside the lock so that two threads passing the outer check do not both
     * construct an instance.
     */
    public static SoundPlayManager getInstance(){
        if (soundPlayManager==null){
            synchronized (SoundPlayManager.class){
                if (soundPlayManager==null){
                    soundPlayManager=new SoundPlayManager();
                }
            }
        }
        return soundPlayManager;
    }


    public void initSound(Context context){
        SoundPool.Builder builder = new SoundPool.Builder();
        // 传入最多播放音频数量,
        builder.setMaxStreams(10);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        // 设置音频流的合适属性
        attrBuilder.setLegacyStreamType(
                AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(attrBuilder.build());
        mSoundPlayer = builder.build();
        // 加载一个音频文件，准备播放
        sound = mSoundPlayer.load(context, R.raw.button_sound, 1);
        mSoundPlayer.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Marks the sound loaded only for the current pool, not for a pool that has since
                // been replaced.
                if (soundPool == mSoundPlayer) {
                    isLoaded = true;
                }
            }
        });
    }

    private boolean isLoaded = false;

    public void play(){
        if (isLoaded){
            // Plays at full left and right volume, priority 1, with no loop and normal rate.
            mSoundPlayer.play(sound, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }

    public void release(){
        if (mSoundPlayer!=null){
            mSoundPlayer.release();
            // Clearing the pool and the flag turns play into a no-op until initSound is called
            // again.
            mSoundPlayer = null;
            isLoaded = false;
        }
    }
}
