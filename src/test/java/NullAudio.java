import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Test stand-in for a sound device, which this machine lacks: one mixer whose output line takes
 * audio at the pace it would play and drops it, so the MIDI player can start.
 */
public class NullAudio extends MixerProvider {

	static final Mixer.Info INFO = new Mixer.Info("null", "tests", "drops audio", "1") {
	};

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] {INFO};
	}

	public Mixer getMixer(Mixer.Info info) {
		return new Device();
	}

	static class Device implements Mixer, SourceDataLine {
		AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
		int bufferSize = 4096;
		boolean open, running;
		long frames;

		public Mixer.Info getMixerInfo() { return INFO; }
		public Line.Info[] getSourceLineInfo() { return new Line.Info[] {getLineInfo()}; }
		public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
		public Line.Info[] getSourceLineInfo(Line.Info info) { return getSourceLineInfo(); }
		public Line.Info[] getTargetLineInfo(Line.Info info) { return getTargetLineInfo(); }
		public boolean isLineSupported(Line.Info info) { return info.getLineClass() == SourceDataLine.class; }
		public Line getLine(Line.Info info) { return new Device(); }
		public int getMaxLines(Line.Info info) { return AudioSystem.NOT_SPECIFIED; }
		public Line[] getSourceLines() { return new Line[0]; }
		public Line[] getTargetLines() { return new Line[0]; }
		public void synchronize(Line[] lines, boolean maintainSync) { }
		public void unsynchronize(Line[] lines) { }
		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }

		public Line.Info getLineInfo() { return new DataLine.Info(SourceDataLine.class, format); }
		public void open() { open = true; }
		public void open(AudioFormat f) { format = f; open = true; }
		public void open(AudioFormat f, int size) { format = f; bufferSize = size; open = true; }
		public void close() { open = running = false; }
		public boolean isOpen() { return open; }
		public Control[] getControls() { return new Control[0]; }
		public boolean isControlSupported(Control.Type type) { return false; }
		public Control getControl(Control.Type type) { throw new IllegalArgumentException(); }
		public void addLineListener(LineListener listener) { }
		public void removeLineListener(LineListener listener) { }

		public int write(byte[] b, int off, int len) {
			int frameSize = format.getFrameSize();
			frames += len / frameSize;
			try {
				Thread.sleep((long) (len / frameSize * 1000 / format.getFrameRate()));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return len;
		}
		public void drain() { }
		public void flush() { }
		public void start() { running = true; }
		public void stop() { running = false; }
		public boolean isRunning() { return running; }
		public boolean isActive() { return running; }
		public AudioFormat getFormat() { return format; }
		public int getBufferSize() { return bufferSize; }
		public int available() { return bufferSize; }
		public int getFramePosition() { return (int) frames; }
		public long getLongFramePosition() { return frames; }
		public long getMicrosecondPosition() { return (long) (frames * 1000000 / format.getFrameRate()); }
		public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
	}
}
