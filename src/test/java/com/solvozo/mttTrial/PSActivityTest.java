package com.solvozo.mttTrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PSActivityTest {
	@Test
	public void myMethodPlaysGoodSound() {
		// the host's part: Robolectric's media player plays a source only once it knows its media info
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.solvozo.mttTrial/" + R.raw.good),
				new ShadowMediaPlayer.MediaInfo(200, 0));
		// setup() runs onCreate, which has to create mpGood before myMethod is called.
		Robolectric.buildActivity(PSActivity.class).setup();
		assertEquals(4, GS.myMethod("good"));
		assertTrue(PSActivity.mpGood.isPlaying());
	}
}
