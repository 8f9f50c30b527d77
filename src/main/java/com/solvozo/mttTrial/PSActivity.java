/*
 * Activity that, when created, loads the good sound resource into a static media player that other
 * classes can reach.
 */
package com.solvozo.mttTrial;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

public class PSActivity extends Activity {
	public static MediaPlayer mpGood;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mpGood = MediaPlayer.create(this, R.raw.good);
	}
}
