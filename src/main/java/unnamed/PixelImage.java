package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A wrapper around a platform image that keeps a rotation transform,
 * a cache of scaled copies and the result of an opacity check.
 */
public class PixelImage {
	/**
	 * Sprite.TRANS_* code passed to drawImage by drawOn; the default 0 is TRANS_NONE.
	 */
	private int rotation;
	private Image image;
	private boolean opaque;
	/**
	 * resample writes opaque without setting this flag, so isOpaque still scans the pixels on its
	 * first call after a resize.
	 */
	private boolean opaqueChecked = false;
	private Painter graphics;
	/**
	 * Created on the first putCached. Lookups depend on how Size behaves as a Hashtable key.
	 */
	private Hashtable cache;

	PixelImage(Image image) {
		this.image = image;
	}

	/**
	 * Returns null both when no cache exists yet and when nothing is stored for this size.
	 */
	final PixelImage getCached(Size size) {
		if (cache != null) {
			Object image = cache.get(size);
			if (image != null) {
				return (PixelImage)image;
			}
		}
		return null;
	}

	final void putCached(Size size, PixelImage image) {
		if (cache == null) {
			cache = new Hashtable();
		}
		cache.put(size, image);
	}

	/**
	 * Return new PixelImage that is this PixelImage rotated by degrees
	 */
	public PixelImage rotate(int degrees) {
		// Multiples of 90 share this Image and only change the draw transform. Any other angle
		// builds a new pixel buffer from the unrotated image. For 135, the transform takes 90 and
		// the pixel pass takes 45. Under 90 the result keeps TRANS_NONE.
		int rotate = 0;
		PixelImage result;
		if ((degrees % 90) == 0) {
			// Use fast rotate via Graphics primitives for multiples of 90 degrees
			rotate = rotationCode(degrees);
			result = new PixelImage(image);
		} else {
			// Use general rotation algorithm
			if (degrees > 90) {
				// The multiple-of-90 part is applied as a transform when drawing
				int fastDegrees = degrees - (degrees % 90);
				rotate = rotationCode(fastDegrees);
				degrees -= fastDegrees;
			}
			
			int w = image.getWidth();
			int h = image.getHeight();
			// Two w*h int buffers, e.g. 100x80 needs 8000 ints each.
			int[] data = new int[w * h];
			int[] transformed = new int[data.length];
			image.getRGB(data, 0, w, 0, 0, w, h);
			int halfWidth = w / 2;
			int halfHeight = h / 2;

			// The angle is negated because each destination pixel is mapped back to its source, so
			// no output pixel is left unsampled. Pixels whose source falls outside stay 0, which
			// is fully transparent.
			Fraction rad = Fraction.toRadians(new Fraction(-degrees));
			Fraction cosD = Fraction.cosineOf(rad);
			Fraction sinD = Fraction.sineOf(rad);

			for (int idx = 0; idx < w; idx++) {
				for (int idy = 0; idy < h; idy++) {
					Fraction x = cosD.multiply(new Fraction(idx - halfWidth));
					x = x.subtract(sinD.multiply(new Fraction(idy - halfHeight)));
					int xOrigin = nearestIndex(x.add(new Fraction(halfWidth)));

					Fraction y = sinD.multiply(new Fraction(idx - halfWidth));
					y = y.add(cosD.multiply(new Fraction(idy - halfHeight)));
					int yOrigin = nearestIndex(y.add(new Fraction(halfHeight)));
					
					if ((xOrigin >= 0) && (yOrigin >= 0) 
							 && (xOrigin < w) && (yOrigin < h)) {
						int originIdx = xOrigin + (yOrigin * w);
						int idx1 = idx + (idy * w);
						if (originIdx >= 0 && originIdx < data.length) {
							transformed[idx1] = data[originIdx];
						}
					}
				}
			}
			result = new PixelImage(
					Image.createRGBImage(transformed, w, h, true));
		}
		
		result.rotation = rotate;
		return result;
	}
	
	/**
	 * Rounds half up: 2.5 gives 3, 2.4 gives 2, and -2.5 gives -2.
	 */
	private static int nearestIndex(Fraction coord) {
		Fraction floor = Fraction.floor(coord);
		Fraction ciel = Fraction.ceil(coord);
		Fraction edge = coord;
		if (ciel.subtract(edge).lessOrEqual(edge.subtract(floor))) {
			return (int)ciel.toLong();
		}
		return (int)floor.toLong();
	}

