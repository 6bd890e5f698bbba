/*
 * Plays a channel's audio. The thread waits until setAudioParams has supplied all three values,
 * then builds an AudioPlayer and publishes it as channel.audioTrack. It then polls buffers from
 * that player and writes each one back through playAudioData, writing silence of the last length
 * when nothing is queued. Listeners get retStartListen once: true after the first buffer that is
 * not dropped, or false if the player cannot be built. On exit it stops and releases the player
 * and closes the camera's echo canceler.
 */
package com.tutk.IOTC;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.SystemClock;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.libSLC.AcousticEchoCanceler;
import com.tutk.utils.LogUtils;

// 音频播放线程
public class AudioPlayThread extends Thread {
	private final AVChannel channel;
	private final Camera camera;
	/**
	 * Guards notifyStartListen(true) so listeners receive it at most once per thread.
	 */
	private boolean listenStarted = false;
	/**
	 * Volatile because stopPlaying runs on another thread; run checks it on each loop pass and
	 * then cleans up.
	 */
	private volatile boolean running = true;
	/**
	 * -1 means unset; run sleeps in 4 ms steps until setAudioParams has filled all three.
	 */
	private int sampleRate = -1;
	private int channelCount = -1;
	private int sampleBits = -1;
	/**
	 * Time of the previous write, used only to log the gap between writes.
	 */
	private long lastWriteTime = 0L;

	public AudioPlayThread(AVChannel channel, Camera camera) {
		this.camera = camera;
		this.channel = channel;
	}

	public void stopPlaying() {
		running = false;
	}

	/**
	 * set audio param
	 * 
	 * @param sampleRate  :audio sample rate
	 * @param channelCount  :audio channel flag, 1 for stereo
	 * @param sampleBits  :audio sample flag, 1 for 16 bit
	 */
	public void setAudioParams(int sampleRate, int channelCount, int sampleBits) {
		this.sampleRate = sampleRate;
		this.channelCount = channelCount;
		this.sampleBits = sampleBits;
	}

	@Override
	public void run() {

		LogUtils.I("[ThreadPlayAudio]", "============Thread Start============");
		AudioPlayer audioTrack = null;
		// Length of the last buffer taken; stays -1 until real audio arrives, so silence is
		// written only after playback has started.
		int dropDataLength = -1;
		while (running) {
			if (audioTrack == null) {
				if (sampleRate == -1) {
					SystemClock.sleep(4);
					continue;
				}
				if (channelCount == -1) {
					SystemClock.sleep(4);
					continue;
				}
				if (sampleBits == -1) {
					SystemClock.sleep(4);
					continue;
				}
				audioTrack = createAudioTrack(sampleRate, channelCount, sampleBits);
				// Creation fails when the buffer size query rejects the parameters or the
				// AudioPlayer constructor throws IllegalArgumentException; the thread then reports
				// failure and exits.
				if (audioTrack == null) {
					notifyStartListen(false);
					LogUtils.I("[ThreadPlayAudio]", "============Thread Exit============ By audioTrack == null");
					break;
				}
				channel.audioTrack = audioTrack;
			}

			AudioPlayer.AudioBuffer audioBuffer = audioTrack.pollBuffer();
			if (audioBuffer == null) {
				if (dropDataLength <= 0) {
					SystemClock.sleep(4);
					continue;
				}
				// A zero-filled buffer of the previous length keeps the player supplied with
				// silence while no audio is queued.
				audioBuffer = new AudioPlayer.AudioBuffer(new byte[dropDataLength], dropDataLength, 0);
			}
			dropDataLength = audioBuffer.getLength();
			int allAudioCacheTime = audioTrack.getCacheTime();
			// The buffer has already been polled, so continuing here discards it, and a discarded
			// buffer never triggers the start notification.
			if (allAudioCacheTime > channel.videoMaxCacheTime) {
				LogUtils.W("[ThreadPlayAudio]", "drop frame, allAudioCacheTime = " + allAudioCacheTime);
				continue;
			}
			// When muted the buffer is still consumed, so the queue keeps draining without sound.
			if (!channel.listenerMute) {
				playAudioData(audioBuffer.getData(), audioBuffer.getLength());
			}
			if (!listenStarted) {
				listenStarted = true;
				notifyStartListen(true);
			}
		}
		if (audioTrack != null) {
			audioTrack.stop();
			audioTrack.release();
		}
		channel.audioTrack = null;
		// The canceler is created lazily in playAudioData; clearing it on the camera makes the
		// next playAudioData call open a new one.
		AcousticEchoCanceler aecm = camera.getEchoCanceler();
		if (aecm != null) {
			aecm.close();
			camera.setEchoCanceler(null);
		}
		LogUtils.I("[ThreadPlayAudio]", "============Thread Exit============");
	}

