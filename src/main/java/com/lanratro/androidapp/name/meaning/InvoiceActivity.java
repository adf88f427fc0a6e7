/*
 * Collects an invoice's sender and client details on one screen and hands them to InvoiceGenerate.
 * The sender's own details live in the private "prefs" SharedPreferences. The "bussiness_set_up"
 * flag there decides which of two panels shows: "1" shows the client form, and any other value
 * shows the own-details form. Saving own details sets the flag to "1", the Edit menu item sets it
 * to "0", and confirming close from the back-key dialog sets it to "1" again once a name has been
 * saved. The generate button checks required fields in a fixed order and, when all pass, sends
 * every field as string extras and finishes this screen.
 */
package com.lanratro.androidapp.name.meaning;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Calendar;

public class InvoiceActivity extends AppCompatActivity {

    //for our header
    EditText your_name;
    EditText company_name;
    EditText mobile;
    EditText email;
    EditText website;
    EditText address;
    Button save_info;

    // for reciver info
    EditText client_name;
    EditText client_company_name;
    EditText client_mobile;
    EditText gstno;
    EditText item_name;
    EditText item_quantity;
    EditText item_price;
    EditText recaddress;
    ImageView logo;
    Spinner spinner;
    /**
     * Backs the spinner adapter, so a selected position indexes straight into this list; the
     * entries are added in onCreate, with "Select" at index 0 as the placeholder.
     */
    ArrayList<String> payment_list = new ArrayList<>();
    /**
     * Holds the text of the spinner entry last reported by onItemSelected; the generate check
     * rejects only the "Select" placeholder.
     */
    String payment = "";

    Button invoice_generate;
    EditText Invoice_number;
    EditText Created_date;
    EditText due_date;
    /**
     * Overwritten from the current calendar on each date_picker call, so every dialog opens on
     * today rather than on the last picked date.
     */
    int mYear;
    int mMonth;
    int mDay;

    ScrollView scroll;

