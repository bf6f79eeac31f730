/*
 * Plays the loading_spinner_bpjs resource as a Movie, decoded once by every constructor through
 * initMovie, and sizes the view to the movie's own width and height. onDraw moves the playback
 * time forward by the real time since the previous frame and calls invalidate so drawing
 * continues. The repeat and running flags choose between looping and stopping at the end, and
 * pausing.
 */
package app.bpjs.mobile.enhance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import app.bpjs.mobile.R;

import java.io.IOException;
import java.io.InputStream;

public class AnimatedGifView extends View {

	private InputStream stream;
	private Movie movie;
	private int width;
	private int height;
	private long lastTime;
	private long duration;

	private long now;
	private long elapsed;


	private boolean repeat = true;
	private boolean running = true;

	public AnimatedGifView(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		initMovie(ctx);
	}

	public AnimatedGifView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		initMovie(ctx);
	}

	public AnimatedGifView(Context context) {
		super(context);
		initMovie(context);
	}

	private void initMovie(Context context) {

		// Movie drawing is done on a software layer.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		setFocusable(true);
		stream = context.getResources().openRawResource(R.drawable.loading_spinner_bpjs);
		movie = Movie.decodeStream(stream);
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		width = movie.width();
		height = movie.height();

		duration = movie.duration();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (movie != null) {
			now = SystemClock.uptimeMillis();

			// The first frame starts at 0. With duration 1000, elapsed 950 and a 100 ms gap,
			// elapsed becomes 1050, so it wraps to 0 when repeating or holds at 1000 otherwise.
			// While paused, lastTime still advances, so resuming does not jump ahead.
			if (lastTime == 0) {
				elapsed = 0;
			} else if (running) {
				elapsed += now - lastTime;
				if (elapsed > duration) {
					if (repeat) {
						elapsed = 0;

					} else {
						elapsed = duration;
					}
				}
			}

			movie.setTime((int) elapsed);
			movie.draw(canvas, 0.0f, 0.0f);

			lastTime = now;
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The measure specs are ignored; the size is always the movie's own.
		setMeasuredDimension(width, height);
	}

	public void setRepeat(boolean flag) {
		repeat = flag;
	}

	public void setRunning(boolean flag) {
		running = flag;
	}

}
