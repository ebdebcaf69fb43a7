/*
 * Shows a crop sowing report chosen through a chain of filter spinners in a bottom sheet, with the
 * screen switchable between English and Marathi text. At start the activity opens the sheet and
 * requests the division, season and week lists. Choosing a division loads its districts, and
 * choosing a district loads its talukas; each reply rebuilds the next spinner. The filter button
 * maps the spinner positions back to records in the stored list responses and requests the report,
 * whose rows go to a SowingReportAdapter in the current language. The language label's own text
 * serves as the language state, and each language choice compares it with entry 2 of the languages
 * array.
 */
package com.zalvozo.indianweather.activities;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.CropReportDistrictListResponse;
import com.zalvozo.indianweather.api.CropReportDivisionListResponse;
import com.zalvozo.indianweather.api.CropReportResponse;
import com.zalvozo.indianweather.api.CropReportSeasonResponse;
import com.zalvozo.indianweather.api.CropReportTalukaListResponse;
import com.zalvozo.indianweather.api.CropReportWeekListResponse;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.zalvozo.indianweather.ZalvozoWeatherApp;

import adapters.SowingReportAdapter;
import app.api.GenericRequest;
import app.data.AppPreferences;
import app.data.UrlBuilder;
import app.util3.Constants;
import app.util3.LoadingDialog;
import app.util3.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Spinner item i is built from element i of the matching stored response list, in the same order.
 * Every selection handler and the filter button rely on that to turn a spinner position back into
 * a record.
 */
public class CropAdvisoryReportActivity extends AppCompatActivity {

