package com.fendazo.galaxys6lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user pick an image with the system picker and stores it, as Base64 text of the
 * compressed image, under "image_data" in "gallerypreference" for both lock screens.
 */
public class GalleryActivity extends Activity {

	private static final int PICK_IMAGE = 1;
	private ImageView preview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		preview = (ImageView) findViewById(R.id.galleryimage);
		findViewById(R.id.pickimage).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick keeps what was stored.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap picked = null;
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			picked = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			// Reported below like an image that does not decode.
		}
		if (picked == null) {
			Toast.makeText(this, "The image could not be read", Toast.LENGTH_SHORT).show();
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		picked.compress(Bitmap.CompressFormat.JPEG, 90, out);
		getSharedPreferences(LockScreenAppActivity.SHARED_PREFS_NAMES, MODE_PRIVATE).edit()
				.putString("image_data", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT))
				.commit();
		preview.setImageBitmap(picked);
	}
}
