/*
 * Builds the custom info window shown above a Google Maps marker, reading the marker's tag as a
 * MarkerData and choosing the text by its status. Status 0 shows a prefix string followed by the
 * address in bold, status 1 a searching message and status 2 a not-found message. Because
 * getInfoWindow returns a view, the map uses that whole view as the window.
 */
package igniter.marker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.trioangle.igniter.R;

public final class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context context;

    public MarkerInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View getInfoWindow(Marker marker) {

        // The context must be an Activity, since its layout inflater is reached through a cast;
        // any other Context throws ClassCastException here.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_marker, null);
        TextView addressView = view.findViewById(R.id.tv_address);


        // The marker's tag must already hold a MarkerData; with no tag, getTag returns null and
        // the field reads below throw NullPointerException.
        MarkerData markerData = (MarkerData) marker.getTag();

        // This plain address stays as the text for any status other than 0, 1 or 2.
        addressView.setText(markerData.address);
        String address = markerData.address;

        if (markerData.status == 0) {

            // Example: if the resource string is five characters, the prefix with its added space
            // is six, so for the address "Main St" the bold span covers indices 6 to 13.
            String prefix = context.getResources().getString(R.string.gotos) + " ";
            String gotoString = prefix;
            if (address != null && address.length() > 0)
                gotoString += address;

            SpannableString text = new SpannableString(gotoString);
            // Only the address is bold; it starts right after the prefix, whatever its length.
            if (address != null && address.length() > 0)
                text.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), prefix.length() + address.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            addressView.setText(text);

        } else if (markerData.status == 1)
            addressView.setText(context.getResources().getString(R.string.searching));

        else if (markerData.status == 2)
            addressView.setText(context.getResources().getString(R.string.not_found));

        return view;
    }

    @Override
    public final View getInfoContents(Marker marker) {
        // The map asks for contents only when getInfoWindow returns null, and the method above
        // returns a view.
        return null;
    }
}