    private ImageView imageviewBackCropReport;
    private ImageView imageviewFilterCropReport;
    private TextView textviewCropReportLanguage, textview_crop_report;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerViewCropReport;
    private BottomSheetDialog filterDialog;
    private View bottomSheetView;
    /**
     * Both lists receive the same date strings in the same order. The filter button reads the
     * chosen date from weekList by the week spinner's position.
     */
    private List<String> weekList = new ArrayList<>(), weekListEng = new ArrayList<>();
    private LoadingDialog loader;
    private Spinner divisionListSpinner, districtListSpinner, talukaListSpinner, weekListSpinner, seasonListSpinner;
    private Button filterBtn, closeBtn;
    /**
     * Each holds the last accepted list reply and is kept until a newer accepted reply replaces
     * it. The filter button and the spinner listeners index into these by spinner position.
     */
    private CropReportDivisionListResponse divisionListResponse;
    private CropReportDistrictListResponse districtListResponse;
    private CropReportTalukaListResponse talukaListResponse;
    private CropReportSeasonResponse seasonListResponse;
    /**
     * Non-null only while the last report reply had at least one row; setupReportAdapter renders
     * from it.
     */
    private CropReportResponse cropReportResponse;
    private CropReportWeekListResponse weekListResponse;
    private SowingReportAdapter adapter;
    /**
     * The same list instance is passed to every new SowingReportAdapter, and it is cleared and
     * refilled rather than replaced.
     */
    List<CropReportResponse.SownData> sownDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this has to run first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_crop_advisory_report);
        initViews();

    }

    private void initViews() {
        loader = LoadingDialog.create(this);
        // Not cancelable, so only the report callbacks close it once it is shown.
        loader.setCancelable(false);
        imageviewBackCropReport = findViewById(R.id.image_back_crop_report);
        imageviewFilterCropReport = findViewById(R.id.image_filter_crop_report);
        textviewCropReportLanguage = findViewById(R.id.textview_crop_report_lang);
        textview_crop_report = findViewById(R.id.textview_crop_report);
        imageviewBackCropReport.setOnClickListener(this::onBackClicked);


        recyclerViewCropReport = findViewById(R.id.recycler_view_crop_report);
        layoutManager = new LinearLayoutManager(this);
        recyclerViewCropReport.setLayoutManager(layoutManager);
        recyclerViewCropReport.setHasFixedSize(true);

        // The sheet layout is inflated without a parent and later becomes the dialog's content, so
        // its spinners exist before any list reply arrives.
        bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_crop_report, null);
        divisionListSpinner = bottomSheetView.findViewById(R.id.report_division_spinner);
        districtListSpinner = bottomSheetView.findViewById(R.id.report_district_spinner);
        talukaListSpinner = bottomSheetView.findViewById(R.id.report_tehsil_spinner);
        weekListSpinner = bottomSheetView.findViewById(R.id.report_date_pick_spinner);
        seasonListSpinner = bottomSheetView.findViewById(R.id.report_season_spinner);
        closeBtn = bottomSheetView.findViewById(R.id.report_clear_button);
        filterBtn = bottomSheetView.findViewById(R.id.report_filter_button);
        TextView division = bottomSheetView.findViewById(R.id.report_division);
        TextView district = bottomSheetView.findViewById(R.id.report_district);
        TextView taluka = bottomSheetView.findViewById(R.id.report_taluka);
        TextView session = bottomSheetView.findViewById(R.id.report_session);
        TextView date = bottomSheetView.findViewById(R.id.report_date);
        String[] languages = getResources().getStringArray(R.array.languages);

        // The label names the language the user can switch to. When it reads languages[2], the
        // rest of the class treats the screen as being in English mode. This branch flips the
        // label and sets the sheet captions from the text the layout gave the label at start.
        if (textviewCropReportLanguage.getText().toString().equals(languages[2])) {
            textviewCropReportLanguage.setText(getResources().getString(R.string.english));
            textview_crop_report.setText("पीक पेरणी अहवाल");
            division.setText("विभागणी");
            district.setText("जिल्हा");
            taluka.setText("तहसील");
            session.setText("ऋतू");
            date.setText("तारीख");
            closeBtn.setText("बंद");
            filterBtn.setText("फिल्टर करा");
        } else {
            textviewCropReportLanguage.setText(languages[2]);
            textview_crop_report.setText("Crop Sowing Report");
            division.setText("Division");
            district.setText("District");
            taluka.setText("Tehsil");
            session.setText("Season");
            date.setText("Date");
            closeBtn.setText("Close");
            filterBtn.setText("Filter");
        }

        filterDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        filterDialog.setDismissWithAnimation(true);
        filterDialog.setContentView(bottomSheetView);
        filterDialog.setOwnerActivity(this);
        // The sheet opens at startup, before the list requests below are answered, so its spinners
        // start empty.
        filterDialog.show();

        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A position below zero means the week spinner has no items yet, for example
                // before the week list arrives, so no request is sent.
                int weekPosition = weekListSpinner.getSelectedItemPosition();
                if (weekPosition < 0) return;
                String date = weekList.get(weekPosition);
                // The division and season positions are used below without a range check here.
                // Division, district and taluka positions come from spinners built from these same
                // responses.
                if (divisionListResponse != null && districtListResponse != null &&
                        talukaListResponse != null
                        && seasonListResponse != null
                        && districtListSpinner.getSelectedItemPosition() >= 0
                        && talukaListSpinner.getSelectedItemPosition() >= 0
                ) {
                    // The English names (getDivisionName, getSeasonEngName and so on) are sent
                    // even in Marathi mode, so the report request does not depend on the display
                    // language.
                    String division = divisionListResponse.getDivisionData().get(divisionListSpinner.getSelectedItemPosition()).getDivisionName();
                    String districtName = districtListResponse.getDistrictData().get(districtListSpinner.getSelectedItemPosition()).getDistrictName();
                    String taluka = talukaListResponse.getTalukaData().get(talukaListSpinner.getSelectedItemPosition()).getTalukaName();
                    String seasonName = seasonListResponse.getSeasonData().get(seasonListSpinner.getSelectedItemPosition()).getSeasonEngName();
                    fetchCropReport(division, districtName, taluka, seasonName, date);

                }
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.dismiss();
            }
        });
        imageviewFilterCropReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.show();
            }
        });
        // The three requests run independently and their replies can arrive in any order. Each
        // reply fills only its own spinner.
        fetchDivisionList();
        fetchSeasonList();
        fetchWeekList();
        textviewCropReportLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] languages = getResources().getStringArray(R.array.languages);

                // Same test as in onCropReportLoaded. Matching languages[2] means the screen is
                // currently in English, so this switches it to Marathi and re-renders any stored
                // report with the "mr" adapter.
                if (textviewCropReportLanguage.getText().toString().equals(languages[2])) {
                    textviewCropReportLanguage.setText(getResources().getString(R.string.english));
                    textview_crop_report.setText("पीक पेरणी अहवाल");
                    setupReportAdapter("mr");
                    division.setText("विभागणी");
                    district.setText("जिल्हा");
                    taluka.setText("तहसील");
                    session.setText("ऋतू");
                    date.setText("तारीख");
                    closeBtn.setText("बंद");
                    filterBtn.setText("फिल्टर करा");
                } else {
                    textviewCropReportLanguage.setText(languages[2]);
                    textview_crop_report.setText("Crop Sowing Report");
                    setupReportAdapter("en");
                    division.setText("Division");
                    district.setText("District");
                    taluka.setText("Tehsil");
                    session.setText("Season");
                    date.setText("Date");
                    closeBtn.setText("Close");
                    filterBtn.setText("Filter");
                }
                // A new adapter on the division spinner usually makes it report a selection again.
                // That requests the districts and then the talukas, so those spinners get
                // relabelled too. Seasons are fetched from the network again rather than redrawn,
                // and the week spinner keeps its dates.
                populateDivisionSpinner();
                fetchSeasonList();
            }
        });
        // Leaves the label at languages[2], which later checks read as English mode.
        textviewCropReportLanguage.setText(languages[2]);

    }

    /**
     * There are four outcomes. A non-empty row list is stored and rendered. An empty list clears
     * the stored report, renders nothing and shows a toast. A null row list or a null reply only
     * shows a toast and leaves the earlier rows on screen.
     */
    private void onCropReportLoaded(CropReportResponse response) {
        if (response != null) {
            if (response.getSownData() != null) {
                if (response.getSownData().size() > 0) {
                    cropReportResponse = response;
                    String[] languages = getResources().getStringArray(R.array.languages);
                    if (textviewCropReportLanguage.getText().toString().equals(languages[2])) {
                        // A label reading languages[2] means English mode, so the "en" adapter is
                        // used.
                        setupReportAdapter("en");
                    } else {
                        setupReportAdapter("mr");
                    }

                } else {
                    // Clearing this makes setupReportAdapter show an empty list, so rows from an
                    // earlier date do not remain next to the toast.
                    cropReportResponse = null;
                    String[] languages = getResources().getStringArray(R.array.languages);
                    if (textviewCropReportLanguage.getText().toString().equals(languages[2])) {
                        setupReportAdapter("en");
                    } else {
                        setupReportAdapter("mr");
                    }
                    Toast.makeText(this, "No record found for this date please select an other date", Toast.LENGTH_LONG).show();
                }
                // The sheet closes only when the reply carried a row list, empty or not. With a
                // null list the sheet stays open so another date can be chosen.
                filterDialog.dismiss();

            } else {
                Toast.makeText(this, "No record found for this date please select an other date", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(this, "No record found.", Toast.LENGTH_LONG).show();
        }

        // The loader is dismissed on every path, including the toast-only ones.
        if (loader != null) {
            if (loader.isShowing()) {
                loader.dismiss();
            }
        }
    }

    /**
     * The error only hides the loader: no message is shown, the sheet stays open and the earlier
     * rows remain.
     */
    private void onCropReportError(VolleyError error) {
        if (loader != null) {
            if (loader.isShowing()) {
                loader.dismiss();
            }
        }
    }

    /**
     * Without a network nothing is sent and no callback runs. The week spinner then stays empty
     * and the filter button returns early.
     */
    public void fetchWeekList() {
        if (MiscUtils.isNetworkAvailable(this)) {
            RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();

            GenericRequest<CropReportWeekListResponse> localRequest = new GenericRequest<CropReportWeekListResponse>(Request.Method.GET, UrlBuilder.getWeekListUrl(),
                    CropReportWeekListResponse.class, null,
                    response -> onWeekListLoaded(response), error -> logWeekError(error)) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    // The header value is "Basic " plus the Base64 of "user:password" without line
                    // breaks. It is passed as the default argument when reading the preference
                    // stored under the location key.
                    String creds = String.format("%s:%s", "LIST_API_USER", "LIST_API_PASSWORD");
                    String auth = "Basic " + android.util.Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                    headers.put("Authorization", AppPreferences.getInstance().getString(Constants.MAHAVADH_LOCATION_ENC_KEY, auth));
                    return headers;
                }
            };
            // Timeout is 10000 ms with 2 retries and a backoff multiplier of 3.0. Volley adds
            // timeout × 3 before each retry, so the three attempts wait 10 s, 40 s and 160 s, up
            // to 210 s in total before the error callback.
            localRequest.setRetryPolicy(new DefaultRetryPolicy
                    (10000,
                            2,
                            3.0f
                    ));
            requestQueue.add(localRequest);
        }
    }

    private void onWeekListLoaded(CropReportWeekListResponse response) {
        // Only a "Success" status replaces the stored reply. Otherwise the earlier accepted reply,
        // if any, is used again, and with none the method returns.
        if (response != null && response.getResponse().equals("Success")) {
            weekListResponse = response;
        }
        if (weekListResponse == null) return;
        // Dates are appended without clearing, so each accepted reply adds its dates after any
        // already present.
        for (CropReportWeekListResponse.WeekData weekData : weekListResponse.getDistrictData()) {
            weekList.add(weekData.getDate());
            weekListEng.add(weekData.getDate());
        }
        ArrayAdapter<String> adapter;
        String[] languages = getResources().getStringArray(R.array.languages);

        // Both lists hold the same dates, so the week spinner shows the same text in either
        // language.
        if (textviewCropReportLanguage.getText().toString().equals(languages[2])) {
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, weekList);
        } else {
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, weekListEng);
        }
        //set the view for the Drop down list
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //set the ArrayAdapter to the spinner
        weekListSpinner.setAdapter(adapter);

    }

    /**
     * Writes the error message to standard output. The same prefix is shared by all four list
     * error loggers, and the message may print as "null".
     */
    private static void logWeekError(VolleyError error) {
        System.out.println("appVersionResponse " + error.getMessage());
    }

    public void fetchDivisionList() {
        if (MiscUtils.isNetworkAvailable(this)) {
            RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();

            GenericRequest<CropReportDivisionListResponse> localRequest = new GenericRequest<CropReportDivisionListResponse>(Request.Method.GET, UrlBuilder.getDivisionListUrl(),
                    CropReportDivisionListResponse.class, null,
                    response -> onDivisionListLoaded(response), error -> logDivisionError(error)) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    String creds = String.format("%s:%s", "LIST_API_USER", "LIST_API_PASSWORD");
                    String auth = "Basic " + android.util.Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                    headers.put("Authorization", AppPreferences.getInstance().getString(Constants.MAHAVADH_LOCATION_ENC_KEY, auth));
                    return headers;
                }
            };
            localRequest.setRetryPolicy(new DefaultRetryPolicy
                    (10000,
                            2,
                            3.0f
                    ));
            requestQueue.add(localRequest);
        }
    }

    /**
     * A rejected reply keeps the previous division list, and the spinner is still rebuilt from
     * whatever is stored.
     */
    private void onDivisionListLoaded(CropReportDivisionListResponse response) {
        if (response != null && response.getResponse().equals("Success")) {
            divisionListResponse = response;
        }
        populateDivisionSpinner();
    }

    private static void logDivisionError(VolleyError error) {
        System.out.println("appVersionResponse " + error.getMessage());
    }

    /**
     * division is the English division name taken from the division spinner's position. The
     * district reply is handled by onDistrictListLoaded.
     */
    public void fetchDistrictList(String division) {
        if (MiscUtils.isNetworkAvailable(this)) {
            RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();

            GenericRequest<CropReportDistrictListResponse> localRequest = new GenericRequest<CropReportDistrictListResponse>(Request.Method.GET, UrlBuilder.getDistrictListUrl(division),
                    CropReportDistrictListResponse.class, null,
                    response -> onDistrictListLoaded(response), error -> logDistrictError(error)) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    String creds = String.format("%s:%s", "LIST_API_USER", "LIST_API_PASSWORD");
                    String auth = "Basic " + android.util.Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                    headers.put("Authorization", AppPreferences.getInstance().getString(Constants.MAHAVADH_LOCATION_ENC_KEY, auth));
                    return headers;
                }
            };
            localRequest.setRetryPolicy(new DefaultRetryPolicy
                    (10000,
                            2,
                            3.0f
                    ));
            requestQueue.add(localRequest);
        }
    }

    /**
     * Same acceptance rule as the other lists: only "Success" replaces the stored districts.
     */
    private void onDistrictListLoaded(CropReportDistrictListResponse response) {
        if (response != null && response.getResponse().equals("Success")) {
            districtListResponse = response;
        }
        populateDistrictSpinner();
    }

    private static void logDistrictError(VolleyError error) {
        System.out.println("appVersionResponse " + error.getMessage());
    }

    /**
     * Both arguments are English names read by position from the division and district responses.
     */
    public void fetchTalukaList(String division, String district) {
        if (MiscUtils.isNetworkAvailable(this)) {
            RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();

            GenericRequest<CropReportTalukaListResponse> localRequest = new GenericRequest<CropReportTalukaListResponse>(Request.Method.GET, UrlBuilder.getTalukaListUrl(division, district),
                    CropReportTalukaListResponse.class, null,
                    response -> onTalukaListLoaded(response), error -> logTalukaError(error)) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    String creds = String.format("%s:%s", "LIST_API_USER", "LIST_API_PASSWORD");
                    String auth = "Basic " + android.util.Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                    headers.put("Authorization", AppPreferences.getInstance().getString(Constants.MAHAVADH_LOCATION_ENC_KEY, auth));
                    return headers;
                }
            };
            localRequest.setRetryPolicy(new DefaultRetryPolicy
                    (10000,
                            2,
                            3.0f
                    ));
            requestQueue.add(localRequest);
        }
    }

    private void onTalukaListLoaded(CropReportTalukaListResponse response) {
        if (response != null && response.getResponse().equals("Success")) {
            talukaListResponse = response;
        }
        populateTalukaSpinner();
    }

    private static void logTalukaError(VolleyError error) {
        System.out.println("appVersionResponse " + error.getMessage());
    }

    /**
     * Seasons use the report credentials and are read under a separate preference key from the
     * location lists.
     */
    public void fetchSeasonList() {
        if (MiscUtils.isNetworkAvailable(this)) {
            RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();

            GenericRequest<CropReportSeasonResponse> localRequest = new GenericRequest<CropReportSeasonResponse>(Request.Method.GET, UrlBuilder.getSeasonListUrl(),
                    CropReportSeasonResponse.class, null,
                    response -> onSeasonListLoaded(response), error -> logSeasonError(error)) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    String creds = String.format("%s:%s", "REPORT_API_USER", "REPORT_API_PASSWORD");
                    String auth = "Basic " + android.util.Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                    // Same fallback scheme as the list requests, but the default is looked up
                    // under the season key.
                    headers.put("Authorization", AppPreferences.getInstance().getString(Constants.MAHAVADH_SEASON_ENC_KEY, auth));
                    return headers;
                }
            };
            localRequest.setRetryPolicy(new DefaultRetryPolicy
                    (10000,
                            2,
                            3.0f
                    ));
            requestQueue.add(localRequest);
        }
    }

    /**
     * Any non-null reply is accepted here; there is no status check as with the other lists.
     */
    private void onSeasonListLoaded(CropReportSeasonResponse response) {
        if (response != null) {
            seasonListResponse = response;
        }
        populateSeasonSpinner();
    }

    private static void logSeasonError(VolleyError error) {
        System.out.println("appVersionResponse " + error.getMessage());
    }

    /**
     * Builds the district names in the current language and wires the selection listener that
     * loads talukas. Nothing happens if no district reply was accepted or it carried no data.
     */
    private void populateDistrictSpinner() {
        if (districtListResponse != null) {
            List<String> districtList = new ArrayList<>();
            if (districtListResponse.getDistrictData() != null) {
                for (CropReportDistrictListResponse.DistrictData districtData : districtListResponse.getDistrictData()) {

                    String[] languages = getResources().getStringArray(R.array.languages);

                    // The language test runs inside the loop, but it gives the same result for
                    // every item.
                    if (textviewCropReportLanguage.getText().toString().equals(languages[2])) {
                        districtList.add(districtData.getDistrictName());
                    } else {
                        // Local names pass through decodeLatin1ToUtf8 before display, while
                        // English names are shown as received.
                        districtList.add(MiscUtils.decodeLatin1ToUtf8(districtData.getDistrictLocalName()));
                    }
                }
                ArrayAdapter districtAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, districtList);
                //set the view for the Drop down list
                districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                //set the ArrayAdapter to the spinner
                districtListSpinner.setAdapter(districtAdapter);
                // On each district selection, the talukas are requested for the division and
                // district at the spinners' current positions. The spinner also reports its first
                // selection after the adapter is set, so talukas load without user input.
                districtListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        fetchTalukaList(divisionListResponse.getDivisionData().get(divisionListSpinner.getSelectedItemPosition()).getDivisionName(), districtListResponse.getDistrictData().get(districtListSpinner.getSelectedItemPosition()).getDistrictName());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


            }
        }
    }

    /**
     * A new adapter and listener are installed on every call, including language switches and
     * rejected replies, as long as a division reply is stored.
     */
    private void populateDivisionSpinner() {
        if (divisionListResponse != null) {
            List<String> divisionList = new ArrayList<>();
            for (CropReportDivisionListResponse.DivisionData divisionData : divisionListResponse.getDivisionData()) {

                String[] languages = getResources().getStringArray(R.array.languages);

                if (textviewCropReportLanguage.getText().toString().equals(languages[2]))
                    divisionList.add(divisionData.getDivisionName());
                else
                    divisionList.add(MiscUtils.decodeLatin1ToUtf8(divisionData.getDivisionLocalName()));

            }

            ArrayAdapter divisionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, divisionList);
            //set the view for the Drop down list
            divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //set the ArrayAdapter to the spinner
            divisionListSpinner.setAdapter(divisionAdapter);
            divisionListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The size check skips the request when the reply had no divisions. The
                    // position then maps back to the English name that fetchDistrictList sends.
                    if (divisionList.size() > 0) {
                        if (divisionList.get(divisionListSpinner.getSelectedItemPosition()) != null) {
                            fetchDistrictList(divisionListResponse.getDivisionData().get(divisionListSpinner.getSelectedItemPosition()).getDivisionName());

                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Taluka selection triggers nothing; only the filter button reads the taluka position.
     */
    private void populateTalukaSpinner() {
        if (talukaListResponse != null) {
            List<String> talukaList = new ArrayList<>();
            for (CropReportTalukaListResponse.TalukaData talukaData : talukaListResponse.getTalukaData()) {
                String[] languages = getResources().getStringArray(R.array.languages);

                if (textviewCropReportLanguage.getText().toString().equals(languages[2]))
                    talukaList.add(talukaData.getTalukaName());
                else
                    talukaList.add(MiscUtils.decodeLatin1ToUtf8(talukaData.getTalukaLocalName()));
            }
            ArrayAdapter talukaAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, talukaList);
            //set the view for the Drop down list
            talukaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //set the ArrayAdapter to the spinner
            talukaListSpinner.setAdapter(talukaAdapter);
            // This listener is left empty so that picking a taluka does not start a request.
            talukaListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Season names follow the current language: getSeasonEngName in English mode, otherwise the
     * decoded Marathi name. The filter always sends the English name at the same position.
     */
    private void populateSeasonSpinner() {
        if (seasonListResponse != null) {
            List<String> seasonList = new ArrayList<>();
            for (CropReportSeasonResponse.SeasonDatum seasonDatum : seasonListResponse.getSeasonData()) {
                String[] languages = getResources().getStringArray(R.array.languages);

                if (textviewCropReportLanguage.getText().toString().equals(languages[2]))
                    seasonList.add(seasonDatum.getSeasonEngName());
                else
                    seasonList.add(MiscUtils.decodeLatin1ToUtf8(seasonDatum.getSeasonMarName()));

            }
            ArrayAdapter seasonAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, seasonList);
            //set the view for the Drop down list
            seasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //set the ArrayAdapter to the spinner
            seasonListSpinner.setAdapter(seasonAdapter);
            seasonListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * The loader is shown only when the network is available. onCropReportLoaded or
     * onCropReportError hides it.
     */
    public void fetchCropReport(String division, String district, String taluka, String season, String date) {
        // The URL is logged before the network check, so it is logged even when no request
        // follows.
        Log.d("CropAdvisoryReport", "fetchCropReportList: "+UrlBuilder.getCropReportUrl(division, district, taluka, season, date));
        // Without a network the loader is never shown, no request is made and no callback runs.
        if (MiscUtils.isNetworkAvailable(this)) {
            if (loader != null) {
                loader.show();
            }
            RequestQueue requestQueue = ZalvozoWeatherApp.getInstance().getRequestQueue();

            GenericRequest<CropReportResponse> localRequest = new GenericRequest<CropReportResponse>(Request.Method.GET, UrlBuilder.getCropReportUrl(division, district, taluka, season, date),
                    CropReportResponse.class, null,
                    response -> onCropReportLoaded(response), error -> onCropReportError(error)) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    String creds = String.format("%s:%s", "REPORT_API_USER", "REPORT_API_PASSWORD");
                    String auth = "Basic " + android.util.Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                    // The report request uses the report credentials as its default, but reads the
                    // preference under the location key.
                    headers.put("Authorization", AppPreferences.getInstance().getString(Constants.MAHAVADH_LOCATION_ENC_KEY, auth));
                    return headers;
                }
            };
            // Same timing as the list requests: attempts wait 10 s, 40 s and 160 s before
            // onCropReportError.
            localRequest.setRetryPolicy(new DefaultRetryPolicy
                    (10000,
                            2,
                            3.0f
                    ));
            requestQueue.add(localRequest);
        }
    }

    /**
     * l is the language code passed to the adapter ("en" or "mr" from the callers here). A new
     * adapter is created on each call over the shared sownDataList, which is empty when no report
     * is stored.
     */
    private void setupReportAdapter(String l) {
        if (cropReportResponse != null) {
            sownDataList.clear();
            sownDataList.addAll(cropReportResponse.getSownData());
        } else {
            sownDataList.clear();
        }

        adapter = new SowingReportAdapter(this, sownDataList, l);
        recyclerViewCropReport.setAdapter(adapter);
    }

    /**
     * Routes the header back icon through onBackPressed so the sheet is closed first.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The sheet is dismissed before the activity finishes, so its window is not left attached
        // to a closing activity.
        if (filterDialog.isShowing()) {
            filterDialog.dismiss();
        }
        super.onBackPressed();
    }
}
