/*
 * Pairs an image id with a loaded flag; toString prints both as image[id][flag].
 */
package unnamed;

public final class ImageRef{

	int imageId;
	boolean loaded;

	public ImageRef(int id)
	{
		imageId = -1;
		loaded = false;
		imageId = id;
	}

	public final String toString(){
		return (new StringBuffer("image[")).append(imageId).append("][").append(loaded).append("]").toString();
	}
}