    /**
     * Only one of these two panels is visible at a time; each switch also scrolls to the top so
     * the newly shown panel starts in view.
     */
    LinearLayout client_info;
    LinearLayout my_detail_llts;
    AdsHolders ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        scroll = findViewById(R.id.scroll);
        client_info = findViewById(R.id.client_info);
        my_detail_llts = findViewById(R.id.my_detail_llts);
        ads = new AdsHolders();
        ads.loads(this);
        your_name = findViewById(R.id.your_name);
        company_name = findViewById(R.id.company_name);
        mobile = findViewById(R.id.mobile);
        email = findViewById(R.id.email);
        website = findViewById(R.id.website);
        address = findViewById(R.id.address);
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);

        // A missing key gives "", which falls to the else branch, so a first launch always starts
        // on the own-details form.
        String setup = prefs.getString("bussiness_set_up", "");
        if (setup.equalsIgnoreCase("1")) {
            client_info.setVisibility(View.VISIBLE);
            my_detail_llts.setVisibility(View.GONE);
            scroll.fullScroll(ScrollView.FOCUS_UP);
        } else {
            client_info.setVisibility(View.GONE);
            my_detail_llts.setVisibility(View.VISIBLE);
            scroll.fullScroll(ScrollView.FOCUS_UP);
        }
        // getString throws ClassCastException if a key holds a non-string value; any such failure
        // is ignored and the remaining fields stay as they were.
        try {

            company_name.setText(prefs.getString("user_company_name", ""));
            your_name.setText(prefs.getString("user_name_name", ""));
            address.setText(prefs.getString("user_adress", ""));
            email.setText(prefs.getString("email_address", ""));
            mobile.setText(prefs.getString("usre_mobile", ""));
            website.setText(prefs.getString("website", ""));

        } catch (Exception e) {

        }

        save_info = findViewById(R.id.save_info);
        save_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Writes the same keys the block above reads, plus the flag, so the next launch
                // opens straight on the client form; commit() writes synchronously before the
                // panels swap.
                SharedPreferences.Editor edt = prefs.edit();
                edt.putString("user_company_name", company_name.getText().toString());
                edt.putString("user_name_name", your_name.getText().toString());
                edt.putString("user_adress", address.getText().toString());
                edt.putString("email_address", email.getText().toString());
                edt.putString("usre_mobile", mobile.getText().toString());
                edt.putString("website", website.getText().toString());
                edt.putString("bussiness_set_up", "1");
                edt.commit();
                client_info.setVisibility(View.VISIBLE);
                my_detail_llts.setVisibility(View.GONE);
                scroll.fullScroll(ScrollView.FOCUS_UP);

            }
        });

        client_name = findViewById(R.id.client_name);
        client_company_name = findViewById(R.id.client_company_name);
        client_mobile = findViewById(R.id.client_mobile);
        gstno = findViewById(R.id.gstno);
        item_name = findViewById(R.id.item_name);
        item_quantity = findViewById(R.id.item_quantity);
        item_price = findViewById(R.id.item_price);
        recaddress = findViewById(R.id.recaddress);
        spinner = findViewById(R.id.payment_method);
        Invoice_number = findViewById(R.id.Invoice_number);
        Created_date = findViewById(R.id.Created_date);
        due_date = findViewById(R.id.due_date);

        Created_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                date_picker(Created_date);
            }
        });
        due_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                date_picker(due_date);
            }
        });

        // spinners
        payment_list.add("Select");
        payment_list.add("Cash");
        payment_list.add("Check");
        payment_list.add("UPI");

        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(this, R.layout.spin_llts, payment_list);
        myAdapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
        spinner.setAdapter(myAdapter);
        // Position i maps directly into payment_list because that same list backs the adapter.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                payment = payment_list.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        invoice_generate = findViewById(R.id.invoice_genetare);
        invoice_generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run top to bottom and stop at the first empty field, so only one toast
                // shows per tap; the GST number is never checked and may be sent empty.
                if (client_name.getText().toString().length() < 1) {
                    Toast.makeText(InvoiceActivity.this, "Please enter client name", Toast.LENGTH_SHORT).show();
                } else if (client_company_name.getText().toString().length() < 1) {

                    Toast.makeText(InvoiceActivity.this, "Please enter client company name", Toast.LENGTH_SHORT).show();

                } else if (recaddress.getText().toString().length() < 1) {

                    Toast.makeText(InvoiceActivity.this, "Please enter client address", Toast.LENGTH_SHORT).show();

                } else if (client_mobile.getText().toString().length() < 1) {
                    Toast.makeText(InvoiceActivity.this, "Please enter client mobile number", Toast.LENGTH_SHORT).show();
                } else if (payment.equalsIgnoreCase("Select")) {

                    Toast.makeText(InvoiceActivity.this, "Please select payment method", Toast.LENGTH_SHORT).show();

                } else if (item_name.getText().toString().length() < 1) {
                    Toast.makeText(InvoiceActivity.this, "Please enter item name", Toast.LENGTH_SHORT).show();
                } else if (item_quantity.getText().toString().length() < 1) {
                    Toast.makeText(InvoiceActivity.this, "Please enter item quantity", Toast.LENGTH_SHORT).show();
                } else if (item_price.getText().toString().length() < 1) {
                    Toast.makeText(InvoiceActivity.this, "Please enter item price", Toast.LENGTH_SHORT).show();
                } else if (Invoice_number.getText().toString().length() < 1) {
                    Toast.makeText(InvoiceActivity.this, "Please enter Invoice or bill number", Toast.LENGTH_SHORT).show();
                } else if (Created_date.getText().toString().length() < 1) {
                    Toast.makeText(InvoiceActivity.this, "Please enter bill date", Toast.LENGTH_SHORT).show();
                } else if (due_date.getText().toString().length() < 1) {
                    Toast.makeText(InvoiceActivity.this, "Please enter bill due date", Toast.LENGTH_SHORT).show();
                } else {

                    // Every value travels as a String extra under these keys, so InvoiceGenerate
                    // must read the same key names; quantity and price are passed as typed, not
                    // parsed.
                    Intent intent = new Intent(InvoiceActivity.this, InvoiceGenerate.class);
                    intent.putExtra("rec_name", client_name.getText().toString());
                    intent.putExtra("rec_comp", client_company_name.getText().toString());
                    intent.putExtra("rec_address", recaddress.getText().toString());
                    intent.putExtra("rec_mobile", client_mobile.getText().toString());
                    intent.putExtra("rec_gst", gstno.getText().toString());
                    intent.putExtra("payment_method", payment);
                    intent.putExtra("item_name", item_name.getText().toString());
                    intent.putExtra("item_qty", item_quantity.getText().toString());
                    intent.putExtra("item_amount", item_price.getText().toString());
                    intent.putExtra("Invoice_number", Invoice_number.getText().toString());
                    intent.putExtra("Created_date", Created_date.getText().toString());
                    intent.putExtra("due_date", due_date.getText().toString());
                    startActivity(intent);
                    // Finishing here means Back from InvoiceGenerate does not return to this form.
                    finish();

                }

            }
        });
    }

    /**
     * Fills box with the picked date as day-month-year, with no zero padding.
     */
    private void date_picker(final EditText box) {
        final Calendar calendar = Calendar.getInstance();

        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year,
                                  int monthOfYear, int dayOfMonth) {

                // DatePicker months are zero-based, hence the +1; day 5 in month index 2 yields
                // "5-3-" followed by the year.
                box.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-"
                        + year);

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts only the key-down of Back and returns true to consume it, so the screen
        // closes only through the dialog below.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            close_confirm_alert();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //////close confirm alert
    public void close_confirm_alert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Close this screen");
        // Not cancelable, so tapping outside or pressing Back again cannot dismiss the dialog; the
        // user must choose Yes or No.
        builder.setCancelable(false);
        builder.setMessage("Are you sure you want to close this screen?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The ad object was created and loaded in onCreate; it is shown here only on a
                // confirmed close.
                ads.show();

                getSharedPreferences("prefs", Context.MODE_PRIVATE).contains("app_purchase");

                // Once own details are saved, resets the flag to "1" before closing, so any edit
                // started from the menu does not carry over to the next launch. This call also
                // switches the panels just before finish().
                if (getSharedPreferences("prefs", Context.MODE_PRIVATE).contains("user_name_name"))
                    edit_own_info( "1");
                // Runs whether or not the flag was reset above, so Yes always closes the screen.
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Leaves the activity and both panels exactly as they were.
                dialogInterface.dismiss();

            }
        });
        builder.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.edit) {
            // Writes "0", so if the screen is closed before a name has been saved, the next launch
            // still opens on the own-details form.
            edit_own_info("0");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores setup as the flag with a synchronous commit and always shows the own-details panel,
     * whatever value is passed; setup only affects which panel onCreate picks on the next launch.
     */
    void edit_own_info(String setup) {

        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = prefs.edit();
        edt.putString("bussiness_set_up",setup);
        edt.commit();
        client_info.setVisibility(View.GONE);
        my_detail_llts.setVisibility(View.VISIBLE);
        scroll.fullScroll(ScrollView.FOCUS_UP);

    }

}
