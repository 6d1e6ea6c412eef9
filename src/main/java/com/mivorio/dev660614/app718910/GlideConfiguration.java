/*
 * Makes Glide prefer ARGB_8888 decoding by assigning that format to the builder passed to a.
 */
package com.mivorio.dev660614.app718910;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {

	@Override
	public void a(GlideBuilder builder) {
		builder.g = DecodeFormat.PREFER_ARGB_8888;
	}
	
}
