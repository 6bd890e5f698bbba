/*
 * Decodes one channel's video. The thread polls channel.videoDecodeFrameQueue and builds a decoder
 * from the first frame: MediaDecoder unless softwareDecode is set, with FFmpeg used when hardware
 * init fails or throws. Each frame is then dropped, stored as a JPEG piece, or decoded and
 * rendered, and the result is reported to the camera's listeners. The same pass sets
 * channel.fastDecodeSleepTime from the backlog, sleeps to keep pace with channel.audioTrack, and
 * feeds the GOP cache and any local recording. After stopDecoding, all decoder, surface and buffer
 * state is released.
 */
package com.tutk.IOTC;

import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.Surface;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.ffmpeg.FFmpeg;
import com.tutk.utils.LogUtils;
import com.tutk.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

// 视频解码线程
public class VideoDecodeThread extends Thread {
	private final AVChannel channel;
	private final Camera camera;
	private final Camera.RenderType renderType;
	private FFmpeg decoder;
	private MediaDecoder hwDecoder;
	private volatile boolean running = true;
	private volatile boolean dropPFrames = true;
	private volatile boolean hasRenderedFrame = false;
	/**
	 * Pieces of a fragmented JPEG frame and their total size, joined into jpegBuffer when the
	 * closing piece arrives.
	 */
	private final List<byte[]> jpegParts = new ArrayList<byte[]>();
	private byte[] jpegBuffer = null;
	private int jpegBufferSize = 0;
	private boolean inJpegFragment;
	private boolean filterApplied = false;
	private String filterCommand;
	private boolean filterEnabled = false;
	/**
	 * Can change from false to true inside this thread when hardware decoding fails or throws.
	 */
	private volatile boolean softwareDecode;
	/**
	 * One Surface per VideoMonitor, built in initDecode and released in releaseResources.
	 */
	private Surface[] surfaces = null;
	/**
	 * Monitors still waiting for monitorIsReady; cleared after the first frame that has a
	 * resolution, so the callback fires once per init.
	 */
	private ArrayList<VideoMonitor> monitors = null;
	/**
	 * Plane buffers for hardware output, kept between frames and reallocated only when the frame
	 * size changes.
	 */
	private byte[] yBuffer = null;
	private byte[] uBuffer = null;
	private byte[] vBuffer = null;
	private int yLength = -1;
	private int uvLength = -1;

	public VideoDecodeThread(AVChannel channel, Camera camera, Camera.RenderType renderType, boolean softwareDecode) {
		this.channel = channel;
		this.camera = camera;
		this.renderType = renderType;
		this.softwareDecode = softwareDecode;
	}

	/**
	 * Called when the thread exits and when hardware decoding throws; it resets everything
	 * initDecode and decodeFrame built, so initDecode can run again.
	 */
	private void releaseResources() {
		if (hwDecoder != null) {
			hwDecoder.release();
			hwDecoder = null;
		}
		if (decoder != null) {
			decoder.stopDecodeVideo();
			decoder = null;
		}
		if (surfaces != null) {
			for (Surface surface : surfaces) {
				if (surface != null) {
					surface.release();
				}
			}
		}
		surfaces = null;

		yBuffer = null;
		uBuffer = null;
		vBuffer = null;
		yLength = -1;
		uvLength = -1;
		clearMonitors();
	}

	/**
	 * Takes effect on the next frame: run applies the filter once while it is enabled and removes
	 * it once it is disabled, and only when an FFmpeg decoder exists.
	 */
	public void setFilterCommand(String cmd, boolean isOpen) {
		this.filterCommand = cmd;
		this.filterEnabled = isOpen;
	}

