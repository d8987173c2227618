/*
 * Offers a camera-or-gallery dialog from a fragment and turns the activity result into image URIs.
 * Choosing camera inserts an empty MediaStore entry, saves its URI in private preferences and
 * passes it as the capture output. getPickedImages reads that saved URI back when the camera
 * result has no data. Request code 51337 goes with camera and 61337 with gallery; other codes
 * yield an empty array.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import mm.com.hope.R;

public class ImagePicker {
    public static Intent createCameraIntent(Context context){
        // Store in the media
        long time = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE,time+".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_ADDED,time);
        values.put(MediaStore.Images.Media.DATE_TAKEN,time);

        // insert can return null. In that case the intent carries no output URI and nothing is
        // saved.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent chooser = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (uri != null) {
            chooser.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            chooser.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Saved so getPickedImages can recover the URI when the camera result carries no data.
            SharedPreferences res = context.getSharedPreferences("pref_picker_info.xml", Context.MODE_PRIVATE);
            res.edit().putString("latest_image", uri.toString()).apply();
        }
        return chooser;
    }
    /**
     * Returns null when the fragment has no context. Item order matters, because
     * PickerClickListener treats index 0 as camera and any other index as gallery.
     */
    public static AlertDialog createPickerDialog(Fragment fragment){
        FragmentHolder holder = new FragmentHolder(fragment);
        Context context = holder.getContext();
        AlertDialog alertDialog=null;
        if (context != null) {
            String[] items = new String[]{context.getString(R.string.camera), context.getString(R.string.gallery)};
            AlertDialog.Builder builder=new AlertDialog.Builder(context);
            String title = context.getResources().getString(R.string.select_photo);
            builder.setTitle(title);
            DialogInterface.OnClickListener listener = new PickerClickListener(holder);
            builder.setItems(items, listener);
            builder.setNeutralButton(context.getResources().getString(R.string.cancel),null);
            alertDialog=builder.create();
        }
        return alertDialog;
    }
    /**
     * The camera check needs both write-storage and camera permissions. The storage check below
     * passes with either read or write.
     */
    public static boolean hasCameraPermissions(Context context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasStoragePermissions(Context context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }
    /**
     * Always returns a non-null array. Cancelled results, unknown request codes and missing data
     * all give length zero.
     */
    public static Uri[] getPickedImages(Context context,final int requestCode, final int resultCode, Intent data){
        Uri[] uris = new Uri[0];
        if(requestCode!=51337&&requestCode!=61337)
            return uris;
        else {
            if (context == null)
                return uris;
            final boolean isGallery = requestCode == 61337;
            if (resultCode == Activity.RESULT_OK) {
                // Null marks "not yet filled", so the final check turns every path that set
                // nothing into an empty array.
                uris = null;
                if (isGallery) {
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri == null) {
                            // Multiple selections arrive as ClipData while getData is null.
                            // Missing ClipData gives an empty array.
                            ClipData clipdata = data.getClipData();
                            uris = new Uri[clipdata == null ? 0 : clipdata.getItemCount()];
                            for (int i = 0; i < uris.length; i++) {
                                ClipData.Item item = clipdata.getItemAt(i);
                                uris[i] = item.getUri();
                            }
                        } else {
                            uris = new Uri[]{uri};
                        }
                    }
                } else {
                    boolean fromCamera = false;
                    // A camera result without data falls back to the saved URI. An empty saved
                    // value or a parse failure clears the preference instead.
                    if (data == null || data.getData() == null) {
                        android.content.SharedPreferences res = context.getSharedPreferences("pref_picker_info.xml", Context.MODE_PRIVATE);
                        String uri = res.getString("latest_image", null);
                        if (!TextUtils.isEmpty(uri)) try {
                            uris = new Uri[]{Uri.parse(uri)};
                        } catch (Exception e) {
                            e.printStackTrace();
                            fromCamera = true;
                        }
                        else {
                            fromCamera = true;
                        }
                        if (fromCamera) {
                            android.content.SharedPreferences res1 =
                                    context.getSharedPreferences("pref_picker_info.xml", Context.MODE_PRIVATE);
                            res1.edit().remove("latest_image").apply();
                        }
                    } else {
                        Uri uri = data.getData();
                        if (uri != null) {
                            uris = new Uri[]{uri};
                        }
                        else {
                            android.content.SharedPreferences res1 =
                                    context.getSharedPreferences("pref_picker_info.xml", Context.MODE_PRIVATE);
                            res1.edit().remove("latest_image").apply();
                        }
                    }
                }
            }
            if (uris == null) uris = new Uri[0];
            return uris;
        }
    }
    public static class FragmentHolder {

        public Fragment fragment;

        public FragmentHolder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Context getContext() {
            return fragment != null ? fragment.getContext() : null;
        }
    }
}
