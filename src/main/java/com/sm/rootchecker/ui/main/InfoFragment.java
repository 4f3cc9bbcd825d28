/*
 * Collects build properties of the device into a fixed-order string array and shows each one in
 * its own text view. onCreateView calls infoSetup first because the display loop reads infoArray.
 * It then binds fourteen text views and copies entry i of the array into view i.
 */
package com.sm.rootchecker.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sm.rootchecker.R;

import java.text.DateFormat;
import java.util.Date;

public class InfoFragment extends Fragment {

    String brand, model, board, buildDate, device, display, fingerprint, hardware, host, id, serial;
    StringBuilder abis, abis32, abis64;
    String[] infoArray;
    TextView[] textViewsInfo;


    public InfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);


        //Calling for the info setup
        infoSetup();

        //Defining the textViews used for displaying the info
        int[] textId = new int[]{
                R.id.text_info_1, R.id.text_info_2, R.id.text_info_3, R.id.text_info_4, R.id.text_info_5,
                R.id.text_info_6, R.id.text_info_7, R.id.text_info_8, R.id.text_info_9, R.id.text_info_10,
                R.id.text_info_11, R.id.text_info_12, R.id.text_info_13, R.id.text_info_14,
        };
        textViewsInfo = new TextView[textId.length];
        for (int i = 0; i < textId.length; i++) {
            textViewsInfo[i] = view.findViewById(textId[i]);
        }
        // Runs over infoArray's length, which is 14 like textId, so each value lands in the view
        // with the same index.
        for (int i = 0; i < infoArray.length; i++) {
            textViewsInfo[i].setText(infoArray[i]);
        }

        return view;
    }

    private void infoSetup() {
        brand = Build.BRAND;
        model = Build.MODEL;
        board = Build.BOARD;
        // Build.TIME is in milliseconds; only the date part is shown, in the default locale's
        // style.
        buildDate = DateFormat.getDateInstance().format(new Date(Build.TIME));
        device = Build.DEVICE;
        display = Build.DISPLAY;
        fingerprint = Build.FINGERPRINT;
        hardware = Build.HARDWARE;
        host = Build.HOST;
        id = Build.ID;
        serial = Build.SERIAL;
        abis = new StringBuilder();
        abis32 = new StringBuilder();
        abis64 = new StringBuilder();

        // The ABI lists are read only on Lollipop and later; on older versions the three ABI
        // entries stay empty strings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (String item : Build.SUPPORTED_ABIS) {
                // Every ABI is followed by ", ", so the text ends with a trailing separator, e.g.
                // "arm64-v8a, armeabi-v7a, ".
                abis.append(item).append(", ");
            }
            for (String item : Build.SUPPORTED_32_BIT_ABIS) {
                abis32.append(item).append(", ");
            }
            for (String item : Build.SUPPORTED_64_BIT_ABIS) {
                abis64.append(item).append(", ");
            }
        }

        // The order here decides which view shows each value: position i goes to text_info_(i+1).
        infoArray = new String[]{
                brand, model, board, buildDate, device, display, fingerprint, hardware,
                host, id, abis.toString(), abis32.toString(), abis64.toString(), serial
        };

    }
}