	public void playAudioData(byte[] data, int length) {
		AudioPlayer audioPlayer = channel.audioTrack;
		if (audioPlayer == null) {
			return;
		}
		// Echo cancellation runs only while the camera has an AudioRecord; the canceler opens on
		// first use with the player's sample rate and 8 or 16 bits, and gets each buffer through
		// Capture before it is written.
		if (camera.isEchoCancelEnabled() && camera.getAudioRecord() != null) {
			AcousticEchoCanceler aecm = camera.getEchoCanceler();
			if (aecm == null) {
				aecm = new AcousticEchoCanceler();
				aecm.Open(audioPlayer.getSampleRate(), audioPlayer.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16);
				camera.setEchoCanceler(aecm);
			}
			aecm.Capture(data, length);
		}
		AudioSendThread.handlePlayedAudio(data, length, this.sampleBits, Camera.audioPlayParam);
		audioPlayer.write(data, 0, length);

		long currentTimeMillis = System.currentTimeMillis();
		long audioTrackWriteDifferenceTime = currentTimeMillis - lastWriteTime;
		LogUtils.I("[ThreadPlayAudio]", "audioTrack diffTime = " + audioTrackWriteDifferenceTime + ",play length = " + length);
		lastWriteTime = currentTimeMillis;
	}

	private synchronized AudioPlayer createAudioTrack(int sampleRate, int channelCount, int sampleBits) {
		AudioPlayer audioPlayer = null;
		// Flags map as documented above: channelCount 1 gives CHANNEL_OUT_STEREO and any other
		// value mono; sampleBits 1 gives PCM_16BIT and any other value PCM_8BIT, so 8000, 1, 1
		// yields a 16-bit stereo track.
		int audioChannelConfig = (channelCount == 1) ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
		int audioFormat = (sampleBits == 1) ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
		int minBufSize = AudioTrack.getMinBufferSize(sampleRate, audioChannelConfig, audioFormat);
		if (minBufSize == AudioTrack.ERROR_BAD_VALUE || minBufSize == AudioTrack.ERROR) {
			LogUtils.E("[ThreadPlayAudio]", "initAudioTrack getMinBufferSize = " + minBufSize);
			return null;
		}
		try {
			// Playback reuses the AudioRecord's session id when one exists, otherwise it passes 0.
			AudioRecord audioReader = camera.getAudioRecord();
			int audioSessionId;
			if (audioReader != null) {
				audioSessionId = audioReader.getAudioSessionId();
			} else {
				audioSessionId = 0;
			}
			int audioStreamType = AudioManager.STREAM_MUSIC;
			int audioMode = AudioTrack.MODE_STREAM;
			audioPlayer = new AudioPlayer(channel, audioStreamType, sampleRate, audioChannelConfig, audioFormat, minBufSize, audioMode, audioSessionId);
			LogUtils.I("[ThreadPlayAudio]", "initAudioTrack playState = " + audioPlayer.getPlayState() + " audioStreamType = STREAM_MUSIC " + " minBufferSize = " + minBufSize);
			audioPlayer.play();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			LogUtils.E("[ThreadPlayAudio]", "IOTCAudioTrack = " + e);
			return null;
		}
		return audioPlayer;
	}

	// 通知调用者启动监听是否成功
	public void notifyStartListen(boolean result) {
		// Runs on the play thread, so listeners receive the callback on that thread.
		for (InterfaceCtrl.IRegisterIOTCListener listener : camera.getIOTCListeners()) {
			listener.retStartListen(camera, channel.getChannel(), result);
		}
	}
}