	public void startDropPFrames() {
		dropPFrames = true;
		LogUtils.E("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", start drop P frame, because TK_startDropFrame");
	}

	public void stopDecoding() {
		running = false;
	}

	@Override
	public void run() {
		LogUtils.I("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", ============Thread Start============ callBackType = " + renderType + " mIsSoftwareDecode = " + softwareDecode);
		long decodeAverageSpent = 0L;
		long tempDecodeSpent = 0L;
		long decodeFrameCount = 0L;
		long tempRefreshTime = 0L;
		long lastFrmNo = -1;
		// The decoder fills these with the output width and height and with the YUV plane width
		// and height.
		int[] videoResolution = new int[2];
		int[] yuvWH = new int[2];
		boolean initDecodeVideo = false;
		byte[] outYuvFrame;
		AVFrame avFrame;
		while (running) {
			avFrame = channel.videoDecodeFrameQueue.pollFrame();
			if (avFrame == null) {
				SystemClock.sleep(4);
				continue;
			}
			// Backlog across the received and decode queues, reported to the decode listener.
			int cacheCount = channel.videoReceivedFrameQueue.getFrameCount() + channel.videoDecodeFrameQueue.getFrameCount();
			if (!initDecodeVideo) {
				// Init is retried only until it succeeds, and a failed init ends the thread.
				initDecodeVideo = initDecode(avFrame);
			}
			if (!initDecodeVideo) {
				LogUtils.E("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", ============Thread Exit============ By decode init false");
				break;
			}
			if (filterEnabled && !filterApplied && decoder != null) {
				LogUtils.I("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", setFilter cmdFilter = " + filterCommand);
				filterApplied = decoder.setFilter(filterCommand, true);
			}
			if (!filterEnabled && filterApplied && decoder != null) {
				decoder.setFilter(filterCommand, false);
				filterApplied = false;
			}
			LogUtils.I("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", [decodeOneFrame] isDropP = " + dropPFrames + " isIFrame = " + avFrame.isIFrame() + " getFrmNo = " + avFrame.getFrmNo() + " timestamp = " + avFrame.getTimeStamp());
			// Frames with codec id 79 bypass P-frame dropping; a dropped frame is reported with
			// the drop flag set and leaves lastFrmNo unchanged.
			if (dropPFrames && !avFrame.isIFrame() && avFrame.getCodecId() != 79) {
				LogUtils.W("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", drop P frame, currentFrmNo = " + avFrame.getFrmNo());
				InterfaceCtrl.OnDecodeListener onDecodeListener = camera.getOnDecodeListener();
				if (onDecodeListener != null) {
					onDecodeListener.onDecodeResult(camera, channel.getChannel(), (int) avFrame.getFrmNo(), avFrame.getTimeStamp(), cacheCount, hasRenderedFrame, true, false, softwareDecode);
				}
			} else if (lastFrmNo != -1 && !avFrame.isIFrame() && avFrame.getFrmNo() != lastFrmNo + 1) {
				LogUtils.E("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", start drop P frame, because currentFrmNo = " + avFrame.getFrmNo() + ", prevFrmNo = " + lastFrmNo);
				dropPFrames = true;
			} else {
				// 判断是否快解
				int allVideoCacheTime;
				// With local timestamps the backlog is frame count times average duration, so 15
				// frames at 40 ms give 600 ms; otherwise the queues' own cache times are summed.
				if (channel.useLocalTimestamp) {
					allVideoCacheTime = (int) ((channel.videoDecodeFrameQueue.getFrameCount() + channel.videoReceivedFrameQueue.getFrameCount()) * channel.videoAverageDuringTimeMs);
				} else {
					allVideoCacheTime = channel.videoDecodeFrameQueue.getCacheTime() + channel.videoReceivedFrameQueue.getCacheTime();
				}
				// Fast decoding stops once the backlog falls below a tenth of videoMaxCacheTime;
				// -1 marks it off.
				if (allVideoCacheTime < (channel.videoMaxCacheTime / 10) && channel.isFastDecode()) {
					channel.fastDecodeSleepTime = -1L;
					LogUtils.W("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", stop fast decode, because allVideoCacheTime = " + allVideoCacheTime);
				}
				// 当前队列缓存大于开始快解阈值，开始快解
				if (!avFrame.isIFrame() && allVideoCacheTime > channel.videoMaxCacheTime) {
					// The resulting sleep equals decodeAverageSpent while that is under half of
					// videoTimestampDiff, else 0: with a diff of 66 and an average of 10, half is
					// 33, div1 is 23 and the sleep is 10; with an average of 40 the sleep is 0.
					long halfMaxCacheTime = (channel.videoTimestampDiff / 2);
					long div1 = halfMaxCacheTime - decodeAverageSpent;
					if (div1 > 0) {
						channel.fastDecodeSleepTime = halfMaxCacheTime - div1; // 控制快解各帧间隔休眠时间

					} else {
						channel.fastDecodeSleepTime = 0;
					}
					if (channel.isFastDecode()) {
						LogUtils.W("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", already fast decode, allVideoCacheTime = " + allVideoCacheTime + " decodeAverageSpent = " + decodeAverageSpent + " videoTimestampDiff = " + channel.videoTimestampDiff + " fastDecodeSleepTime = " + channel.fastDecodeSleepTime);
					} else {
						LogUtils.W("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", start fast decode, because allVideoCacheTime = " + allVideoCacheTime + " decodeAverageSpent = " + decodeAverageSpent + " videoTimestampDiff = " + channel.videoTimestampDiff + " fastDecodeSleepTime = " + channel.fastDecodeSleepTime);
					}
				}
				// Only frames that are kept reach this point, so dropping ends here and the gap
				// check restarts from this frame.
				dropPFrames = false;
				lastFrmNo = avFrame.getFrmNo();

				// 处理jpg碎片
				if (avFrame.getCodecId() == 79) {
					// Each byte becomes two hex characters, so four characters are the first or
					// last two bytes, compared with the JPEG start and end markers.
					String hexString = StringUtils.bytesToHexString(avFrame.frmData);
					String headFrame = hexString.substring(0, 4);
					String endFrame = hexString.substring(hexString.length() - 4);
					if ("ffd8".equals(headFrame) && "ffd9".equals(endFrame)) {
						// 当前是完整JPG，不需要做碎片处理
						inJpegFragment = false;
					} else {
						inJpegFragment = true;
						// Start and middle pieces are only stored; continue skips decoding and all
						// callbacks until the end piece arrives.
						if ("ffd8".equals(headFrame)) {
							jpegParts.add(avFrame.frmData);
							jpegBufferSize += avFrame.getFrmSize();
							continue;
						} else if ("ffd9".equals(endFrame)) { // 最后一帧碎片
							jpegParts.add(avFrame.frmData);
							jpegBufferSize += avFrame.getFrmSize();
						} else { // 中间碎片
							jpegParts.add(avFrame.frmData);
							jpegBufferSize += avFrame.getFrmSize();
							continue;
						}
						// Pieces are copied in arrival order into one array of the summed size.
						if (!jpegParts.isEmpty() && jpegBufferSize > 0) {
							jpegBuffer = new byte[jpegBufferSize];
							int k = 0;
							for (int j = 0; j < jpegParts.size(); j++) {
								byte[] part = jpegParts.get(j);
								System.arraycopy(part, 0, jpegBuffer, k, part.length);
								k = k + part.length;
							}
						}
					}
				}

				// 解码
				long decodeStartTime = System.currentTimeMillis();
				// The assembled JPEG replaces the end piece's data before decoding, and the
				// fragment state is reset afterwards.
				if (inJpegFragment && jpegBuffer != null && jpegBuffer.length > 0) { // jpg碎片
					avFrame.frmData = jpegBuffer;
					outYuvFrame = decodeFrame(avFrame, videoResolution, yuvWH);
					jpegParts.clear();
					jpegBuffer = null;
					jpegBufferSize = 0;
				} else {
					outYuvFrame = decodeFrame(avFrame, videoResolution, yuvWH);
				}
				long decodeEndTime = System.currentTimeMillis();

				// 回显解码成功
				channel.videoWith = videoResolution[0];
				channel.videoHeight = videoResolution[1];
				InterfaceCtrl.OnDecodeListener onDecodeListener = camera.getOnDecodeListener();
				if (onDecodeListener != null) {
					onDecodeListener.onDecodeResult(camera, channel.getChannel(), (int) avFrame.getFrmNo(), avFrame.getTimeStamp(), cacheCount, channel.videoWith > 0, false, avFrame.isIFrame(), softwareDecode);
				}

				long decodeRefreshTime = System.currentTimeMillis();
				// Decode time is averaged over windows of about 3 s; the reset happens before the
				// increment, so decodeFrameCount is at least 1 when dividing.
				if (decodeRefreshTime - tempRefreshTime > 3000) {
					tempRefreshTime = decodeRefreshTime;
					tempDecodeSpent = 0L;
					decodeFrameCount = 0L;
				}
				long currentFrameSpent = decodeEndTime - decodeStartTime;
				tempDecodeSpent += currentFrameSpent;
				decodeFrameCount++;
				decodeAverageSpent = tempDecodeSpent / decodeFrameCount;
				LogUtils.I("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", 解码宽 = " + channel.videoWith + ", 解码高 = " + channel.videoHeight + ", getFrmNo = " + avFrame.getFrmNo() + ", isIFrame = " + avFrame.isIFrame() + ", timeStamp = " + avFrame.getTimeStamp() + ", currentSpent = " + currentFrameSpent + ", averageSpent = " + decodeAverageSpent);
				// Only frames that produced a picture are paced, counted and passed to the frame,
				// YUV, RGB and monitor listeners.
				if (videoResolution[0] > 0 && videoResolution[1] > 0) {
					AudioPlayer audioTrack = channel.audioTrack;
					int audioTrackCacheTime;
					if (audioTrack != null) {
						audioTrackCacheTime = audioTrack.getFirstFrameTime();
					} else {
						audioTrackCacheTime = 0;
					}
					int videoFirstFrameTime = channel.videoDecodeFrameQueue.getFirstFrameTime();
					int timeDiff = videoFirstFrameTime - audioTrackCacheTime;

					// When video leads audio by less than maxDecodeDiffTime, the thread sleeps 16
					// ms per whole 32 ms of lead, capped at 128 ms: a 100 ms lead gives 3 × 16 =
					// 48 ms, a 300 ms lead gives 144 ms, capped to 128, and a lead under 32 ms
					// gives 0.
					if (audioTrackCacheTime > 0 && timeDiff > 0 && timeDiff < channel.maxDecodeDiffTime) { // 音频时间小于视频
						long sleep = Math.min((Math.abs(timeDiff) / 32 * 16), 128);
						SystemClock.sleep(sleep);
						LogUtils.I("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", videoFirstTime = " + videoFirstFrameTime + " audioFirstTime = " + audioTrackCacheTime + " timeDiff = " + timeDiff + " sleep = " + sleep);

					}
					// 处于快解过程中，动态休眠
					else if (channel.fastDecodeSleepTime > 0L) {
						SystemClock.sleep(channel.fastDecodeSleepTime);
					}
					channel.videoFPS++;
					for (InterfaceCtrl.IRegisterIOTCListener listener : camera.getIOTCListeners()) {
						listener.receiveFrameData(camera, channel.getChannel(), videoResolution[0], videoResolution[1], avFrame.isIFrame());
					}
					// 回传YUV
					if (renderType == Camera.RenderType.OUTPUT_YUV) {
						for (InterfaceCtrl.OnDecoderYuvListener monitor : camera.getDecoderYuvListeners()) {
							monitor.outputDecodeVideoYUVData(camera, outYuvFrame, videoResolution[0], videoResolution[1], avFrame.getTimeStamp(), channel.getChannel());
						}
					}
					// 回传RGB
					if (renderType == Camera.RenderType.OUTPUT_RGB_8888 || renderType == Camera.RenderType.OUTPUT_RGB_565) {
						for (InterfaceCtrl.OnDecoderRgbListener monitor : camera.getDecoderRgbListeners()) {
							monitor.outputDecodeVideoRGBData(camera, outYuvFrame, videoResolution[0], videoResolution[1], avFrame.getTimeStamp(), channel.getChannel(), softwareDecode);
						}
					}
					if (monitors != null) {
						for (VideoMonitor monitor : monitors) {
							InterfaceCtrl.MonitorListener listener = monitor.getSimpleMonitorListener();
							if (listener != null) {
								LogUtils.I("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", monitorIs ready bind = " + monitor);
								listener.monitorIsReady(channel.getChannel(), softwareDecode);
							}
						}
					}
					clearMonitors();
				}
				// Raw data listeners get every decoded frame, including frames with no resolution,
				// where outYuvFrame may be null.
				for (InterfaceCtrl.IRegisterVideoDataListener listener : camera.getVideoDataListeners()) {
					listener.onReceiveVideoData(camera, channel.getChannel(), avFrame.frmData, outYuvFrame, avFrame.getTimeStamp(), avFrame.isIFrame());
				}
				LocalRecording localRecording = camera.getLocalRecording(channel.getChannel());
				if (localRecording != null) {
					long timeMillisecond = avFrame.getTimeStamp();
					long localReceiveTime = System.currentTimeMillis();
					RecordFrames.VideoFrameInfo videoFrameInfo = new RecordFrames.VideoFrameInfo();
					videoFrameInfo.timestamp = timeMillisecond;
					videoFrameInfo.localTimeMillis = localReceiveTime;
					videoFrameInfo.data = avFrame.frmData;
					videoFrameInfo.frameNo = avFrame.getFrmNo();
					videoFrameInfo.keyFrame = avFrame.isIFrame();
					// While a LocalRecording exists every decoded frame enters the GOP cache, but
					// only codec ids 78 and 80 are written to the recording.
					channel.gopCache.addFrame(videoFrameInfo);
					if (avFrame.getCodecId() == 78 || avFrame.getCodecId() == 80) {
						if (localRecording.isStartMuxer()) {
							localRecording.recordVideoFrame(videoFrameInfo, false);
						} else if (localRecording.isPrepareRecording()) { // 准备录制时，写入缓存的GOP帧
							LinkedList<RecordFrames.VideoFrameInfo> gopFrames = channel.gopCache.getFrames();
							RecordFrames.VideoFrameInfo gopFrameInfo;
							while ((gopFrameInfo = gopFrames.pollFirst()) != null) {
								localRecording.recordVideoFrame(gopFrameInfo, true);
							}
						}
					}
				}
			}
		}
		releaseResources();
		channel.videoWith = 0;
		channel.videoHeight = 0;
		LogUtils.I("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", ============Thread Exit============");
	}

	// 初始化解码器
	private boolean initDecode(AVFrame avFrame) {
		// Fails when the channel has no monitors or when any monitor lacks a SurfaceTexture; each
		// unavailable monitor is given up to 3 s on its lock before its texture is read.
		boolean initDecodeVideo = false;
		List<VideoMonitor> videoMonitorList = channel.getVideoMonitorList();
		if (videoMonitorList.isEmpty()) {
			LogUtils.E("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", initDecode VideoMonitorList isEmpty");
			return false;
		}

		for (VideoMonitor monitor : videoMonitorList) {
			LogUtils.W("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", initDecode with monitor = " + monitor);
			if (!monitor.isAvailable()) {
				synchronized (monitor.getAvailableLock()) {
					try {
						monitor.getAvailableLock().wait(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		monitors = new ArrayList<VideoMonitor>(videoMonitorList.size());
		surfaces = new Surface[videoMonitorList.size()];
		for (int i = 0; i < videoMonitorList.size(); i++) {
			VideoMonitor monitor = videoMonitorList.get(i);

			SurfaceTexture surfaceTexture = monitor.getSurfaceTexture();
			if (surfaceTexture == null) {
				LogUtils.E("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", initDecode surfaceTexture == null, monitor = " + monitor);
				return false;
			}
			monitors.add(monitor);
			surfaces[i] = new Surface(surfaceTexture);
		}

		if (!softwareDecode) {
			hwDecoder = new MediaDecoder();
			// The hardware decoder renders only to the last monitor's surface, while FFmpeg gets
			// every surface.
			initDecodeVideo = hwDecoder.init(surfaces[videoMonitorList.size() - 1], renderType, avFrame);
		}

		// 硬解失败，使用软解
		if (!initDecodeVideo) {
			// Falling back sets softwareDecode for the rest of this thread.
			if (hwDecoder != null) {
				hwDecoder.release();
				hwDecoder = null;
			}
			softwareDecode = true;
			decoder = new FFmpeg();
			initDecodeVideo = decoder.startDecodeVideo(avFrame.getCodecId());
			if (initDecodeVideo) {
				decoder.setSurfaceList(surfaces, channel.videoRotation);
				decoder.setRenderType(renderType.getValue());
			}
		}

		LogUtils.I("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", initDecode codecId = " + (int) avFrame.getCodecId() + " softwareDecode = " + softwareDecode + " init = " + initDecodeVideo);
		return initDecodeVideo;
	}

	private byte[] decodeFrame(AVFrame avFrame, int[] videoWH, int[] yuvWH) {
		// 软解
		if (softwareDecode && decoder != null) {
			int state = decoder.decodeOneFrame(avFrame.frmData, avFrame.frmData.length, videoWH);
			if (videoWH[0] > 0 && videoWH[1] > 0) {
				hasRenderedFrame = true;
			} else if (!hasRenderedFrame && avFrame.isIFrame() && (state == -11)) {
				// I帧尚未输出画面，再次解码该帧
				LogUtils.E("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", copy last frame before monitorIsReady callback, getFrmNo = " + avFrame.getFrmNo());
				return decodeFrame(avFrame, videoWH, yuvWH);
			}
			if (state >= 0) {
				// In software mode FFmpeg renders its own decoded frame, so no plane buffers are
				// passed.
				return decoder.renderFrame(null, null, null, videoWH[0], videoWH[1], true);
			}
		}

		// 硬解码
		if (!softwareDecode && hwDecoder != null) {
			try {
				byte[] medieCodecDecodeFrame = hwDecoder.decodeFrame(avFrame, videoWH, yuvWH);
				if (videoWH[0] > 0 && videoWH[1] > 0) {
					hasRenderedFrame = true;
				} else if (hwDecoder.isLargeResolution() && !hasRenderedFrame && avFrame.isIFrame()) {
					// I帧尚未输出画面，再次解码该帧
					LogUtils.E("[ThreadDecodeVideo]", "channel = " + channel.getChannel() + ", copy last frame before monitorIsReady callback, getFrmNo = " + avFrame.getFrmNo());
					return decodeFrame(avFrame, videoWH, yuvWH);
				}
				if (medieCodecDecodeFrame == null) {
					return null;
				}
				// This FFmpeg instance only renders the hardware YUV output, to the same surfaces.
				if (decoder == null) { // 硬解输出的YUV交由FFmpeg渲染
					decoder = new FFmpeg();
					boolean isSoftTypeSuccess = decoder.startDecodeVideo(avFrame.getCodecId());
					if (!isSoftTypeSuccess) {
						return null;
					}
					decoder.setSurfaceList(surfaces, channel.videoRotation);
					decoder.setRenderType(renderType.getValue());
				}
				// The output is split as a full-size Y plane followed by quarter-size U and V
				// planes, so 1280x720 gives 921600 Y bytes and 230400 bytes each for U and V.
				int yLength = yuvWH[0] * yuvWH[1];
				this.yLength = yLength;
				this.uvLength = yLength / 4;
				if ((yBuffer == null) || (yBuffer.length != yLength)) {
					yBuffer = new byte[yLength];
				}
				if ((uBuffer == null) || (uBuffer.length != uvLength)) {
					uBuffer = new byte[uvLength];
				}
				if ((vBuffer == null) || (vBuffer.length != uvLength)) {
					vBuffer = new byte[uvLength];
				}
				System.arraycopy(medieCodecDecodeFrame, 0, yBuffer, 0, yLength); //sourceStart
				System.arraycopy(medieCodecDecodeFrame, yLength, uBuffer, 0, uvLength); //sourceMiddle
				System.arraycopy(medieCodecDecodeFrame, yLength + uvLength, vBuffer, 0, uvLength); //sourceEnd
				return decoder.renderFrame(yBuffer, uBuffer, vBuffer, yuvWH[0], yuvWH[1], false);
			} catch (DecodeException e) {
				// On a hardware error everything is torn down, initDecode rebuilds with FFmpeg,
				// and the same frame is decoded again in software.
				e.printStackTrace();
				LogUtils.E("[ThreadDecodeVideo]", e.toString());
				releaseResources();
				softwareDecode = true;
				initDecode(avFrame);
				return decodeFrame(avFrame, videoWH, yuvWH);
			}
		}
		return null;
	}

	private void clearMonitors() {
		if (monitors != null) {
			monitors.clear();
		}
		monitors = null;
	}

}