	/**
	 * Returns corresponding Sprite.TRANS_* value for current rotation + degrees
	 */
	private int rotationCode(int degrees) {
		// Compute new rotation
		switch (rotation) {
			// Adds the current transform so rotations accumulate, e.g. ROT90 plus 270 gives 360,
			// which maps to TRANS_NONE. Mirror codes add nothing.
			case Sprite.TRANS_ROT180:
				degrees += 180; break;
			case Sprite.TRANS_ROT90:
				degrees += 90; break;
			case Sprite.TRANS_ROT270:
				degrees += 270; break;
		}
		
		int code;
		// A negative sum gives a negative quotient and throws, e.g. -90 with no current rotation
		// gives -1.
		switch ((degrees % 360) / 90) {
			case 0:
				code = Sprite.TRANS_NONE;
				break;
			case 1:
				code = Sprite.TRANS_ROT90;
				break;
			case 2:
				code = Sprite.TRANS_ROT180;
				break;
			case 3:
				code = Sprite.TRANS_ROT270;
				break;
			default:
				throw new IllegalArgumentException(
						"Fast rotate can't handle degrees = " + degrees);
		}
		return code;
	}

	/**
	 * Load the PixelImage from a path.
	 * @param name
	 */
	public static PixelImage loadFromPath(String name) throws IOException {
		// On OutOfMemoryError it collects garbage and tries once more. A second failure
		// propagates.
		try {
			PixelImage image = new PixelImage(Image.createImage(name));
			return image;
		} catch (OutOfMemoryError e) {
			// Attempt to free memory & reload image
			System.gc(); System.gc();
			PixelImage image = new PixelImage(Image.createImage(name));
			return image;
		}
	}
	
	public static PixelImage loadFromStream(InputStream stream) throws IOException {
		try {
			PixelImage image = new PixelImage(Image.createImage(stream));
			return image;
		} catch (OutOfMemoryError e) {
			// Attempt to free memory & reload image
			System.gc(); System.gc();
			PixelImage image = new PixelImage(Image.createImage(stream));
			return image;
		}
	}

	/**
	 * Create new image from pixel array, analyzes image
	 * for transparency.
	 */
	public static PixelImage fromPixels(int[] pixels, int width, int height) {
		// The retry path skips checkOpaque, so isOpaque computes opacity lazily later.
		try {
			Image image = Image.createRGBImage(pixels, width, height, true);
			PixelImage pi = new PixelImage(image);
			pi.checkOpaque(pixels);
			return pi;
		} catch(OutOfMemoryError e) {
			// attempt to free memory & reload image
			System.gc(); System.gc();
			return new PixelImage(Image.createRGBImage(pixels, width, height, true));
		}
	}

	public static PixelImage createBlank(int width, int height) {
		try {
			return new PixelImage(Image.createImage(width, height));
		} catch(OutOfMemoryError e) {
			System.gc(); System.gc();
			return new PixelImage(Image.createImage(width, height));
		}
	}

	public static PixelImage fromBytes(byte[] data, int offset, int length) {
		try {
			return new PixelImage(Image.createImage(data, offset, length));
		} catch(OutOfMemoryError e) {
			System.gc(); System.gc();
			return new PixelImage(Image.createImage(data, offset, length));
		}
	}

