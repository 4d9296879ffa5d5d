/*
 * Country picker shown as a list with no title bar. A CountryCodeAdapter fills the list, and a
 * tapped row is sent back to the caller in a RESULT_OK intent carrying countryFlag and
 * countryCode, after which the activity finishes.
 */
package igniter.views.signup;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.trioangle.igniter.R;

import igniter.countries.CountryCodeAdapter;

public class CountryCodeActivity extends ListActivity implements OnItemClickListener {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        CountryCodeAdapter adapter = new CountryCodeAdapter(this);
        setListAdapter(adapter);
        getListView().setOnItemClickListener(this);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rows are looked up by position in two parallel string arrays, so both arrays must follow
        // the list's row order. A position past either array's end throws
        // ArrayIndexOutOfBoundsException.
        String countryFlags[] = getResources().getStringArray(R.array.slide_icon);
        String countryCodes[] = getResources().getStringArray(R.array.country_code);

        Intent intent = new Intent();
        intent.putExtra("countryFlag",countryFlags[position]);
        intent.putExtra("countryCode",countryCodes[position]);
        setResult(RESULT_OK,intent);
        finish();
    }

}
