/*
 * Lets the user filter crop advisories by district, tehsil, crop and date range, and shows the
 * result in a list. The district and crop lists come in through the launching intent. The tehsil
 * list is fetched for each chosen district, and the advisory itself is posted to the server from
 * the filter sheet. Each spinner list is indexed by position, so a spinner's selected position is
 * read straight back into the matching response's data list to get the code sent to the server.
 * The text of languageText acts as the shared language switch: when it equals the third entry of
 * the languages array, names and advisories are shown in English, otherwise regional names and
 * "mr" are used.
 */
package com.zalvozo.indianweather.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalvozo.indianweather.ZalvozoWeatherApp;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.CropAdvisoryCropDetailResponse;
import com.zalvozo.indianweather.api.CropAdvisoryCropListResponse;
import com.zalvozo.indianweather.api.CropAdvisoryDistrict;
import com.zalvozo.indianweather.api.CropAdvisoryTalukaResponse;

import adapters.CropAdvisoryAdapter;

import app.api.CropAdvisoryParser;
import app.api.GenericRequest;

import app.data.UrlBuilder;

import app.util3.LoadingDialog;
import app.util3.MiscUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CropActivity extends AppCompatActivity {
    private Button clearButton;
    /**
     * Crop list received from the intent; position i in cropSpinner is item i of its data, which
     * is how the filter button finds the crop srno.
     */
    private CropAdvisoryCropListResponse cropListResponse;
    private RecyclerView cropRecyclerView;
    private TextView fromDateText;
    private BottomSheetDialog bottomSheetDialog;
    private Spinner cropSpinner;
    private Spinner districtSpinner;
    /**
     * District list from the intent, never refetched here; its order fixes the positions in
     * districtSpinner.
     */
    private CropAdvisoryDistrict districtResponse;
    private Spinner talukaSpinner;
    /**
     * Tehsil list for the currently chosen district. It is set to null as soon as the district
     * changes and stays null until fetchTalukas answers, so the filter button returns early in the
     * meantime.
     */
    private CropAdvisoryTalukaResponse talukaResponse;
    private ImageView filterIcon;
    private Button filterButton;
    private RecyclerView.LayoutManager layoutManager;
    private TextView languageText;
    private TextView headingText;
    private LinearLayout noDataLayout;
    private CropAdvisoryAdapter cropDetailAdapter;
    private LoadingDialog progressDialog;
    /**
     * Last advisory reply stored by fetchAdvisory, kept so that a language switch can rebuild the
     * list without another request.
     */
    private CropAdvisoryCropDetailResponse cropDetailResponse;

    private void initViews() {
        progressDialog = LoadingDialog.create(this);
        progressDialog.setCancelable(false);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_linearlayout);
        cropRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_crop_advisory);
        layoutManager = new LinearLayoutManager(this);
        cropRecyclerView.setLayoutManager(layoutManager);
        cropRecyclerView.setHasFixedSize(true);
        languageText = (TextView) findViewById(R.id.textview_crop_advisory_fragment_language);
        headingText = (TextView) findViewById(R.id.textview_search_heading);
        filterIcon = (ImageView) findViewById(R.id.filter);
        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterSheet();
            }
        });

        // The filter sheet is inflated once with no parent and then reused; every later show
        // redisplays the same views, so spinner selections and dates survive between openings.
        View sheetView = this.getLayoutInflater().inflate(R.layout.bottom_sheet_crop_advisory, null);
        cropSpinner = (Spinner) sheetView.findViewById(R.id.report_district_spinner);
        districtSpinner = (Spinner) sheetView.findViewById(R.id.report_crop_spinner);
        talukaSpinner = (Spinner) sheetView.findViewById(R.id.report_division_spinner);
        fromDateText = (TextView) sheetView.findViewById(R.id.report_date_pick);
        TextView toDateText = (TextView) sheetView.findViewById(R.id.date_textview_to);
        clearButton = (Button) sheetView.findViewById(R.id.report_clear_button);
        filterButton = (Button) sheetView.findViewById(R.id.report_filter_button);

        TextView cropLabel = sheetView.findViewById(R.id.crop_label);
        TextView divisionLabel = sheetView.findViewById(R.id.report_division);
        TextView districtLabel = sheetView.findViewById(R.id.report_district);
        TextView dateLabel = sheetView.findViewById(R.id.report_date);

        // Initialize with current language settings
        String[] languages = getResources().getStringArray(R.array.languages);
        // Chooses the sheet's labels from whatever languageText holds in the layout; the last line
        // of this method then sets languageText to the English state regardless.
        if (languageText.getText().toString().equals(languages[2])) {
            languageText.setText(getResources().getString(R.string.english));
            cropLabel.setText("जिल्हा");
            divisionLabel.setText("तहसील");
            districtLabel.setText("फसल");
            dateLabel.setText("तारीख");
            clearButton.setText("बंद");
            filterButton.setText("फिल्टर करा");
        } else {
            languageText.setText(languages[2]);
            cropLabel.setText("District");
            divisionLabel.setText("Tehsil");
            districtLabel.setText("Crop");
            dateLabel.setText("Date");
            clearButton.setText("Close");
            filterButton.setText("Filter");
        }

        // The sheet must get its content here, before showFilterSheet can be called from onCreate
        // or from the filter icon.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        bottomSheetDialog.setContentView(sheetView);

        fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date each time, not on the date already shown.
                final Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        CropActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // DatePicker months are zero-based, hence the +1. Only the day is
                        // zero-padded, so month index 2 with day 5 gives year-3-05, and month
                        // index 2 with day 12 gives year-3-12.
                        if (dayOfMonth < 10) {
                            fromDateText.setText(year + "-" + (monthOfYear + 1)
                                    + "-0" + dayOfMonth);
                        } else {
                            fromDateText.setText(year + "-" + (monthOfYear + 1)
                                    + "-" + dayOfMonth);
                        }
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

        toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        CropActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // Same year-month-day format as the from date.
                        if (dayOfMonth < 10) {
                            toDateText.setText(year + "-" + (monthOfYear + 1)
                                    + "-0" + dayOfMonth);
                        } else {
                            toDateText.setText(year + "-" + (monthOfYear + 1)
                                    + "-" + dayOfMonth);
                        }
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });



        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                        // Date text is read as shown, so an unpicked date is sent as an empty
                        // string rather than omitted; fetchAdvisory leaves a date out only when it
                        // is null.
                        String fromVal = fromDateText.getText().toString();
                        String toVal = toDateText.getText().toString();
                        // A missing list or an unselected spinner (position -1) ends the click
                        // with no request and no message. For example, while a tehsil fetch is
                        // pending talukaResponse is null, so tapping Filter does nothing.
                        if (districtResponse == null || talukaResponse == null || cropListResponse == null
                                || districtSpinner.getSelectedItemPosition() < 0
                                || talukaSpinner.getSelectedItemPosition() < 0
                                || cropSpinner.getSelectedItemPosition() < 0) {
                            return;
                        }
                        // Positions map one to one onto the data lists because each spinner
                        // adapter was built from the same list in the same order.
                        int districtId = districtResponse.getData().get(districtSpinner.getSelectedItemPosition()).getDistrictCode();
                        int talukaId = talukaResponse.getData().get(talukaSpinner.getSelectedItemPosition()).getTalukaCode();
                        int cropId = cropListResponse.getData().get(cropSpinner.getSelectedItemPosition()).getSrno();
                        fetchAdvisory(fromVal, districtId, talukaId, cropId, toVal);
            }
        });

                clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empties both dates so the hints show again; the spinner choices stay as
                        // they are and the sheet stays open.
                        fromDateText.setText("");
                        fromDateText.setHint("From Date");
                        toDateText.setText("");
                        toDateText.setHint("To Date");

            }
        });



        languageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the language. lang starts as "en" and becomes "mr" only in the
                // branch that switches to regional text, and that branch also sets languageText to
                // the English label for the next tap.
                String lang = "en";
                String[] languages = getResources().getStringArray(R.array.languages);

                if (languageText.getText().toString().equals(languages[2])) {
                    languageText.setText(getResources().getString(R.string.english));
                    headingText.setText("पीक सल्ला"); // Marathi translation
                    cropLabel.setText("जिल्हा");
                    divisionLabel.setText("तहसील");
                    districtLabel.setText("फसल");
                    dateLabel.setText("तारीख");
                    clearButton.setText("बंद");
                    filterButton.setText("फिल्टर करा");
                    lang = "mr";
                } else {
                    languageText.setText(languages[2]);
                    headingText.setText("Crop Advisory");
                    cropLabel.setText("District");
                    divisionLabel.setText("Tehsil");
                    districtLabel.setText("Crop");
                    dateLabel.setText("Date");
                    clearButton.setText("Close");
                    filterButton.setText("Filter");
                }
                // The advisory list is rebuilt from the cached reply, and the district and crop
                // spinners get fresh adapters with names in the new language. The tehsil spinner
                // is not repopulated here; its names change only when fetchTalukas next answers.
                showCropDetails(lang);
                populateDistrictSpinner();
                populateCropSpinner();
            }
        });
        // Set initial language text
        languageText.setText(getResources().getStringArray(R.array.languages)[2]);
    }

    /**
     * Success path of fetchTalukas. The reply is stored first because populateTalukaSpinner reads
     * it from the field.
     */
    private void onTalukaResponse(CropAdvisoryTalukaResponse response) {
        talukaResponse = response;
        populateTalukaSpinner();
    }


    /**
     * This only logs. The previous tehsil list was already cleared when the district changed.
     */
    private static void logAppVersionError(VolleyError error) {
        // Serves as the error path of fetchTalukas. After a failure talukaResponse stays null, so
        // the filter button keeps returning early until another district is chosen.
        System.out.println("appVersionResponse " + error.getMessage());
    }

    /**
     * Does nothing until fetchAdvisory has stored a reply, so a language switch before the first
     * filter leaves the list empty. Each call makes a new adapter rather than updating the old
     * one.
     */
    private void showCropDetails(String lang){
        if ( cropDetailResponse != null) {
            cropDetailAdapter = new CropAdvisoryAdapter(this, cropDetailResponse, lang);
            cropRecyclerView.setAdapter(cropDetailAdapter);
        }
    }

    private void populateCropSpinner() {
        // Empty or missing crop data leaves the spinner with whatever adapter it already had. On
        // first load that means none, and the filter button then returns early.
        if (cropListResponse != null && cropListResponse.getData() != null && cropListResponse.getData().size() > 0) {
            List<String> spinnerDataList = new ArrayList<>();
            for (CropAdvisoryCropListResponse.Data talukaData : cropListResponse.getData()) {
                // The language check is repeated for each item, but every item takes the same
                // branch because languageText does not change during the loop.
                String[] languages = getResources().getStringArray(R.array.languages);
                if (languageText.getText().toString().equals(languages[2])) {
                    spinnerDataList.add(talukaData.getCropName());
                } else {
                    spinnerDataList.add(talukaData.getCropNameRegional());
                }

            }
            ArrayAdapter<String> cropAdapter = new ArrayAdapter<>(CropActivity.this, android.R.layout.simple_spinner_item, spinnerDataList);
            cropAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cropSpinner.setAdapter(cropAdapter);
            // Selection only logs; the chosen crop is read from the spinner position when Filter
            // is pressed.
            cropSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long aLong) {
                    System.out.println("Crop Selected  " + cropListResponse.getData().get(position).getCropName() + " " + cropListResponse.getData().get(position).getSrno());

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    private void populateDistrictSpinner()
    {
        if (districtResponse != null && districtResponse.getData() != null && districtResponse.getData().size() > 0) {
            List<String> spinnerDataList = new ArrayList<>();
            for (CropAdvisoryDistrict.Data talukaData : districtResponse.getData()) {
                String[] languages = getResources().getStringArray(R.array.languages);
                if (languageText.getText().toString().equals(languages[2])) {
                    spinnerDataList.add(talukaData.getDistrictName());
                } else {
                    spinnerDataList.add(talukaData.getDistrictNameRegional());
                }
            }
            ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(CropActivity.this, android.R.layout.simple_spinner_item, spinnerDataList);
            districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            districtSpinner.setAdapter(districtAdapter);
            districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long aLong) {

                    // The tehsil list is cleared before the fetch so that a new district is never
                    // paired with a tehsil position from the previous district's list;
                    // onTalukaResponse refills it.
                    int districtCode = districtResponse.getData().get(position).getDistrictCode();
                    talukaResponse = null;
                    talukaSpinner.setAdapter(null);
                    fetchTalukas(districtCode);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    private void populateTalukaSpinner()
    {
        // A reply with no tehsils skips the rebuild, so the spinner keeps the null adapter set on
        // district change and Filter finds no selected tehsil.
        if (talukaResponse != null && talukaResponse.getData() != null && talukaResponse.getData().size() > 0) {
            List<String> spinnerDataList = new ArrayList<>();
            for (CropAdvisoryTalukaResponse.Data talukaData : talukaResponse.getData()) {
                String[] languages = getResources().getStringArray(R.array.languages);
                if (languageText.getText().toString().equals(languages[2])) {
                    spinnerDataList.add(talukaData.getTalukaName());
                } else {
                    spinnerDataList.add(talukaData.getTalukaNameRegional());
                }

            }
            ArrayAdapter<String> talukaAdapter = new ArrayAdapter<>(CropActivity.this, android.R.layout.simple_spinner_item, spinnerDataList);
            talukaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            talukaSpinner.setAdapter(talukaAdapter);
            // Selection only logs; the tehsil code is looked up by position at filter time.
            talukaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    System.out.println("Crop Selected  " + talukaResponse.getData().get(position).getTalukaName() + " " + talukaResponse.getData().get(position).getTalukaCode());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    private void showFilterSheet() {
        // Shows the sheet built in initViews, so it must not be called before initViews has set
        // bottomSheetDialog.
        bottomSheetDialog.show();
    }


    /**
     * Posts the filter to the advisory URL. It silently does nothing when there is no network, and
     * it uses the application's shared request queue.
     */
    public void fetchAdvisory(@Nullable final String startDate, final int districtId, final int talukaId, final int cropId, @Nullable final String endDate) {
        // With no network the method sends no request, shows no toast and leaves the sheet open.
        boolean isNetworkAvailable = MiscUtils.isNetworkAvailable(CropActivity.this);
        if (isNetworkAvailable) {
            RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
            // A POST, so the getParams map below is sent as a form body.
            Request<String> request = new StringRequest(Request.Method.POST, UrlBuilder.getCropDetailUrl(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The raw string is parsed by CropAdvisoryParser rather than by a typed
                    // request, and the result replaces any earlier reply.
                    cropDetailResponse = CropAdvisoryParser.parse(response);
                    // An empty result clears the list and shows the no-data view. Only
                    // a non-empty result rebuilds the list in the current language.
                    if (cropDetailResponse.getData().size() == 0) {
                        cropRecyclerView.setAdapter(null);
                        Toast.makeText(CropActivity.this, "No Advisory available for this time interval", Toast.LENGTH_LONG).show();
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        String[] languages = getResources().getStringArray(R.array.languages);
                        String lang;
                        // Uses the same English test as the spinners, so the advisory text matches
                        // the names shown in the sheet.
                        if (languageText.getText().toString().equals(languages[2])) {
                            lang = "en";
                        } else {
                            lang = "mr";
                        }
                        showCropDetails(lang);

                    }
                    // The sheet closes on any successful reply, empty or not. On error it stays
                    // open and a message is shown.
                    bottomSheetDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The sheet stays open and cropDetailResponse keeps the previous reply, so the
                    // list on screen does not change.
                    Toast.makeText(CropActivity.this, "Unable to fetch advisory, please try again", Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    // Builds a Basic Authorization header from the username:password pair; NO_WRAP
                    // keeps the Base64 output on one line, as a header value must be.
                    Map<String, String> headers = new HashMap<>();
                    String credentials = "YOUR_USERNAME" + ":" + "YOUR_PASSWORD";
                    String auth = "Basic "
                            + Base64.encodeToString(credentials.getBytes(),
                            Base64.NO_WRAP);
                    headers.put("Authorization", auth);
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    // District, tehsil and crop codes are sent as decimal strings; each date key
                    // is added only when its argument is non-null.
                    Map<String, String> params = new HashMap<>();
                    params.put("district", String.valueOf(districtId));
                    params.put("taluka", String.valueOf(talukaId));
                    params.put("crop", String.valueOf(cropId));
                    if(startDate != null) {
                        params.put("from_date", startDate);
                    }
                    if(endDate != null) {
                        params.put("to_date", endDate);
                    }
                    return params;
                }
            };

            // The first timeout is 10000 ms, with 2 retries and a backoff multiplier of 3. Volley
            // adds timeout times multiplier on each retry, so the three attempts wait 10 s, 40 s
            // and 160 s.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3f));
            queue.add(request);
        }
    }

    public void fetchTalukas(int district) {
        boolean isNetworkAvailable = MiscUtils.isNetworkAvailable(CropActivity.this);
        // With no network nothing is sent and talukaResponse stays null, so the tehsil spinner
        // stays empty.
        if (isNetworkAvailable) {
            RequestQueue queue = ZalvozoWeatherApp.getInstance().getRequestQueue();
            // Sends a GET to the tehsil URL for the given district code. The reply is mapped
            // straight into CropAdvisoryTalukaResponse; success goes to onTalukaResponse, and
            // failure is only logged.
            GenericRequest<CropAdvisoryTalukaResponse> request = new GenericRequest<CropAdvisoryTalukaResponse>(Request.Method.GET, UrlBuilder.getCropsapUrl("taluka", district),
                    CropAdvisoryTalukaResponse.class, null, response -> onTalukaResponse(response),
                    error -> logAppVersionError(error)) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    String credentials = "YOUR_USERNAME" + ":" + "YOUR_PASSWORD";
                    String auth = "Basic "
                            + Base64.encodeToString(credentials.getBytes(),
                            Base64.NO_WRAP);
                    headers.put("Authorization", auth);
                    return headers;
                }
            };

            // Same timeouts as fetchAdvisory: 10 s, 40 s, then 160 s.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 3f));
            queue.add(request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        try{
            // Both lists are read from the intent as parcelables. Any exception is swallowed and
            // leaves the fields null, so the spinners stay empty and Filter does nothing.
            cropListResponse = getIntent().getParcelableExtra("CropAdvisoryCropList");
            districtResponse = getIntent().getParcelableExtra("CropAdvisoryDistrictList");
        }catch (Exception e){

        }
        // initViews must run first: the populate methods read languageText and fill the spinners
        // it looks up, and showFilterSheet needs the dialog it builds.
        initViews();
        populateDistrictSpinner();
        populateCropSpinner();
        // The filter sheet opens at once, because the list stays empty until the first filter is
        // applied.
        showFilterSheet();
    }
}
