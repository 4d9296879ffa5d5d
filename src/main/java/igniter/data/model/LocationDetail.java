/*
 * Serializable, Gson-mapped saved location: id, latitude and longitude, location text, street and
 * a default marker. The id, location and street are private and read through getters. The
 * coordinates and the default value are public fields that also have getters.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LocationDetail implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer locationId;

    @Expose
    @SerializedName("latitude")
    public Double latitude;

    @Expose
    @SerializedName("longitude")
    public Double longitude;

    @Expose
    @SerializedName("location")
    private String location;

    @Expose
    @SerializedName("street")
    private String street;

    /**
     * Kept as a string under the JSON key default, which is a Java keyword and so cannot be the
     * field name.
     */
    @Expose
    @SerializedName("default")
    public String defaultValue;

    public final Integer getLocationId() {
        return locationId;
    }

    public final void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public final Double getLatitude() {
        return latitude;
    }

    public final Double getLongitude() {
        return longitude;
    }

    public final String getStreet() {
        return street;
    }

    public final String getLocation() {
        return location;
    }

    public final String getDefaultValue() {
        return defaultValue;
    }

}
