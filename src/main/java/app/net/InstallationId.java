/*
 * Produces a per-installation identifier string and caches it in a static field. On the first
 * call, a file is written in the app's private files directory. Its value comes from the Android
 * id, then the telephony device id, then the Wi-Fi MAC address, and finally a random UUID. Later
 * calls return the cached value or read it back from that file, so the id stays the same while the
 * file exists.
 */
package app.net;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class InstallationId {
    public static String installationId;

    /**
     * Synchronized on the class so two threads cannot both find the file missing and write it
     * twice. Any failure while writing or reading is rethrown unchecked and leaves the cache null,
     * so a later call tries again.
     */
    public static synchronized String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists())
                    writeInstallationFile(context, installation);
                installationId = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    public static String readInstallationFile(File installation) throws IOException {
        // The buffer is sized from the file length and filled completely, then decoded with the
        // platform default charset. That is the same charset writeInstallationFile uses to encode
        // the id.
        byte[] bytes = new byte[(int) installation.length()];
        DataInputStream f = null;
        try {
            f = new DataInputStream(new FileInputStream(installation));
            f.readFully(bytes);
        } finally {
            if(f!=null)try{f.close();}catch (IOException e){}
        }
        return new String(bytes);
    }

    /**
     * Each fallback source is tried only while the previous one produced null or an empty string.
     * An exception thrown by a source is logged and counts as empty.
     */
    public static void writeInstallationFile(Context context, File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Fall back to the device id when the Android id is missing or the placeholder value
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
            try {
                androidId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
                androidId = "";
            }
        }
        if (TextUtils.isEmpty(androidId)
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
            // Below Android M, the Wi-Fi permission alone is enough to read the MAC address. From
            // M on, a coarse or fine location permission is also required, otherwise this source
            // is skipped.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                try {
                    androidId = ((WifiManager) context.getSystemService
                            (Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
                } catch (Exception e) {
                    e.printStackTrace();
                    androidId = "";
                }
            } else {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    try {
                        androidId = ((WifiManager) (context.getSystemService
                                (Context.WIFI_SERVICE))).getConnectionInfo().getMacAddress();
                    } catch (Exception e) {
                        e.printStackTrace();
                        androidId = "";
                    }
                }
            }
        }

        // A random UUID is used only when every device source came back empty. It is then fixed
        // for the life of the file.
        String id = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
        out.write(id.getBytes());
        out.close();
    }
}
