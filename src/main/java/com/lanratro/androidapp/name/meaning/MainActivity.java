/*
 * Shows a grid of feature tiles, each with a label and an icon, under a header, and opens the
 * matching screen when a tile is tapped. onCreate seeds shared preferences and the storage
 * folders, then fills two index-aligned lists and hands them to TilesAdapter, whose click handler
 * picks an action from the tapped tile's label text. The camera tile starts an image picker, and
 * its result comes back through onActivityResult. That method decodes the image and passes it to
 * SaveImageTask, which writes a PNG under the images folder and then opens the PDF generator with
 * an HTML image tag pointing at that file.
 */
package com.lanratro.androidapp.name.meaning;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.github.dhaval2404.imagepicker.ImagePicker;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * Tile labels; entry i here pairs with icon i in imgs_list, and the click handler matches
     * these exact strings, so renaming a label means changing its branch as well.
     */
    ArrayList<String> name_list = new ArrayList<>();
    /**
     * Drawable ids parallel to name_list; both lists must have the same length, because getView
     * reads both at the same position.
     */
    ArrayList<Integer> imgs_list = new ArrayList<>();
    TilesAdapter adapter;
    AdsHolders ads;
    Object obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().hide();

        SharedPreferences sharedpreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // "pref" is rewritten on every launch; the company-detail keys below are reset to empty
        // strings only while no "bussiness_set_up" key exists, and this method never writes that
        // key itself.
        editor.putString("pref", "app_is");
        if (!sharedpreferences.contains("bussiness_set_up")) {
            editor.putString("user_company_name", "");
            editor.putString("user_adress", "");
            editor.putString("email_address", "");
            editor.putString("usre_mobile", "");
            editor.putString("website", "");
        }
        // commit writes synchronously, so these values are stored before onCreate returns and
        // before any tile can be tapped.
        editor.commit();

        GridViewWithHeaderAndFooter grid = findViewById(R.id.grid);


        name_list.add("Create pdf");
        name_list.add("Create txt file");
        name_list.add("Instagram Posters to pdf");
        name_list.add("Camera to pdf");
        name_list.add("Online pdf");
        name_list.add("Download pdf");
        name_list.add("Invoice");
        name_list.add("Web to pdf");
        name_list.add("Contact to pdf");
        name_list.add("My Pdf");
        name_list.add("Share");


        imgs_list.add(R.drawable.pdfs);
        imgs_list.add(R.drawable.letter);
        imgs_list.add(R.drawable.small);
        imgs_list.add(R.drawable.ic_photo_camera_black_48dp);
        imgs_list.add(R.drawable.onlinesss);
        imgs_list.add(R.drawable.downloads);
        imgs_list.add(R.drawable.l_statement);
        imgs_list.add(R.drawable.l_payment);
        imgs_list.add(R.drawable.ic_call_black_24dp);
        imgs_list.add(R.drawable.ask_for_vocation);
        imgs_list.add(R.drawable.ic_share_black_24dp);


        // Makes sure the app's storage folders exist
        this.getExternalFilesDir("/pdf/");
        this.getExternalFilesDir("/txt/");
        this.getExternalFilesDir("/Videos/");
        this.getExternalFilesDir("/images/");

        ads = new AdsHolders();

        LayoutInflater inflater = LayoutInflater.from(this);
        View header = inflater.inflate(R.layout.gridview_header, null);

        grid.addHeaderView(header);

        // The adapter keeps references to these same lists rather than copies, so later changes to
        // them reach the grid once it is refreshed.
        adapter = new TilesAdapter(this, name_list,imgs_list);
        grid.setAdapter(adapter);




    }

    /**
     * Tries the Play Store app's market scheme first, falls back to the web store page, and shows
     * a toast only when neither intent has a handler.
     */
    private void openDeveloperPage() {

        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setData(Uri.parse("market://search?q=pub:" + "Example Apps Studio"));

        if (!tryStartActivity(intent))
        {
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?" + "id=DEVELOPER_ID"));

            if (!tryStartActivity(intent))
            {
                Toast.makeText(this, "Could not open Android Google PlayStore, please install the Google play app.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Returns false only when no activity can handle the intent; any other exception from
     * startActivity still propagates to the caller.
     */
    public boolean tryStartActivity(Intent intent) {


        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }


    /**
     * Builds one tile per label; getItem and getItemId both just echo the position, so callers get
     * indices rather than data.
     */
    private class TilesAdapter extends BaseAdapter {
        LayoutInflater inflater;
        ArrayList<String> name_list = new ArrayList<>();
        ArrayList<Integer> imgs_list = new ArrayList<>();
        Context ctx;


        public TilesAdapter(MainActivity mainActivity, ArrayList<String> name_list, ArrayList<Integer> imgs_list) {
            this.name_list = name_list;
            this.imgs_list = imgs_list;
            this.ctx = mainActivity;
            this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return name_list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new tile is inflated on every call and convertView is not reused; the label and
            // icon at position come from the two parallel lists.
            final View v = inflater.inflate(R.layout.gride_cust_, null);
            TextView name = v.findViewById(R.id.name_is);
            ImageView icon = v.findViewById(R.id.imgs);


            name.setText(name_list.get(position));
            icon.setImageResource(imgs_list.get(position));

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The label of the tapped tile is compared case-insensitively against fixed
                    // strings in order; a label that matches no branch does nothing when tapped.
                    if (name_list.get(position).equalsIgnoreCase("Create pdf")) {

                        Intent intent = new Intent(MainActivity.this, TakeEditorActivity.class);
                        startActivity(intent);
                    }

                    else if (name_list.get(position).equalsIgnoreCase("Create txt file")) {

                        Intent intent = new Intent(MainActivity.this, CreateTxtFile.class);
                        startActivity(intent);
                    }
                    else if (name_list.get(position).equalsIgnoreCase("Camera to pdf")) {
                        // Opens the camera through ImagePicker; the captured image arrives later
                        // in onActivityResult, not here.
                        ImagePicker.Companion.with(MainActivity.this)
                                .cameraOnly()
                                .compress(1024)
                                .maxResultSize(2480, 3508)
                                .start();
                    }
                    else if (name_list.get(position).equalsIgnoreCase("Rent Receipt")) {

                        Intent intent = new Intent(MainActivity.this, RentReceipt.class);
                        startActivity(intent);
                    }

                    else if (name_list.get(position).equalsIgnoreCase("Online pdf")) {
                        Intent intent = new Intent(MainActivity.this, Onlinepdf.class);
                        startActivity(intent);
                    }
                    else  if (name_list.get(position).equalsIgnoreCase("Download pdf")) {
                        Intent intent = new Intent(MainActivity.this, Mergepdf.class);
                        startActivity(intent);
                    }
                    else   if (name_list.get(position).equalsIgnoreCase("My Pdf")) {
                        Intent intent = new Intent(MainActivity.this, DisplayAllfilesActivity.class);
                        startActivity(intent);
                    }
                    else if (name_list.get(position).equalsIgnoreCase("Web to pdf")) {
                        Intent intent = new Intent(MainActivity.this, WebTopdf.class);
                        startActivity(intent);
                    }
                    else if  ( name_list.get(position).equalsIgnoreCase("Contact to pdf")) {
                        Intent intent = new Intent(MainActivity.this, Contactstopdf.class);
                        startActivity(intent);
                    }
                    else if (name_list.get(position).equalsIgnoreCase("Invoice")) {
                        Intent intent = new Intent(MainActivity.this, InvoiceActivity.class);
                        startActivity(intent);
                    }

                    else if (name_list.get(position).equalsIgnoreCase("Instagram Posters to pdf")) {
                        Intent intent = new Intent(MainActivity.this, InstagramPosters.class);
                        startActivity(intent);
                    }

                    else if (name_list.get(position).equalsIgnoreCase("Image to pdf")) {
                        Toast.makeText(MainActivity.this, "coming soon", Toast.LENGTH_SHORT).show();
                    }

                    else if (name_list.get(position).equalsIgnoreCase("Share")) {
                        share();
                    }
                    else if (name_list.get(position).equalsIgnoreCase("More Apps")) {
                        openDeveloperPage();
                    }

                }

            });

            return v;
        }

    }

    /**
     * Sends a plain-text message holding this app's Play Store link, built from the runtime
     * package name, through a chooser titled with the app name.
     */
    void share() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        i.setType("text/plain");
        startActivity(Intent.createChooser(i, getResources().getText(R.string.app_name)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code with RESULT_OK is treated as a camera result; a cancelled capture does
        // nothing.
        if (resultCode == RESULT_OK) {
            // The File returned here is discarded; the image is read back from the Uri in data
            // instead.
            ImagePicker.Companion.getFile(data);
            Uri uri = data.getData();
            Log.d("fileUri", String.valueOf(uri));
            Bitmap  bitmap = null;
            try {
                // If decoding throws IOException, bitmap stays null and the block below is
                // skipped, so nothing is saved and no message is shown.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(String.valueOf(uri)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
               
                File root = this.getExternalFilesDir("/images/");
                long time = System.currentTimeMillis();
                // The current time in milliseconds names the file, e.g. time 12345 gives <images
                // dir>/12345.png.
                final String path =  root + "/" + time + ".png";
                // The write runs off the main thread, and the task opens the PDF screen only after
                // it finishes.
                new SaveImageTask(path,bitmap).execute();

            }
        }
    }
    /**
     * Writes the captured bitmap to path off the main thread, then, once written, opens the PDF
     * generator with an image tag that points at that file.
     */
    class SaveImageTask extends AsyncTask<String, String, String> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute; it is not cancelable, so the user
         * cannot leave it while the PNG is written.
         */
        ProgressDialog dialog;

         Bitmap bitmap;
         String path = "";

        /**
         * Path and bitmap are fixed here; doInBackground ignores its varargs, so execute() is
         * called without arguments.
         */
        public SaveImageTask(String path, Bitmap bitmap) {
            this.path = path;
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(MainActivity.this);
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();


        }

        @Override
        protected String doInBackground(String... strings) {
            if (bitmap != null) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(path);

                    // PNG is lossless, so the quality value 100 does not change the output; path
                    // is returned only when compress reports success, otherwise control falls
                    // through to return null.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                        return path;
                    }

                } catch (Exception e) {

                    e.printStackTrace();

                } finally {

                    // Once the stream has opened, it is closed on every path, including after a
                    // false compress result or an exception.
                    if (fos != null) {

                        try {
                            fos.close();
                        } catch (Exception ez) {
                            ez.printStackTrace();
                        }
                    }
                }
            }

            // null tells onPostExecute the save failed, covering a null bitmap, a failed open or
            // write, and a false compress result.
            return null;
        }

        /**
         * Runs whether or not the write in doInBackground succeeded; s is null when it failed.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissing first means the dialog never outlives the task, whatever the outcome.
            dialog.dismiss();
            if (s == null) {
                Toast.makeText(MainActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(MainActivity.this,GenratePDFfrom.class);
            intent.putExtra("title","dndnndn");

            // For path /d/images/12345.png this yields <img style="width:100%;"
            // src="/d/images/12345.png"/>, an image at full width, which the generator receives as
            // the message extra with type cameratopdf.
            String imagetag = "<img style=\"width:100%;\" src="+"\""+path+"\""+"/>";
            intent.putExtra("message",imagetag);
            intent.putExtra("type","cameratopdf");
            startActivity(intent);
        }
    }
}
