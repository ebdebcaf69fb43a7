/*
 * Checks the fields on each send tap in a fixed order and toasts only the first failure. It then
 * builds a ContactQuery from the field values and sends it with a new RequestHelper. The reply is
 * judged first by the status passed to the listener and then by the reply's own resStatus.
 */
package com.zalvozo.indianweather.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.model.quiz.ContactQuery;
import com.zalvozo.indianweather.model.quiz.UserLoginResponsse;

import app.model2.DayParser;
import app.net.RequestHelper;
import app.util3.LocaleHelper;

/**
 * Support screen opened from the preferences' support row: the user's question is sent with
 * RequestHelper.queryUser, and the server's message is shown.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with the saved locale makes this screen's resources, including
        // the title, use the language the user picked.
        super.attachBaseContext(LocaleHelper.getSavedLocaleContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        setTitle(R.string.support);
        final EditText nameField = findViewById(R.id.edt_name);
        final EditText phoneField = findViewById(R.id.edt_phone);
        final EditText emailField = findViewById(R.id.edt_email);
        final EditText queryField = findViewById(R.id.edt_query);
        TextView sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name, email and query are checked in that order; the phone is never checked.
                if (nameField.getText().toString().trim().isEmpty()) {
                    Toast.makeText(SupportActivity.this, "Please enter name", Toast.LENGTH_LONG).show();
                } else if (!DayParser.isValidEmail(emailField.getText().toString().trim())) {
                    Toast.makeText(SupportActivity.this, "Please enter valid email", Toast.LENGTH_LONG).show();
                } else if (queryField.getText().toString().trim().isEmpty()) {
                    Toast.makeText(SupportActivity.this, "Please enter your query", Toast.LENGTH_LONG).show();
                } else {
                    // Every field except the phone is trimmed before being stored in the query.
                    ContactQuery query = new ContactQuery();
                    query.setName(nameField.getText().toString().trim());
                    // The phone number is optional and is sent exactly as typed.
                    query.setPhoneNo(phoneField.getText().toString());
                    query.setEmail(emailField.getText().toString().trim());
                    query.setQuery(queryField.getText().toString().trim());
                    sendQuery(query);
                }
            }
        });
    }

    /**
     * Server status 200 shows the message and closes the screen; 201 shows the message and stays.
     */
    private void sendQuery(ContactQuery query) {
        // Each tap that passes validation creates its own helper and sends its own request.
        RequestHelper requestHelper = new RequestHelper(this);
        requestHelper.setListener(new RequestHelper.ResponseListener<UserLoginResponsse>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onResponse(UserLoginResponsse response, int status) {
                // The reply is used only when the status is 200 and the body is non-null. Any
                // other case shows the generic error toast.
                if (status == 200 && response != null) {
                    if (response.getResStatus() == 200) {
                        Toast.makeText(SupportActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        finish();
                    } else if (response.getResStatus() == 201) {
                        Toast.makeText(SupportActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(SupportActivity.this, "Technical Error Encountered, Please try later", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The listener is set before the request is sent, so the reply always has a listener to
        // reach.
        requestHelper.queryUser(query);
    }
}
