/*
 * Gson-mapped image entry pairing a boxed id with the image_small string.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ImageInfo {

    @Expose
    @SerializedName("image_id")
    public Integer imageId;

    @Expose
    @SerializedName("image_small")
    public String imageSmall;

}
