/*
 * Shows a splash screen that spins an image and then sends the user on to the next screen.
 * startSplashAnimation replays the rotation until the static counter reaches repeatLimit, then
 * calls the callback. The callback reads two tokens from the preferences file named after
 * MainActivity. It opens MainActivity when both tokens are present and LoginActivity otherwise,
 * finishing the splash in either case.
 */
package app.bpjs.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.plus.PlusOneDummyView$a;

import unnamed.ResultCallback;

public class Awal extends Activity {

	private ImageView splashImage;
	private Context context;
	
	/**
	 * Both counters are static, so every Awal instance shares them for the life of the process;
	 * with limit 1 and count 0 the animation plays twice before the callback runs.
	 */
	static int repeatLimit = 1;
	static int repeatCount = 0;
	
	/**
	 * The result argument is ignored; only the fact that the animation chain has ended matters.
	 */
	private ResultCallback<String> callback = new ResultCallback<String>() {
		
		@Override
		public void onResult(Object result) {
			SharedPreferences sp = Awal.this.getApplicationContext()
					.getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
			
			String TOKEN_NOTIF = sp.getString("TOKEN_NOTIF", "");
			String TOKEN_LOGIN = sp.getString("TOKEN_LOGIN", "");
			
			// A missing key reads as "", so an absent token counts the same as an empty one and
			// leads to the login screen.
			if(!TOKEN_NOTIF.isEmpty() && !TOKEN_LOGIN.isEmpty()) {
				Awal.this.finish();
				Intent i = new Intent(Awal.this, MainActivity.class);
				startActivityForResult(i, 0);
			} else {
				Awal.this.finish();
				Intent i = new Intent(Awal.this, LoginActivity.class);
				startActivityForResult(i, 0);
			}			
		}
	};

	/**
	 * Each pass loads a fresh Animation with its own listener. On the first end, count 0 is below
	 * limit 1, so count becomes 1 and the method calls itself. On the second end, 1 >= 1, so the
	 * callback fires.
	 */
	public static void startSplashAnimation(final Context context,
			final ImageView view, final ResultCallback<String> callback) {
		Animation splashAnim = AnimationUtils.loadAnimation(context,
				R.anim.rotate_splash);
		splashAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if(repeatCount >= repeatLimit) {
					callback.onResult("");
				}else{
					repeatCount++;
					startSplashAnimation(context, view, callback);
				}
				
			}
		});
		view.startAnimation(splashAnim);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {			
			// requestWindowFeature must come before setContentView, or the platform throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.awal);
			splashImage = (ImageView) findViewById(R.id.bpjs_img);
			context = this;
			
			startSplashAnimation(getApplicationContext(), splashImage, callback);
		} catch (Exception e) {
			e.printStackTrace();
			PlusOneDummyView$a.showAlert(e.getMessage(), context);
		}
	}

}
