/*
 * Test helper plus one runnable test. start() gives Robolectric's TelephonyManager a fixed device
 * id and then builds MainActivity, so the app reads a known id. run() draws the started window
 * into an ARGB bitmap and writes it as a PNG to target/phone.png.
 */
package com.example.czc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The phone: starts the app under Robolectric and saves its screen to target/phone.png (the README's start command; not a test). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
	//手机：设好IMEI，启动应用
	static MainActivity start() {
		Context app=RuntimeEnvironment.getApplication();
		// Must be set before the activity is built so that the registration screen shows this id,
		// as wrongCodeIsRefusedAndStored expects.
		shadowOf((TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void run() throws Exception {
		View screen=start().getWindow().getDecorView();
		Bitmap picture=Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try(FileOutputStream out=new FileOutputStream("target/phone.png")){
			// PNG is lossless, so the quality value of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
