/*
 * Fills the main screen once, in onCreate, after the layout is set, since the findViewById calls
 * need it. The name and card number come from stored preferences, and the section label comes from
 * the launching intent's OPEN_WINDOW extra.
 */
package app.bpjs.mobile;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The main screen: shows the participant that login stored and the window a notification asked
 * for through OPEN_WINDOW.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The file name is the class's simple name, "MainActivity", the same file login writes to;
		// a key that was never stored shows as empty text.
		SharedPreferences sp = getSharedPreferences(MainActivity.class.getSimpleName(), MODE_PRIVATE);
		((TextView) findViewById(R.id.nama_txt)).setText(sp.getString("NAMA", ""));
		((TextView) findViewById(R.id.nokapst_txt)).setText(sp.getString("NOKAPST", ""));

		String window = getIntent().getStringExtra("OPEN_WINDOW");
		// The constant is compared first, so a launch without the extra gives null, skips both
		// branches and leaves window_txt as the layout set it.
		if ("TAGIHAN_WINDOW".equals(window)) {
			((TextView) findViewById(R.id.window_txt)).setText("Tagihan");
		} else if ("PESERTA_WINDOW".equals(window)) {
			((TextView) findViewById(R.id.window_txt)).setText("Peserta");
		}
	}
}