	public Painter getGraphics() {
		// Created once and reused. MIDP's Image.getGraphics works only on mutable images such as
		// those from createBlank, and throws IllegalStateException otherwise.
		if (this.graphics == null) {
			// Graphics object is lazily created
			Painter g = new Painter();
			g.setGraphics(image.getGraphics());
			this.graphics = g;
		}
		return this.graphics;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/**
	 * Draw this PixelImage at (x1, y1) using the graphics, taking into account whatever transformations are set to this PixelImage.
	 */
	void drawOn(Painter g, int x1, int y1) {
		g.drawImage(this.image, x1, y1, rotation);
	}

	/**
	 * Reads pixel scan lines into pixels
	 * @param pixels
	 * @param offset out array (ignored, always 0)
	 * @param scanlength elements per row
	 * @param x starting column (ignored, always 0)
	 * @param y starting row 
	 * @param width pixels per row
	 * @param height number of rows
	 */
	void readPixels(int[] pixels, int offset, int scanlength, int x, int y, int width, int height) {
		// offset and x are ignored, so reads always start at column 0 and array index 0.
		image.getRGB(pixels, 0/*offset*/, scanlength, 0/*x*/, y, width, height);
	}

	public int[] getPixels() {
		int width = getWidth();
		int height = getHeight();
		int[] pixels = new int[width * height];
		readPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}

	public PixelImage getScaled(int newWidth, int newHeight) {
		// Same size returns this. Otherwise a copy sharing this Image is resized and cached per
		// Size, so repeated calls return the same object.
		if (newWidth != image.getWidth() || newHeight != image.getHeight()) {
			// Scale to new size
			Size returnSize = new Size(newWidth, newHeight);
			PixelImage r = getCached(returnSize);
			if (r != null) {
				return r;
			} else {
				// resize replaces only r.image, so this image is untouched.
				r = new PixelImage(this.image);
				r.resize(newWidth, newHeight);
				r.rotation = this.rotation;
				putCached(returnSize, r);
				return r;
			}
		} else {
			// Keep the same size
			return this;
		}
	}

	/**
	 * Resamples the image to the new size.
	 * @param newWidth
	 * @param newHeight
	 */
	public void resize(int newWidth, int newHeight) {
		// targetWidth and targetHeight hold the current size. Nearest-neighbour resampling.
		int targetWidth = this.image.getWidth();
		int targetHeight = this.image.getHeight();
		if (targetWidth == newWidth && targetHeight == newHeight)
			return;
		
		int[] scanline = new int[targetWidth];
		int[] scaled = new int[newWidth * newHeight];

		boolean opaque = resample(targetWidth, targetHeight, newHeight, newWidth,
				scanline, scaled);
		// An opaque result goes into a mutable image drawn without alpha. Otherwise an RGB image
		// keeps the alpha channel.
		if (opaque) { // non-transparent, save memory
			this.image = Image.createImage(newWidth, newHeight);
			Graphics g = this.image.getGraphics();
			g.drawRGB(scaled, 0, newWidth, 0, 0, newWidth, newHeight, false);
		} else { // transparent
			this.image = Image.createRGBImage(scaled, newWidth, newHeight, true);
		}
	}

	final boolean resample(int targetWidth, int targetHeight, int newHeight,
			int newWidth, int[] scanline, int[] scaled) {
		// 16.16 fixed-point step. Sizes must stay below 32768 so the shift fits an int, and a zero
		// new size divides by zero. Note newHeight comes before newWidth.
		int dy = (targetHeight << 16) / newHeight;
		int dx = (targetWidth << 16) / newWidth;

		// Starting at half a step samples pixel centres. From 100 wide to 40, dx is 163840 (2.5),
		// lx starts at 1.25, and columns 1, 3, 6, 8 are read.
		int ly = dy / 2;
		int lx = dx / 2;
		// An opaque result is only possible when the device reports at most 64K
		boolean opaque = ScreenManager.getInstance().getNumColors() <= 65536;
		for (int y = 0; y < newHeight; y++) {
			// Copy the current line to scanline array
			readPixels(scanline, 0, targetWidth, 0, ly >> 16, targetWidth, 1);
			for (int x = 0; x < newWidth; x++) {
				int destIdx = x + (y * newWidth);
				int srcIdx = lx >> 16;

				if (destIdx >= 0 && destIdx < scaled.length && srcIdx < scanline.length) {
					scaled[destIdx] = scanline[srcIdx];

					// Any pixel with alpha below 0xff makes the result non-opaque.
					opaque = opaque && (scanline[srcIdx] & 0xff000000) == 0xff000000;
				}

				lx += dx;
			}
			ly += dy;
			// Resets the column accumulator for each row.
			lx = dx / 2;
		}
		this.opaque = opaque;
		return opaque;
	}

	public boolean isAnimated() {
		return false;
	}

	private void checkOpaque(int[] pixels) {
		// Only the first call scans. An empty array counts as opaque.
		if (opaqueChecked == true) return;
		opaque = true;
		for (int i = 0; i < pixels.length; i++) {
			if ((pixels[i] & 0xff000000) != 0xff000000) {
				this.opaque = false;
				break;
			}
		}
		opaqueChecked = true;
	}

	public final boolean isOpaque() {
		// The first call reads the whole image into a new array.
		if (!opaqueChecked) checkOpaque(getPixels());
		return opaque;
	}
}
