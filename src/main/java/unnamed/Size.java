/*
 * Mutable width and height pair with plain getters and setters. The no-argument constructor leaves
 * both at zero, and toString prints "width = W height = H".
 */
package unnamed;

/**
 * 尺寸
 */
public final class Size {
	private int width;
	private int height;

	public Size() {
	}

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final String toString() {
		return new StringBuffer(new StringBuffer("width = ").append(width).toString()).append(new StringBuffer(" height = ").append(height).toString()).toString();
	}
}
