/*
 * Serializable Gson holder for images under the image_url key; the constructor starts an empty
 * list with room for five.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageList implements Serializable {

    @Expose
    @SerializedName("image_url")
    public ArrayList<ImageInfo> images;

    public ImageList() {
        images = new ArrayList<>(5);
    }
}
